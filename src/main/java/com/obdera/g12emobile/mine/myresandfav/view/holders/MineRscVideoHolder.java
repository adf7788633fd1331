/*
 * Binds one video entry of the resource/favourite list to its row. bind stores the bean, fills in
 * the date, uploader and plain-text title, and loads the cover image with Glide. It then applies
 * the same editing and date/uploader visibility rules as the audio/document holder, based on the
 * activity's static flags. Tapping the row opens the video viewer, the share icon sends the title
 * and share URL to ShareDispatcher, and the checkbox flips the bean's checked flag and posts
 * "tag_check_all" so the fragment recounts.
 */
package com.obdera.g12emobile.mine.myresandfav.view.holders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.request.RequestOptions;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.share.ShareContent;
import com.obdera.g12emobile.app.share.ShareDispatcher;
import com.obdera.g12emobile.mine.myresandfav.entities.MineRscBean.ResultBean.RscBean;
import com.obdera.g12emobile.mine.myresandfav.view.activities.MineResAndFavActivity;
import com.obdera.g12emobile.resource.ui.VideoResourceActivity;

import org.simple.eventbus.EventBus;

public class MineRscVideoHolder extends MineRscBaseHolder {

    private ImageView checkIcon;

    private ImageView coverImage;

    private TextView titleView;
    private TextView teacherView;
    private TextView dateView;

    private ImageView shareIcon;
    private ImageView addSheetIcon;

    private RequestOptions options;

    private RscBean rscBean;
    private Context context;

    public MineRscVideoHolder(int rscType, View itemView) {
        super(rscType, itemView);
        context = itemView.getContext();
        // Built once per holder and reused on every bind: the default background shows while
        // loading and on failure, with Glide's default HTTP timeout.
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_default_bg)
                .error(R.mipmap.icon_default_bg)
                .timeout(HttpGlideUrlLoader.TIMEOUT.getDefaultValue());
        bindViews(itemView);
        itemView.setOnClickListener(v -> openVideo(v));
    }

    private void openVideo(View v) {
        // The null check ignores taps before the first bind. The holder's stored context starts
        // the activity, with phase and subjectID fixed at 0.
        if (rscBean != null) {
            Intent intent = new Intent(context, VideoResourceActivity.class);
            intent.putExtra("rscID", rscBean.getRscID());
            intent.putExtra("rscFileType", rscBean.getRscFileType());
            intent.putExtra("phase", 0);
            intent.putExtra("subjectID", 0);
            context.startActivity(intent);
        }
    }

    private void bindViews(View itemView) {
        checkIcon = (ImageView) itemView.findViewById(R.id.iv_check);
        coverImage = (ImageView) itemView.findViewById(R.id.iv_video_img);
        titleView = (TextView) itemView.findViewById(R.id.tv_rsc_title);
        teacherView = (TextView) itemView.findViewById(R.id.tv_teacher_name);
        dateView = (TextView) itemView.findViewById(R.id.tv_date);
        shareIcon = (ImageView) itemView.findViewById(R.id.iv_share);
        addSheetIcon = (ImageView) itemView.findViewById(R.id.iv_add_sheet);

    }

    private void updateViews() {
        if (MineResAndFavActivity.isEditing) {
            checkIcon.setVisibility(View.VISIBLE);
        } else {
            checkIcon.setVisibility(View.GONE);
        }
        // The literal comes first, so a null resType shows the uploader instead of the date.
        if ("my_res".equals(MineResAndFavActivity.resType)) {
            dateView.setVisibility(View.VISIBLE);
            teacherView.setVisibility(View.GONE);
        } else {
            dateView.setVisibility(View.GONE);
            teacherView.setVisibility(View.VISIBLE);
        }
        // The listeners are set again on every bind, replacing the earlier ones.
        addSheetIcon.setOnClickListener(v -> onAddSheetClick(v));
        shareIcon.setOnClickListener(v -> onShareClick(v));
        checkIcon.setOnClickListener(v -> onCheckClick(v));
    }

    // The add-to-sheet button does nothing here.
    private static void onAddSheetClick(View v) {
    }

    private void onShareClick(View v) {
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(rscBean.getTitle());
        shareContent.setUrl(rscBean.getShareURL());
        // The cast requires the item view's context to be an Activity; any other context throws
        // ClassCastException here.
        ShareDispatcher.share((Activity) context, shareContent, "share_web");
    }

    private void onCheckClick(View v) {
        if (rscBean.isChecked()) {
            rscBean.setChecked(false);
            checkIcon.setImageResource(R.mipmap.icon_wxz);
        } else {
            rscBean.setChecked(true);
            checkIcon.setImageResource(R.mipmap.icon_xz);
        }
        // Posted after the flag changes, so the fragment's recount sees the new state.
        EventBus.getDefault().post(1, "tag_check_all");
    }

    @Override
    public void bind(RscBean rscBean) {
        this.rscBean = rscBean;
        dateView.setText(rscBean.getUploadDate());
        teacherView.setText(rscBean.getUploadUser());
        // Loading through the application context ties the request to the app rather than to the
        // hosting activity.
        com.bumptech.glide.Glide.with(AppConfig2.getApplicationContext()).load(rscBean.getRscImage()).apply(options).into(coverImage);
        // Unlike the audio/document holder, the title is set as plain text without HTML parsing.
        titleView.setText(rscBean.getTitle());
        // Reset on every bind so a recycled row doesn't keep the previous item's check state.
        updateCheckIcon(rscBean);
        updateViews();
    }

    private void updateCheckIcon(RscBean rscBean) {
        if (rscBean.isChecked()) {
            checkIcon.setImageResource(R.mipmap.icon_xz);
        } else {
            checkIcon.setImageResource(R.mipmap.icon_wxz);
        }
    }

}
