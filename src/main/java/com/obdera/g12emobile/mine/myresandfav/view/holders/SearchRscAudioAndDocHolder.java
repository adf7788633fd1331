/*
 * Binds one document or audio search result to its row. bind fills in the uploader's name, the
 * HTML title, the download count and a type icon chosen by the constructor's type code: 1 gives
 * the document icon, anything else the audio icon. Tapping the row opens the document viewer when
 * the item's file type is 1 and the audio viewer otherwise, with phase and subjectID fixed at 0.
 */
package com.obdera.g12emobile.mine.myresandfav.view.holders;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.mine.myresandfav.entities.SearchBean.ResultBean.SearchItemBean;
import com.obdera.g12emobile.resource.ui.AudioResourceActivity;
import com.obdera.g12emobile.resource.ui.DocumentResourceActivity;

public class SearchRscAudioAndDocHolder extends SearchBaseHolder {

    private TextView titleView;
    private TextView teacherView;
    private TextView downNumView;
    private ImageView typeIcon;

    private SearchItemBean item;
    private Context context;

    public SearchRscAudioAndDocHolder(int rscType, View itemView) {
        super(rscType, itemView);
        this.context = itemView.getContext();
        bindViews(itemView);
        itemView.setOnClickListener(v -> openResource(v));
    }

    private void openResource(View v) {
        // Set once in the constructor but reads item when tapped; taps before the first bind do
        // nothing.
        if (item != null) {
            Intent intent = null;
            if (item.getRSCFILETYPE() == 1) {
                intent = new Intent(v.getContext(), DocumentResourceActivity.class);
                intent.putExtra("rscID", item.getRSCID());
                intent.putExtra("rscFileType", item.getRSCFILETYPE());
                intent.putExtra("phase", 0);
                intent.putExtra("subjectID", 0);
            } else {
                intent = new Intent(v.getContext(), AudioResourceActivity.class);
                intent.putExtra("rscID", item.getRSCID());
                intent.putExtra("rscFileType", item.getRSCFILETYPE());
                intent.putExtra("phase", 0);
                intent.putExtra("subjectID", 0);
            }
            v.getContext().startActivity(intent);
        }
    }

    private void bindViews(View itemView) {
        titleView = (TextView) itemView.findViewById(R.id.tv_rsc_title);
        teacherView = (TextView) itemView.findViewById(R.id.tv_teacher_name);
        downNumView = (TextView) itemView.findViewById(R.id.tv_down_num);
        typeIcon = (ImageView) itemView.findViewById(R.id.iv_type);
    }

    @Override
    @Deprecated
    public void bind(SearchItemBean item) {
        this.item = item;
        teacherView.setText(item.getREALNAME());
        setTitleWithIcon(item);
        // The two-argument Html.fromHtml exists from API 24 (N) onward; older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            titleView.setText(Html.fromHtml(item.getTITLE(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            titleView.setText(Html.fromHtml(item.getTITLE()));
        }
        // String concatenation turns the count into text with the suffix appended, so 12 shows as
        // "12" followed by the suffix.
        downNumView.setText(item.getDOWNNUM() + "次");
        if (rscType == 1) {
            typeIcon.setImageResource(R.mipmap.rsc_doc);
        } else {
            typeIcon.setImageResource(R.mipmap.rsc_audio);
        }
    }

    /**
     * The title gets six leading spaces and the image span covers characters 0 to 4, so the type
     * icon replaces the first four spaces and the last two leave a gap before the text.
     */
    private void setTitleWithIcon(SearchItemBean item) {
        ImageSpan span;
        if (rscType == 1) {
            span = new ImageSpan(context, R.mipmap.rsc_doc, DynamicDrawableSpan.ALIGN_BOTTOM);
        } else {
            span = new ImageSpan(context, R.mipmap.rsc_audio, DynamicDrawableSpan.ALIGN_BOTTOM);
        }
        SpannableString spannableString = new SpannableString("      " + item.getTITLE());
        spannableString.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(spannableString);
    }
}
