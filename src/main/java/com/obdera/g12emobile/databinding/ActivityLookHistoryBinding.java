/*
 * Abstract base for the history screen's binding: it holds the bindable MineViewModel and exposes
 * the list and title bar as public final views, which a subclass supplies through this constructor
 * together with its observable slot count.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.g12emobile.mine.minehome.MineViewModel;

public abstract class ActivityLookHistoryBinding extends ViewDataBinding {
    @Bindable
    protected MineViewModel mViewModel;
    public final RecyclerView recyclerView;
    public final RelativeLayout titleBar;
    protected ActivityLookHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, RelativeLayout titleBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }
}
