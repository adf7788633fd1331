/*
 * Declares the theme-list screen binding, which holds the bindable ThemeListViewModel and three
 * views that callers reach directly. Filling the views with values is left to a concrete subclass.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.teachandresearch.viewmodel.ThemeListViewModel;

public abstract class ActivityThemeListBinding extends ViewDataBinding {

    @Bindable
    protected ThemeListViewModel mViewModel;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerview;
    @NonNull
    public final android.widget.RelativeLayout titleLayout;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout verticaltextviewPlanRv;

    /**
     * _localFieldCount sizes the base class's table of observable registrations that the subclass
     * uses.
     */
    protected ActivityThemeListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerview
        , android.widget.RelativeLayout titleLayout
        , com.scwang.smartrefresh.layout.SmartRefreshLayout verticaltextviewPlanRv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerview = recyclerview;
        this.titleLayout = titleLayout;
        this.verticaltextviewPlanRv = verticaltextviewPlanRv;
    }
}
