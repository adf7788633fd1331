/*
 * Feeds a RecyclerView with captured request records, one row per record, using the
 * item_debug_request_list layout. A caller sets the list and a click listener. onCreateViewHolder
 * inflates a row and caches its five text views in a ViewHolder. onBindViewHolder copies the
 * record's strings into those views and routes a row click to the listener with the row's current
 * position.
 */
package com.obdera.accmobile.httpcapture.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.accmobile.httpcapture.R;
import com.obdera.accmobile.httpcapture.model.CaptureRecord;

import java.util.List;

/**
 * desc   :抓包接口列表，每条显示状态码、结束时间、耗时、方法和地址
 */
public class CaptureInterfaceItemAdapter extends RecyclerView.Adapter<CaptureInterfaceItemAdapter.ViewHolder> {

    /**
     * Held by reference and may be null, in which case the adapter shows no rows.
     */
    private List<CaptureRecord> data;
    private OnItemClickListener onItemClickListener;

    /**
     * Only swaps the reference; nothing here tells the RecyclerView to redraw, so callers refresh
     * the adapter after setting new data.
     */
    public void setData(List<CaptureRecord> data) {
        this.data = data;
    }

    public CaptureRecord getItem(int position) {
        return data.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_debug_request_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        CaptureRecord record = getItem(position);
        String status = record.getResponseHeaders();
        holder.statusView.setText(status);
        // Only a status text exactly equal to "200" gets main_color; any other text, including
        // null, gets main_warn_color.
        holder.statusView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                "200".equals(status) ? R.color.main_color : R.color.main_warn_color));
        holder.dateView.setText(record.getHeaders());
        holder.timeView.setText(record.getHost());
        holder.hostView.setText(record.getMethod());
        holder.urlView.setText(record.getUrl());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time, not captured at bind time, so it follows
                    // moves made since binding; it can be RecyclerView.NO_POSITION while the row
                    // is being removed.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView statusView;
        TextView dateView;
        TextView timeView;
        TextView hostView;
        TextView urlView;

        ViewHolder(View itemView) {
            super(itemView);
            statusView = itemView.findViewById(R.id.tv_status);
            dateView = itemView.findViewById(R.id.tv_date);
            timeView = itemView.findViewById(R.id.tv_time);
            hostView = itemView.findViewById(R.id.tv_host);
            urlView = itemView.findViewById(R.id.tv_url);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
