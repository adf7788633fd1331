/*
 * Shows the user's resource and favourite rows, choosing each row's layout from the item's file
 * type. getItemViewType returns that type, and RecyclerView passes it to onCreateViewHolder and on
 * to createHolder. createHolder inflates the audio-and-document layout for types 1 and 4 and the
 * video layout for every other value. bindHolder leaves the filling of the row to the holder's own
 * bind method. setItems replaces the list and redraws every row.
 */
package com.obdera.g12emobile.mine.myresandfav.view.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.mine.myresandfav.entities.MineRscBean;
import com.obdera.g12emobile.mine.myresandfav.view.holders.MineRscAudioAndDocHolder;
import com.obdera.g12emobile.mine.myresandfav.view.holders.MineRscBaseHolder;
import com.obdera.g12emobile.mine.myresandfav.view.holders.MineRscVideoHolder;

import java.util.List;

/**
 * 我的资源和收藏页面RecyclerView的Adapter
 */
public class MineResAndFavAdapter extends RecyclerView.Adapter {

    private List<MineRscBean.ResultBean.RscBean> items;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((MineRscBaseHolder) holder, position);
    }

    public void setItems(List<MineRscBean.ResultBean.RscBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public MineRscBaseHolder createHolder(ViewGroup parent, int viewType) {
        MineRscBaseHolder viewHolder = null;
        View inflate;
        // Example: type 4 gives an audio/document holder built with viewType 4, and type 2 gives a
        // video holder. Any other value, such as 3, falls to default and also gets the video
        // layout. The type is passed into every holder, so one holder class can act differently
        // per type.
        switch (viewType) {
            // 音频、文档布局
            case 1:
            case 4:
                inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_and_doc_rsc, parent, false);
                viewHolder = new MineRscAudioAndDocHolder(viewType, inflate);
                break;
            // 视频布局
            case 2:
                inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_rsc, parent, false);
                viewHolder = new MineRscVideoHolder(viewType, inflate);
                break;
            default:
                inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_rsc, parent, false);
                viewHolder = new MineRscVideoHolder(viewType, inflate);
                break;
        }
        return viewHolder;
    }

    public void bindHolder(MineRscBaseHolder holder, int position) {
        // Every holder is a MineRscBaseHolder, so the bind logic for each layout lives in its
        // holder class.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list, before setItems, counts as zero rows.
        if (null == items) return 0;
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The file type is used directly as the view type. RecyclerView reuses holders only
        // between rows with the same value, so types 1 and 4 keep separate pools even though they
        // share a layout.
        return items.get(position).getRscFileType();
    }
}
