/*
 * Declares the top-banner item binding with a bindable ItemHomeTopBannerViewModel and no view
 * references, so it adds nothing to the base constructor.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.home.viewmodel.item.ItemHomeTopBannerViewModel;

public abstract class HomeItemBannerBinding extends ViewDataBinding {

    @Bindable
    protected ItemHomeTopBannerViewModel mViewModel;

    protected HomeItemBannerBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
