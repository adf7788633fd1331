/*
 * Declares the home-screen binding's public view references and the bindable HomeViewModel. The
 * Impl subclass finds these views in the layout and passes them in through the constructor.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obdera.g12emobile.home.viewmodel.HomeViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class HomeFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final LinearLayout llSearch;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Set through the subclass's setViewModel, which also flags a rebind so that the click
     * commands are attached again.
     */
    @Bindable
    protected HomeViewModel viewModel;

    /**
     * localFieldCount sets how many observable slots the binding can watch; the home Impl passes 0
     * because it watches none.
     */
    protected HomeFragmentBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView ivBack, LinearLayout llSearch, TabLayout tabLayout, TextView tvTitle, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.llSearch = llSearch;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }
}
