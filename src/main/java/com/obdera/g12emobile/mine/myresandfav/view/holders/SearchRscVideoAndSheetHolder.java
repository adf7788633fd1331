/*
 * Shows one search result row, either a video resource (view type 2) or a group entry (view type
 * 5), and opens the matching screen when the row is tapped. The constructor looks up the child
 * views once and installs a single click listener. bind stores the current item and fills the
 * views from it, and handleClick reads that stored item, so a tap before any bind does nothing.
 * Any other view type leaves the views untouched and ignores taps.
 */
package com.obdera.g12emobile.mine.myresandfav.view.holders;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.mine.myresandfav.entities.PlayInfoEntity;
import com.obdera.g12emobile.mine.myresandfav.entities.SearchBean;
import com.obdera.g12emobile.mine.myresandfav.view.activities.MyKnowledgeVideoActivity;
import com.obdera.g12emobile.resource.ui.VideoResourceActivity;

public class SearchRscVideoAndSheetHolder extends SearchBaseHolder {

    private int viewType;
    /**
     * Last item passed to bind, and null until then; handleClick checks it before launching
     * anything.
     */
    private SearchBean.ResultBean.SearchItemBean searchItem;

    private ImageView thumbnailView;
    private TextView titleView;
    private TextView teacherView;
    private TextView downNumView;
    private TextView descView;
    private RequestOptions requestOptions;

    public SearchRscVideoAndSheetHolder(int viewType, View view) {
        super(viewType, view);
        this.viewType = viewType;
        // The same default image serves as placeholder and error image, so a missing or failed
        // thumbnail still shows a background. The timeout uses the default value of Glide's HTTP
        // loader.
        requestOptions = new RequestOptions()
                .placeholder(R.mipmap.icon_default_bg)
                .error(R.mipmap.icon_default_bg)
                .timeout(HttpGlideUrlLoader.TIMEOUT.getDefaultValue());
        findViews(view);
        // The listener is installed once per holder. It reads the searchItem field rather than a
        // captured item, so a recycled holder opens whatever was bound to it last.
        view.setOnClickListener(v -> handleClick(viewType, view, v));
    }

    private void handleClick(int viewType, View view, View v) {
        if (null == searchItem) {
            return;
        }
        if (viewType == 2) {
            Context context = v.getContext();
            Intent intent = new Intent(context, VideoResourceActivity.class);
            intent.putExtra("rscID", searchItem.getRSCID());
            intent.putExtra("rscFileType", searchItem.getRSCFILETYPE());
            // Phase and subject are passed as 0 here rather than taken from the item.
            intent.putExtra("phase", 0);
            intent.putExtra("subjectID", 0);
            context.startActivity(intent);
        } else if (viewType == 5) {
            // Type 5 opens through MyKnowledgeVideoActivity.start with a PlayInfoEntity built from
            // the group fields of the item, not its resource fields.
            PlayInfoEntity playInfo = new PlayInfoEntity();
            playInfo.setShareURL(searchItem.getSHAREURL());
            playInfo.setGroupID(Integer.valueOf(searchItem.getGROUPID()));
            playInfo.setRealName(searchItem.getOWNERUSERNAME());
            playInfo.setTitle(searchItem.getGROUPNAME());
            playInfo.setUploadDate(searchItem.getGCREATETIME());
            MyKnowledgeVideoActivity.start(view.getContext(), playInfo);

        }
    }

    private void findViews(View view) {
        thumbnailView = view.findViewById(R.id.iv_video_img);
        titleView = view.findViewById(R.id.tv_rsc_title);
        teacherView = view.findViewById(R.id.tv_teacher_name);
        downNumView = view.findViewById(R.id.tv_down_num);
        descView = view.findViewById(R.id.tv_knowledge_desc);
    }

    @Deprecated
    @Override
    public void bind(SearchBean.ResultBean.SearchItemBean searchItem) {
        this.searchItem = searchItem;
        if (viewType == 2) {
            //视频
            descView.setVisibility(View.GONE);
            teacherView.setText(searchItem.getREALNAME());
            Glide.with(AppConfig2.getApplicationContext())
                    .load(searchItem.getRSCIMAGE())
                    .apply(requestOptions)
                    .into(thumbnailView);
            // The flag overload of Html.fromHtml exists from API 24, so older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                titleView.setText(Html.fromHtml(searchItem.getTITLE(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                titleView.setText(Html.fromHtml(searchItem.getTITLE()));
            }
            // The count is shown with a suffix, so a DOWNNUM of 12 becomes "12次".
            downNumView.setText(searchItem.getDOWNNUM() + "次");
        } else if (viewType == 5) {
            descView.setVisibility(View.VISIBLE);
            teacherView.setText(searchItem.getOWNERUSERNAME());
            Glide.with(AppConfig2.getApplicationContext())
                    .load(searchItem.getGROUPIMAGE())
                    .apply(requestOptions)
                    .into(thumbnailView);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                titleView.setText(Html.fromHtml(searchItem.getGROUPNAME(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                titleView.setText(Html.fromHtml(searchItem.getGROUPNAME()));
            }
            downNumView.setText(searchItem.getPLAYNUM() + "次");
        }
    }
}
