/*
 * Binds one document or audio entry of the resource/favourite list to its row. bind stores the
 * bean, fills in the date, uploader, type icon and HTML title, and then updateViews reads the
 * activity's static isEditing and resType to choose which views to show. Tapping the row opens the
 * document viewer when the file type is 1 and the audio viewer otherwise. Tapping the checkbox
 * flips the bean's checked flag and posts "tag_check_all" so the fragment recounts the selection.
 */
package com.obdera.g12emobile.mine.myresandfav.view.holders;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.mine.myresandfav.entities.MineRscBean.ResultBean.RscBean;
import com.obdera.g12emobile.mine.myresandfav.view.activities.MineResAndFavActivity;
import com.obdera.g12emobile.resource.ui.AudioResourceActivity;
import com.obdera.g12emobile.resource.ui.DocumentResourceActivity;

import org.simple.eventbus.EventBus;

public class MineRscAudioAndDocHolder extends MineRscBaseHolder {

    private ImageView checkIcon;

    private TextView titleView;
    private TextView teacherView;
    private TextView dateView;

    private ImageView shareIcon;
    private ImageView typeIcon;

    private RscBean rscBean;
    private Context context;

    public MineRscAudioAndDocHolder(int rscType, View itemView) {
        super(rscType, itemView);
        context = itemView.getContext();
        bindViews(itemView);
        // Set once here, but it reads rscBean when tapped, so it follows whichever item was bound
        // last; the null check ignores taps before the first bind.
        itemView.setOnClickListener(v -> openResource(v));
    }


    private void openResource(View v) {
        if (rscBean != null) {
            Intent intent = null;
            // File type 1 goes to the document viewer and any other value to the audio viewer.
            // Both get the same extras, with phase and subjectID fixed at 0.
            if (rscBean.getRscFileType() == 1) {
                intent = new Intent(v.getContext(), DocumentResourceActivity.class);
                intent.putExtra("rscID", rscBean.getRscID());
                intent.putExtra("rscFileType", rscBean.getRscFileType());
                intent.putExtra("phase", 0);
                intent.putExtra("subjectID", 0);
            } else {
                intent = new Intent(v.getContext(), AudioResourceActivity.class);
                intent.putExtra("rscID", rscBean.getRscID());
                intent.putExtra("rscFileType", rscBean.getRscFileType());
                intent.putExtra("phase", 0);
                intent.putExtra("subjectID", 0);
            }
            v.getContext().startActivity(intent);
        }
    }

    private void updateViews() {
        // Rechecked on every bind because holders are recycled and the editing flag can change
        // between binds.
        if (MineResAndFavActivity.isEditing) {
            checkIcon.setVisibility(View.VISIBLE);
        } else {
            checkIcon.setVisibility(View.GONE);
        }
        // The literal comes first, so a null resType takes the else branch and shows the uploader
        // instead of the date.
        if ("my_res".equals(MineResAndFavActivity.resType)) {
            dateView.setVisibility(View.VISIBLE);
            teacherView.setVisibility(View.GONE);
        } else {
            dateView.setVisibility(View.GONE);
            teacherView.setVisibility(View.VISIBLE);
        }
        // The listeners are set again on every bind, replacing the earlier ones.
        shareIcon.setOnClickListener(v -> onShareClick(v));
        checkIcon.setOnClickListener(v -> onCheckClick(v));
    }

    // The share button does nothing here.
    private static void onShareClick(View v) {
    }

    /**
     * Needs a bound rscBean, and the checkbox only shows after bind.
     */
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

    private void bindViews(View itemView) {
        checkIcon = (ImageView) itemView.findViewById(R.id.iv_check);
        titleView = (TextView) itemView.findViewById(R.id.tv_rsc_title);
        teacherView = (TextView) itemView.findViewById(R.id.tv_teacher_name);
        dateView = (TextView) itemView.findViewById(R.id.tv_date);
        shareIcon = (ImageView) itemView.findViewById(R.id.iv_share);
        typeIcon = (ImageView) itemView.findViewById(R.id.iv_type);
    }

    @Override
    @Deprecated
    public void bind(RscBean rscBean) {
        this.rscBean = rscBean;
        dateView.setText(rscBean.getUploadDate());
        teacherView.setText(rscBean.getUploadUser());
        // The icon follows the type code given to the constructor; it does not follow the bean's
        // file type, which decides the viewer opened on tap.
        if (rscType == 1) {
            typeIcon.setImageResource(R.mipmap.rsc_doc);
        } else {
            typeIcon.setImageResource(R.mipmap.rsc_audio);
        }
        // The two-argument Html.fromHtml exists from API 24 (N) onward; older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            titleView.setText(Html.fromHtml(rscBean.getTitle(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            titleView.setText(Html.fromHtml(rscBean.getTitle()));
        }
        // Reset on every bind so a recycled row doesn't show the previous item's check state.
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
