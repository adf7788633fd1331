/*
 * Shows the user's knowledge groups in the video-resource row layout, with a title, date, cover
 * image, share icon and a check box used while editing. setKnowledgeList replaces the data and
 * redraws every row. On each bind, bindHolder first sets which parts of the shared layout are
 * visible. It then reads the static flag MineKnowladgeActivity.isEditing and wires three taps. The
 * check box flips the bean's checked flag and posts to EventBus. The share icon passes the title
 * and share URL to ShareDispatcher. A tap on the row forwards the bean to an optional listener.
 */
package com.obdera.g12emobile.mine.myresandfav.view.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.request.RequestOptions;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.share.ShareContent;
import com.obdera.g12emobile.app.share.ShareDispatcher;
import com.obdera.g12emobile.mine.myresandfav.entities.MineKnowladgeBean;
import com.obdera.g12emobile.mine.myresandfav.view.activities.MineKnowladgeActivity;

import java.util.List;

import org.simple.eventbus.EventBus;

public class MineKnowladgeAdapter extends RecyclerView.Adapter {

    /**
     * Context of the parent from the latest createHolder call. shareKnowledge casts it to
     * Activity, so the RecyclerView must live in an Activity context or the cast fails.
     */
    private Context context;
    private List<MineKnowladgeBean.ResulstBean.KnowladgeBean> knowledgeList;
    private KnowledgeClickListener listener;

    /**
     * Placeholder and error use the same default background, and the timeout is Glide's default
     * HTTP loader timeout. The object is shared by every row.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.icon_default_bg)
            .error(R.mipmap.icon_default_bg)
            .timeout(HttpGlideUrlLoader.TIMEOUT.getDefaultValue());

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((KnowledgeViewHolder) holder, position);
    }

    public void setListener(KnowledgeClickListener listener) {
        this.listener = listener;
    }

    public void setKnowledgeList(List<MineKnowladgeBean.ResulstBean.KnowladgeBean> list) {
        this.knowledgeList = list;
        notifyDataSetChanged();
    }

    public KnowledgeViewHolder createHolder(ViewGroup parent, int viewType) {
        KnowledgeViewHolder viewHolder;
        // Captured here because sharing needs an Activity and is started from a click handler that
        // has no parent at hand.
        context = parent.getContext();
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_rsc, parent, false);
        viewHolder = new KnowledgeViewHolder(inflate);
        return viewHolder;
    }

    public void bindHolder(KnowledgeViewHolder holder, int position) {
        // The layout is also used for video resources, so the add-to-sheet icon and teacher name
        // are hidden and the description, date and share icon are shown. This runs on every bind
        // because recycled holders keep whatever visibility they had before.
        holder.addSheetView.setVisibility(View.GONE);
        holder.descView.setVisibility(View.VISIBLE);
        holder.teacherView.setVisibility(View.GONE);
        holder.dateView.setVisibility(View.VISIBLE);
        holder.shareView.setVisibility(View.VISIBLE);

        MineKnowladgeBean.ResulstBean.KnowladgeBean bean = knowledgeList.get(position);
        // 标题
        holder.titleView.setText(bean.getGroupName());
        // 日期
        holder.dateView.setText(bean.getCreateTime());
        // 编辑状态
        if (MineKnowladgeActivity.isEditing) {
            // isEditing is read only at bind time. Rows already on screen change only after they
            // are bound again, for example through notifyDataSetChanged.
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.GONE);
        }
        // The image follows the bean's stored flag, so a recycled holder never shows the previous
        // row's check state.
        if (bean.isChecked()) {
            holder.checkView.setImageResource(R.mipmap.icon_xz);
        } else {
            holder.checkView.setImageResource(R.mipmap.icon_wxz);
        }
        // The lambdas capture this bind's bean and holder. They are replaced on every bind, so a
        // tap acts on the row now shown.
        holder.checkView.setOnClickListener(v -> toggleCheck(bean, holder, v));
        holder.shareView.setOnClickListener(v -> shareKnowledge(bean, v));

        // 图片
        Glide.with(AppConfig2.getApplicationContext())
                .load(bean.getGroupImage())
                .apply(options)
                .into(holder.videoImageView);

        // The listener is read at click time, so a null listener simply makes the tap do nothing.
        holder.itemView.setOnClickListener(v -> handleClick(bean, v));
    }

    /**
     * The flag is flipped on the bean itself, so it survives scrolling and rebinding. The image is
     * swapped directly, without a rebind. Afterwards the value 1 is posted on the default EventBus
     * under the tag "tag_check_all", which tells subscribers that the selection changed.
     */
    private static void toggleCheck(MineKnowladgeBean.ResulstBean.KnowladgeBean bean, KnowledgeViewHolder holder, View v) {
        if (bean.isChecked()) {
            bean.setChecked(false);
            holder.checkView.setImageResource(R.mipmap.icon_wxz);
        } else {
            bean.setChecked(true);
            holder.checkView.setImageResource(R.mipmap.icon_xz);
        }
        EventBus.getDefault().post(1, "tag_check_all");
    }

    private void shareKnowledge(MineKnowladgeBean.ResulstBean.KnowladgeBean bean, View v) {
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(bean.getGroupName());
        shareContent.setUrl(bean.getShareURL());
        // This cast depends on the context saved in createHolder being an Activity. The literal
        // "share_web" is passed unchanged to the dispatcher.
        ShareDispatcher.share((Activity) context, shareContent, "share_web");
    }

    private void handleClick(MineKnowladgeBean.ResulstBean.KnowladgeBean bean, View v) {
        if (null != listener) listener.onItemClick(bean);
    }

    @Override
    public int getItemCount() {
        // A null list, before setKnowledgeList, counts as zero rows.
        if (null == knowledgeList) return 0;
        return knowledgeList.size();
    }

    /**
     * Holds every view of item_video_rsc, including ones that bindHolder always hides, so that
     * their visibility can be reset on each bind.
     */
    class KnowledgeViewHolder extends RecyclerView.ViewHolder {
        ImageView checkView;
        ImageView videoImageView;
        ImageView shareView;
        ImageView addSheetView;

        TextView titleView;
        TextView teacherView;
        TextView dateView;
        TextView descView;

        public KnowledgeViewHolder(@NonNull View itemView) {
            super(itemView);
            checkView = itemView.findViewById(R.id.iv_check);
            videoImageView = itemView.findViewById(R.id.iv_video_img);
            shareView = itemView.findViewById(R.id.iv_share);
            addSheetView = itemView.findViewById(R.id.iv_add_sheet);
            titleView = itemView.findViewById(R.id.tv_rsc_title);
            teacherView = itemView.findViewById(R.id.tv_teacher_name);
            dateView = itemView.findViewById(R.id.tv_date);
            descView = itemView.findViewById(R.id.tv_knowledge_desc);
        }
    }

    public interface KnowledgeClickListener {
        void onItemClick(MineKnowladgeBean.ResulstBean.KnowladgeBean item);
    }
}
