/*
 * Base row holder for resource/favourite entries: keeps the type code given at construction for
 * subclasses, which fill the row in bind.
 */
package com.obdera.g12emobile.mine.myresandfav.view.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.g12emobile.mine.myresandfav.entities.MineRscBean.ResultBean.RscBean;

public abstract class MineRscBaseHolder extends RecyclerView.ViewHolder {
    protected int rscType;

    public MineRscBaseHolder(int rscType, View itemView) {
        super(itemView);
        this.rscType = rscType;
    }

    public abstract void bind(RscBean item);
}
