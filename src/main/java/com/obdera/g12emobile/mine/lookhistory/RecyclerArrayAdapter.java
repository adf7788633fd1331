/*
 * Generic RecyclerView adapter base that keeps its items in an ArrayList. addAll and clear refresh
 * the whole list through notifyDataSetChanged, and each item id equals its position.
 */
package com.obdera.g12emobile.mine.lookhistory;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 用 ArrayList 保存数据的 RecyclerView 适配器
 */
public abstract class RecyclerArrayAdapter<M, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {
    {
        // Runs in an instance initializer so stable ids are turned on before the adapter is
        // attached to any RecyclerView.
        setHasStableIds(true);
    }

    private ArrayList<M> items = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so changes made through it send no change
     * notification.
     */
    public ArrayList<M> getItems() {
        return items;
    }

    public void addAll(Collection<? extends M> collection) {
        if (collection != null) {
            items.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public M getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
