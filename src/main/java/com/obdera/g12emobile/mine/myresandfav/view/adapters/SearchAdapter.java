/*
 * Shows search results of mixed kinds, choosing each row's layout from the result's RSCFILETYPE
 * value. getItemViewType returns that value, and RecyclerView passes it to createHolder, which
 * picks the layout and holder class. bindHolder leaves the filling of the row to the holder.
 * setItems replaces the list and redraws every row.
 */
package com.obdera.g12emobile.mine.myresandfav.view.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.mine.myresandfav.entities.SearchBean;
import com.obdera.g12emobile.mine.myresandfav.view.holders.SearchBaseHolder;
import com.obdera.g12emobile.mine.myresandfav.view.holders.SearchRscAudioAndDocHolder;
import com.obdera.g12emobile.mine.myresandfav.view.holders.SearchRscInfoHolder;
import com.obdera.g12emobile.mine.myresandfav.view.holders.SearchRscVideoAndSheetHolder;

import java.util.List;

/**
 * 搜索Adapter
 */
public class SearchAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, and null until setItems is called.
     */
    private List<SearchBean.ResultBean.SearchItemBean> items;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((SearchBaseHolder) holder, position);
    }

    public void setItems(List<SearchBean.ResultBean.SearchItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public SearchBaseHolder createHolder(ViewGroup parent, int viewType) {
        SearchBaseHolder viewHolder = null;
        View inflate;
        // Example: types 1 and 4 get the audio-and-document layout, and type 6 gets the info
        // layout. Any other value, such as 2, gets the video-and-sheet layout. The type is passed
        // into each holder so it can vary its display.
        switch (viewType) {
            // 音频、文档布局
            case 1:
            case 4:
                inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_audio_and_doc_rsc, parent, false);
                viewHolder = new SearchRscAudioAndDocHolder(viewType, inflate);
                break;
            // 资讯布局
            case 6:
                inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_info_rsc, parent, false);
                viewHolder = new SearchRscInfoHolder(viewType, inflate);
                break;
            // This is the last case, so the missing break lets nothing fall through.
            default:
                inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_video_and_sheet_rsc, parent, false);
                viewHolder = new SearchRscVideoAndSheetHolder(viewType, inflate);
        }
        return viewHolder;
    }

    public void bindHolder(SearchBaseHolder holder, int position) {
        // Every holder is a SearchBaseHolder, so each layout's bind logic sits in its own holder
        // class.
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
        // RecyclerView reuses holders only between rows with the same value, so each distinct file
        // type keeps its own pool even when types share a layout.
        return items.get(position).getRSCFILETYPE();
    }
}
