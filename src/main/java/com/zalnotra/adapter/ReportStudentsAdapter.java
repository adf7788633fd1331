package com.zalnotra.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.entity.ReportProblemBean;

import java.util.List;

/**
 * The students of the report dialog's picker: the name and, for the chosen one, a tick.
 */
public class ReportStudentsAdapter extends BaseRecyclerViewAdapter<ReportProblemBean> {

    public ReportStudentsAdapter(Context context, List<ReportProblemBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(View itemView, ReportProblemBean item, int position) {
        ((TextView) itemView.findViewById(R.id.tv_user_name)).setText(item.getTitle());
        ((ImageView) itemView.findViewById(R.id.iv_user_check)).setSelected(item.isCheck());
    }
}
