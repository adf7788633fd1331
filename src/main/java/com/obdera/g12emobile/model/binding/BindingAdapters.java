/*
 * Static data binding adapters that layout XML attributes call into. They configure RecyclerView
 * layout managers and decorations, show or hide TextViews and ImageViews by content, and load
 * network, relative and local images through Glide with placeholders. They also wire
 * SmartRefreshLayout refresh and load-more callbacks and finish states, and attach a popup to a
 * row. The only shared state is the domain prefix, read once when the class loads, which turns
 * relative image paths into full URLs.
 */
package com.obdera.g12emobile.model.binding;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.widget.pop.BubblePopupWindow;
import com.obdera.g12emobile.utils.UrlUtils;
import com.pritaren.commonlib.app.ApplicationHolder;
import com.pritaren.commonlib.binding.ConditionalCallback;
import com.pritaren.commonlib.divider.CommonDividerDecoration;
import com.pritaren.commonlib.utils.AppUtils;
import com.pritaren.commonlib.view.SwitchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;

/**
 * 这个类包含一些可用于xml里的属性
 */
public class BindingAdapters {

    /**
     * Read once at class load from the DOMAIN config property, and prepended to image paths that
     * do not contain "http".
     */
    private static final String domain = AppConfig2.getInstance().getProperty("DOMAIN");

    /**
     * 线型布局
     *
     * @param view       RecyclerView
     * @param Orientation 方向
     */
    @BindingAdapter({"app:recyclerViewOrientation"})
    public static void setLinearLayoutOrientation(RecyclerView view, int Orientation) {
        // The value must be LinearLayoutManager.HORIZONTAL or VERTICAL, otherwise setOrientation
        // throws IllegalArgumentException. Each binding replaces the previous layout manager.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(Orientation);
        view.setLayoutManager(layoutManager);
    }

    /**
     * 线型布局
     *
     * @param view       RecyclerView
     * @param Orientation 方向
     */
    @BindingAdapter({"app:recyclerViewDirectionOrientation"})
    public static void setLinearLayoutDirection(RecyclerView view, int Orientation) {
        // Behaves the same as the recyclerViewOrientation adapter above.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(Orientation);
        view.setLayoutManager(layoutManager);
    }

