/*
 * Each tap flips the bean's check flag, adds or removes its question id in the caller's select
 * list, and rebinds the row so the tick updates. setData must run before the list is laid out,
 * since counting and binding read list directly.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.R;
import com.zalnotra.entity.ReportProblemBean;

import java.util.List;

/**
 * The questions of the report dialog. A tap ticks or unticks a question; the ids of the ticked
 * ones are kept in the select list the dialog gave.
 */
public class ReportProblemAdapter extends RecyclerView.Adapter<ReportProblemAdapter.ViewHolder> {

    private final Context mContext;
    private List<ReportProblemBean> list;
    private List<String> selectList;

    public ReportProblemAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<ReportProblemBean> list, List<String> selectList) {
        // Both lists are kept by reference and nothing is notified, so an attached list shows new
        // data only once the caller notifies.
        this.list = list;
        this.selectList = selectList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.tk_item_report_problem, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        ReportProblemBean bean = list.get(position);
        holder.tvContent.setText(bean.getTitle());
        holder.ivCheck.setSelected(bean.isCheck());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the bean up by its position at tap time, not the bound position, so a row
                // that has moved still toggles the right question.
                ReportProblemBean bean = list.get(holder.getAdapterPosition());
                bean.setCheck(!bean.isCheck());
                if (bean.isCheck()) {
                    selectList.add(bean.getQuestionId());
                } else {
                    // remove(Object) drops only the first equal id, so adds and removes stay
                    // paired only while the flags and the list start in step.
                    selectList.remove(bean.getQuestionId());
                }
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivCheck;
        final TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            ivCheck = itemView.findViewById(R.id.iv_check);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
