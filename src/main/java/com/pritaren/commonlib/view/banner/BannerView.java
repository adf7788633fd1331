/*
 * Wraps a ViewPager and a dot strip in a FrameLayout, and the strip is added second, so it draws
 * over the pages. Setters only store options, and start() reads them to rebuild the pages, adapter
 * and dots, then schedules the turn task on the main-thread handler. That task advances the pager
 * and reposts itself, and the page listener repaints the dots on each selection, whether by timer
 * or swipe.
 */
package com.pritaren.commonlib.view.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner that turns its pages every delayTime ms. start() builds one page per image: the
 * content callback adds the page's view, or a plain image view stands in. A tap on a page is
 * reported with its position; style 1 shows a dot per page, placed by the indicator gravity.
 */
public class BannerView extends FrameLayout {

    public interface OnSetContentCallBack {
        /**
         * Called by start() once per image index with the banner's own page list, and the views it
         * appends become the pages, in order.
         */
        void addViewBanner(List mViews, int position);
    }

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final WeakHandler handler = new WeakHandler();
    /**
     * Holds the pages built by start(), and the adapter, turn task and dots all count from this
     * list, not from images.
     */
    private final List<View> views = new ArrayList<>();
    private List<?> images = new ArrayList<>();
    private OnSetContentCallBack contentCallBack;
    private OnBannerListener bannerListener;
    private int delayTime = 3000;
    private int bannerStyle;
    private boolean cardViews;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // Checked on each run, so the chain ends by itself if a later start() leaves one page
            // or none.
            if (views.size() > 1) {
                // Wraps round: with three pages, item 2 goes to (2+1)%3 = 0. delayTime is read at
                // each repost, so a new delay applies from the next turn.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % views.size());
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(indicator, params);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public void setIndicatorGravity(int gravity) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        // A value of 5 maps to left, 7 to right and any other value to centre, and the strip
        // always stays at the bottom.
        params.gravity = Gravity.BOTTOM | (gravity == 5 ? Gravity.LEFT : gravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        indicator.setLayoutParams(params);
    }

    public void setIsCardViews(boolean cardViews) {
        this.cardViews = cardViews;
    }

    public void setOffscreenPageLimit(int limit) {
        pager.setOffscreenPageLimit(limit);
    }

    public void setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(reverseDrawingOrder, transformer);
    }

    public void setOnSetContentCallBack(OnSetContentCallBack contentCallBack) {
        this.contentCallBack = contentCallBack;
    }

    public void setOnBannerListener(OnBannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public void start() {
        // Drops a pending turn first, so a second start() does not run two chains at once.
        handler.removeCallbacks(turn);
        views.clear();
        for (int i = 0; i < images.size(); i++) {
            // Without a callback each page is an ImageView with no image set.
            if (contentCallBack != null) {
                contentCallBack.addViewBanner(views, i);
            } else {
                views.add(new ImageView(getContext()));
            }
        }
        // Card mode leaves an 8dp gap between pages, which is 16px at density 2.
        int margin = cardViews ? (int) (8 * getResources().getDisplayMetrics().density) : 0;
        pager.setPageMargin(margin);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                View page = views.get(position);
                page.setOnClickListener(v -> {
                    if (bannerListener != null) {
                        bannerListener.OnBannerClick(position);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        buildDots();
        if (views.size() > 1) {
            handler.postDelayed(turn, delayTime);
        }
    }

    private void buildDots() {
        indicator.removeAllViews();
        // The strip is emptied first, so dots from an earlier start() never linger when style is
        // not 1 or fewer than two pages remain.
        if (bannerStyle != 1 || views.size() < 2) {
            return;
        }
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < views.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // At density 2 the dots are 12px with 6px margins left and right, so neighbours sit
            // 12px apart.
            params.setMargins(size / 2, size, size / 2, size);
            indicator.addView(dot, params);
        }
        // Colours the dots now, since no page-selected event arrives for the page already showing.
        selectDot(pager.getCurrentItem());
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white and the rest are half-transparent white.
            dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the handler from turning a detached banner; nothing here reposts on reattach, so
        // start() must run again.
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
