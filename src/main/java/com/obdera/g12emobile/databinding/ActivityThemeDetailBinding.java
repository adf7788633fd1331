/*
 * Abstract data-binding base for the theme detail screen, keeping one final reference per view
 * that has an id and a bindable view model field. A concrete subclass passes the inflated root and
 * each view to the constructor. The constructor hands the root, binding component and observable
 * count to ViewDataBinding and then stores the views, so they can be used as soon as construction
 * ends.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.teachandresearch.viewmodel.ThemeDetailViewModel;

/**
 * Holds the views that have ids in the theme detail layout and the bound ThemeDetailViewModel.
 * Concrete bindings fill these in.
 */
public abstract class ActivityThemeDetailBinding extends ViewDataBinding {

    @Bindable
    protected ThemeDetailViewModel mViewModel;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collspingToolbar;
    @NonNull
    public final com.obdera.g12emobile.view.EmptyTipView emptyTipView;
    @NonNull
    public final com.obdera.g12emobile.researchplatform.coustom.ExpandableTextView expandableTextView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivZytz;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout rlTaskLayout;
    @NonNull
    public final android.widget.RelativeLayout rlTitlebar;
    @NonNull
    public final android.widget.RelativeLayout rlUserLayout;
    /**
     * Despite its name, this field holds a SmartRefreshLayout, the pull-to-refresh container, not
     * a text view.
     */
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout verticaltextviewPlanRv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPlanDesc;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTaskDesc;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRealName;
    @NonNull
    public final View vLine;
    @NonNull
    public final View vVerticalLine;

    /**
     * _localFieldCount is the number of observables the concrete binding will register.
     */
    protected ActivityThemeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.CollapsingToolbarLayout collspingToolbar
        , com.obdera.g12emobile.view.EmptyTipView emptyTipView
        , com.obdera.g12emobile.researchplatform.coustom.ExpandableTextView expandableTextView
        , androidx.appcompat.widget.AppCompatImageView ivZytz
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.RelativeLayout rlTaskLayout
        , android.widget.RelativeLayout rlTitlebar
        , android.widget.RelativeLayout rlUserLayout
        , com.scwang.smartrefresh.layout.SmartRefreshLayout verticaltextviewPlanRv
        , androidx.appcompat.widget.AppCompatTextView tvPlanDesc
        , androidx.appcompat.widget.AppCompatTextView tvTaskDesc
        , androidx.appcompat.widget.AppCompatTextView tvRealName
        , View vLine
        , View vVerticalLine
    ) {
        // The super call must come first, as Java requires. ViewDataBinding keeps the root here
        // and uses _localFieldCount to size its set of listeners for observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is assigned exactly once, since the fields are final. The @NonNull annotations
        // promise that every argument passed by the concrete binding is non-null.
        this.collspingToolbar = collspingToolbar;
        this.emptyTipView = emptyTipView;
        this.expandableTextView = expandableTextView;
        this.ivZytz = ivZytz;
        this.recyclerView = recyclerView;
        this.rlTaskLayout = rlTaskLayout;
        this.rlTitlebar = rlTitlebar;
        this.rlUserLayout = rlUserLayout;
        this.verticaltextviewPlanRv = verticaltextviewPlanRv;
        this.tvPlanDesc = tvPlanDesc;
        this.tvTaskDesc = tvTaskDesc;
        this.tvRealName = tvRealName;
        this.vLine = vLine;
        this.vVerticalLine = vVerticalLine;
    }
}
