/*
 * Renders viewing-history rows in a RecyclerView and supplies the sticky date headers drawn by
 * StickyRecyclerHeadersDecoration. Items come from the ArrayList held in RecyclerArrayAdapter and
 * are cast to HistoryItem. Each row shows a title, a date and a Glide-loaded image, and its share
 * button passes the item's share URL to ShareDispatcher. Headers depend on currentGroupId and
 * groupTile already being set on every item before it is added, which
 * LookHistoryActivity.groupRecords does. Neighbouring items with the same id appear under one
 * header.
 */
package com.obdera.g12emobile.mine.lookhistory;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.share.ShareContent;
import com.obdera.g12emobile.app.share.ShareDispatcher;
import com.obdera.g12emobile.mine.minehome.HistoryItem;
import com.obdera.g12emobile.utils.UrlUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

/**
 * 历史观看记录的分组头布局适配器，实现 StickyRecyclerHeadersAdapter：
 * 1）getHeaderId，返回标记不同组Item的长整形ID；
 * 2）onCreateHeaderViewHolder，用于初始化显示Header的ViewHolder；
 * 3）onBindHeaderViewHolder，用来将数据绑定到Header。
 */
public class HistoryArrayHeadersAdapter extends RecyclerArrayAdapter implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * Receives row clicks. It stays null until setOnItemClickListener is called, and until then
     * taps on a row do nothing.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Built once in the constructor and shared by every row's image load.
     */
    private RequestOptions requestOptions;
    /**
     * Host activity that is passed to ShareDispatcher when a row's share button is tapped.
     */
    private Activity activity;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Every holder comes from onCreateItemViewHolder, so this cast holds for all positions.
        // The view type is never used.
        bindItemViewHolder((ItemViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return onCreateItemViewHolder(viewGroup, i);
    }

    HistoryArrayHeadersAdapter(Activity activity) {
        this.activity = activity;
        // 各种加载状态下均使用默认图
        requestOptions = new RequestOptions()
                .placeholder(R.mipmap.icon_default_bg)
                .error(R.mipmap.icon_default_bg)
                .fallback(R.mipmap.icon_default_bg);
    }

    /**
     * Item布局的加载
     */
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_look_view, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Item布局的绑定
     */
    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        // This is an unchecked cast, so every object added to this adapter must be a HistoryItem
        // or binding throws ClassCastException.
        HistoryItem item = (HistoryItem) getItem(position);
        String createTime = item.getCreateTime();
        // A new listener is attached on each bind and captures this item and position, so a
        // recycled row never reports the item it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, position);
                }
            }
        });

        // An empty value clears the TextView, so a recycled row shows no text from a previous item.
        if (!TextUtils.isEmpty(createTime)) {
            holder.date.setText(createTime);
        } else {
            holder.date.setText("");
        }

        String title = item.getTitle();
        if (!TextUtils.isEmpty(title)) {
            holder.title.setText(title);
        } else {
            holder.title.setText("");
        }

        holder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping share does nothing when the item has no share URL. Otherwise the item's
                // title and URL are shared under the share_web type.
                if (!TextUtils.isEmpty(item.getShareURL())) {
                    ShareContent shareContent = new ShareContent();
                    shareContent.setTitle(item.getTitle());
                    shareContent.setUrl(item.getShareURL());
                    ShareDispatcher.share(activity, shareContent, "share_web");
                }
            }
        });

        // Glide is given the application context, so the load is not tied to this activity's
        // lifecycle. The image URL first passes through UrlUtils.toHttps.
        Glide.with(AppConfig2.getApplicationContext())
                .load(UrlUtils.toHttps(item.getRscImage()))
                .apply(requestOptions)
                .into(holder.image);
    }

    /**
     * 获取分组的HeaderID，用于添加头布局
     */
    @Override
    public long getHeaderId(int position) {
        // Items in the same date group return the same currentGroupId, so the decoration draws one
        // header above them. An item that was never grouped returns the int default 0.
        return ((HistoryItem) getItem(position)).getCurrentGroupId();
    }

    /**
     * 加载headerItemView布局
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The root of header_text must itself be a TextView, because both this cast and
        // onBindHeaderViewHolder treat the item view as one.
        TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.header_text, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * 给Header赋值
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        HistoryItem item = (HistoryItem) getItem(position);
        // Shows the group title set in groupRecords, such as 今天, 昨天 or the formatted date.
        textView.setText(String.valueOf(item.getGroupTile()));
    }

    /**
     * 定义布局
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView date;
        public FrameLayout shareLayout;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // These ids must exist in item_look_view, the layout inflated in
            // onCreateItemViewHolder.
            image = itemView.findViewById(R.id.iv_video_img);
            title = itemView.findViewById(R.id.tv_rsc_title);
            date = itemView.findViewById(R.id.tv_date);
            shareLayout = itemView.findViewById(R.id.fl_share);
        }
    }

    /**
     * 点击事件
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    /**
     * Callback that receives the clicked HistoryItem and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(HistoryItem item, int position);
    }

}
