/*
 * Declares the views and the view model for the task detail screen and leaves all binding logic to
 * a subclass. The subclass locates the seven views and hands them to the constructor. The
 * constructor stores them and passes the count of observable slots on to ViewDataBinding.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.obdera.g12emobile.researchplatform.coustom.ExpandableTextView;
import com.obdera.g12emobile.researchplatform.viewmodel.TaskDetailViewModel;

abstract public class ActivityTaskDetalBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final ExpandableTextView description;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final XTabLayout tabLayout;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final ViewPager viewPager;
    @Bindable
    protected TaskDetailViewModel viewModel;

    protected ActivityTaskDetalBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , ExpandableTextView description
        , RelativeLayout titleBar
        , XTabLayout tabLayout
        , CoordinatorLayout coordinator
        , androidx.appcompat.widget.Toolbar toolbar
        , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.description = description;
        this.titleBar = titleBar;
        this.tabLayout = tabLayout;
        this.coordinator = coordinator;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
