/*
 * Base row holder for search results: keeps the type code given at construction for subclasses,
 * which fill the row in bind.
 */
package com.obdera.g12emobile.mine.myresandfav.view.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.g12emobile.mine.myresandfav.entities.SearchBean.ResultBean.SearchItemBean;

public abstract class SearchBaseHolder extends RecyclerView.ViewHolder {
    protected int rscType;

    public SearchBaseHolder(int rscType, View itemView) {
        super(itemView);
        this.rscType = rscType;
    }

    public abstract void bind(SearchItemBean item);
}