    /**
     * 表格布局
     *
     * @param view      RecyclerView
     * @param spanCount 表格列数
     * @param gridSpace divider dimension
     */
    @BindingAdapter(value = {"app:recyclerViewGridSpanCount", "app:dividerSpace"}, requireAll = false)
    public static void setGridLayout(RecyclerView view, int spanCount, int gridSpace) {
        // With requireAll false, an unset attribute arrives as 0. GridLayoutManager rejects a span
        // count below 1, so recyclerViewGridSpanCount must be given.
        final GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), spanCount);
        layoutManager.setAutoMeasureEnabled(true);
        view.setLayoutManager(layoutManager);

        // Only an explicit -1 selects the dp_5 default. An omitted dividerSpace arrives as 0 and
        // gives no spacing.
        gridSpace = gridSpace == -1 ? AppUtils.getDimensionPixelSize2(R.dimen.dp_5) : gridSpace;
        // Each call adds another decoration without removing earlier ones, so rebinding stacks
        // spacing.
        view.addItemDecoration(new CommonDividerDecoration(spanCount, gridSpace, false, CommonDividerDecoration.LineType.LINE_HORIZONTAL, null));
    }

    @BindingAdapter({"app:spacingDecoration"})
    public static void addSpacingDecoration(RecyclerView recyclerView, SpacingItemDecoration item) {
        recyclerView.addItemDecoration(item);
    }

    /**
     * 设置text
     *
     * @param textView textview
     * @param content  content
     */
    @BindingAdapter({"app:txtContent"})
    public static void setText(TextView textView, String content) {
        textView.setText(content);
    }

    @BindingAdapter({"app:showTextOrGone"})
    public static void setTextOrGone(TextView textView, String showText) {
        // Null and empty strings both count as empty. When hidden, the old text stays in the view.
        if (!TextUtils.isEmpty(showText)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(showText);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @BindingAdapter({"app:showTextOrInvisible"})
    public static void setTextOrInvisible(TextView textView, String showText) {
        if (!TextUtils.isEmpty(showText)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(showText);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    @BindingAdapter({"app:showImageOrGone"})
    public static void setImageVisibility(ImageView iv, int resId) {
        // A resId of 0 hides the view. This adapter only toggles visibility and never sets the
        // image itself.
        if (resId == 0) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);

        }
    }

    @BindingAdapter("android:visibility")
    public static void setVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        // False gives GONE rather than INVISIBLE, so the view also gives up its layout space.
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @BindingAdapter({"app:setImage"})
    public static void loadImage(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            // The request is tied to the application context rather than the view's screen, so it
            // is not cancelled with that screen's lifecycle. The result is cropped to a circle.
            Glide.with(ApplicationHolder.application).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.icon_photo_center)).into(view);
        } else {
            view.setImageResource(R.mipmap.icon_photo_center);
        }
    }

    @BindingAdapter(value = {"app:refreshListener", "app:loadMoreListener"}, requireAll = false)
    public static void setRefreshListener(final SmartRefreshLayout refreshLayout, final ConditionalCallback loadListener, final ConditionalCallback moreListener) {
        // One listener serves both gestures. Each branch checks its own callback, so either
        // attribute may be omitted.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (moreListener != null)
                    moreListener.trigger();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (loadListener != null)
                    loadListener.trigger();
            }
        });
    }

    @BindingAdapter({"app:header_height"})
    public static void setHeaderHeight(SmartRefreshLayout view, int height) {
        // A height of 0, which is also what an unset int attribute gives, leaves the header
        // untouched.
        if (height != 0) {
            view.b(height);
        }
    }

    @BindingAdapter({"app:isRefresh"})
    public static void finishRefreshIf(final SmartRefreshLayout refreshLayout, boolean isFinish) {
        // False does nothing. It never restarts a refresh, it only ends one when the bound value
        // turns true.
        if (isFinish) {
            refreshLayout.finishRefresh();
        }
    }

    @BindingAdapter({"app:isFinish"})
    public static void finishLoadMoreIf(final SmartRefreshLayout refreshLayout, boolean isFinish) {
        // False does nothing. It only ends load-more when the bound value becomes true.
        if (isFinish) {
            refreshLayout.finishLoadMore();
        }
    }

    @BindingAdapter({"app:switchClick"})
    public static void setSwitchClickListener(SwitchView sw, View.OnClickListener onClickListener) {
        sw.setOnClickListener(onClickListener);
    }

    @BindingAdapter(value = {"app:net_image", "app:default_mipmap", "app:error_mipmap", "app:empty_mipmap"}, requireAll = false)
    public static void loadImageWithPlaceholder(ImageView iv, String url, int placeDrawable, int errorDrawable, int emptyDrawable) {
        // A null or empty url shows emptyDrawable, or the placeholder when none is given.
        if (!TextUtils.isEmpty(url)) {
            // Any URL containing "http" anywhere is treated as absolute. For example, "/img/a.png"
            // becomes DOMAIN + "/img/a.png".
            if (!url.contains("http")) {
                url = domain.concat(url);
            }

            RequestOptions o = new RequestOptions();
            // With no default_mipmap given, icon_default_bg is the placeholder. The error image is
            // set only when error_mipmap is non-zero.
            if (placeDrawable == 0) {
                o.placeholder(R.mipmap.icon_default_bg);
            } else {
                o.placeholder(placeDrawable);
            }
            if (errorDrawable != 0) {
                o.error(errorDrawable);
            }
            Glide.with(iv.getContext()).load(UrlUtils.toHttps(url)).apply(o).into(iv);
        } else {
            // Clearing cancels any pending load into this view, so a late result from an earlier
            // URL cannot replace the empty-state image.
            Glide.with(iv.getContext()).clear(iv);
            iv.setImageResource(emptyDrawable != 0 ? emptyDrawable : (placeDrawable != 0 ? placeDrawable : R.mipmap.icon_default_bg));
        }
    }

    @BindingAdapter(value = {"app:srcId"})
    public static void setImageResource(ImageView iv, int resId) {
        iv.setImageResource(resId);
    }

    @BindingAdapter(value = {"app:selected"})
    public static void setSelected(TextView textView, boolean isSelected) {
        textView.setSelected(isSelected);
    }

    @BindingAdapter(value = {"app:textColorId"})
    public static void setTextColorRes(TextView textView, int textColorId) {
        // textColorId must be a color resource id. 0 or an unknown id makes getColor throw
        // Resources.NotFoundException.
        textView.setTextColor(textView.getResources().getColor(textColorId));
    }

    @BindingAdapter(value = {"app:imgTintColorId"})
    public static void setImageTint(ImageView imgView, int imgTintColorId) {
        // The tint is applied as a color filter over the image, and the id follows the same rule
        // as textColorId.
        imgView.setColorFilter(imgView.getResources().getColor(imgTintColorId));
    }

    @BindingAdapter({"app:swOpened"})
    public static void setSwitchOpened(SwitchView sw, boolean swOpened) {
        sw.setOpened(swOpened);
    }

    @BindingAdapter(value = {"app:onNotInterestedClick"})
    public static void setNotInterestPopup(RelativeLayout rlPopup, ConditionalCallback callback) {
        // Every tap inflates fresh content and a new popup, so no popup state carries over between
        // taps.
        rlPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inflating with a null root means the root layout params from the XML are not
                // applied.
                View contentView = LayoutInflater.from(rlPopup.getContext()).inflate(R.layout.layout_popupwindow, null);
                BubblePopupWindow popupWindow = new BubblePopupWindow(rlPopup.getContext());
                contentView.findViewById(R.id.tv_no_interest).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback is dereferenced here without a null check, so
                        // onNotInterestedClick must be bound. It runs before the popup is
                        // dismissed.
                        callback.trigger();
                        popupWindow.dismiss();
                    }
                });

                popupWindow.initContent(contentView);
                popupWindow.showWithGravity(rlPopup, Gravity.BOTTOM);
            }
        });

    }

    @BindingAdapter(value = {"app:localImage", "app:default_mipmap"}, requireAll = false)
    public static void loadLocalImage(ImageView ivIcon, String imagePath, int placeDrawable) {
        // A null imagePath loads nothing, so the placeholder is shown.
        File file = imagePath == null ? null : new File(imagePath);
        // Placeholder choice follows the same rule as loadImageWithPlaceholder: 0 selects
        // icon_default_bg.
        RequestOptions o = new RequestOptions();
        if (placeDrawable == 0) {
            o.placeholder(R.mipmap.icon_default_bg);
        } else {
            o.placeholder(placeDrawable);
        }
        // fitCenter is applied after the options, so the image is scaled to fit inside the view.
        Glide.with(ivIcon.getContext()).load(file).apply(o).fitCenter().into(ivIcon);
    }
}
