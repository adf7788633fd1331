/*
 * Lists school names, one text row each, and passes the tapped school's bean to an optional
 * listener. setSchools supplies the data. RecyclerView's create and bind calls go to createHolder
 * and bindHolder, and each bind attaches a click lambda that captures that row's bean.
 */
package com.obdera.g12emobile.mine.myresandfav.view.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.mine.myresandfav.entities.MineSchoolBean;

import java.util.List;

/**
 * 我的院校-Adapter
 */
public class MineSchoolAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, and null until setSchools is called.
     */
    private List<MineSchoolBean.ResultBean.SchoolBean> schools;
    private SchoolClickListener listener;

    public void setListener(SchoolClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((SchoolViewHolder) holder, position);
    }

    /**
     * The list is stored without notifying RecyclerView. Rows already shown change only when the
     * caller triggers a refresh, or when this runs before the adapter first lays out its rows.
     */
    public void setSchools(List<MineSchoolBean.ResultBean.SchoolBean> schools) {
        this.schools = schools;
    }

    public SchoolViewHolder createHolder(ViewGroup parent, int viewType) {
        SchoolViewHolder viewHolder;
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_school, parent, false);
        viewHolder = new SchoolViewHolder(inflate);
        return viewHolder;
    }

    public void bindHolder(SchoolViewHolder holder, int position) {
        MineSchoolBean.ResultBean.SchoolBean bean = schools.get(position);
        holder.nameView.setText(bean.getSchoolName());

        // The lambda is replaced on every bind, so a recycled holder reports the school it now
        // shows.
        holder.itemView.setOnClickListener(v -> handleClick(bean, v));
    }

    private void handleClick(MineSchoolBean.ResultBean.SchoolBean bean, View v) {
        // The listener is read at click time, and with none set a tap does nothing.
        if (null != listener) listener.onItemClick(bean);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so bindHolder is never reached before data arrives.
        if (null == schools) return 0;
        return schools.size();
    }

    class SchoolViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public SchoolViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_school_name);
        }
    }

    public interface SchoolClickListener {
        void onItemClick(MineSchoolBean.ResultBean.SchoolBean item);
    }
}
