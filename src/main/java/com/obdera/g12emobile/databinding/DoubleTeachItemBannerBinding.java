/*
 * Abstract base binding for a banner item layout. It holds the bindable
 * ItemDoubleTeachBannerViewModel, and the Impl subclass supplies the views and the binding logic.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.home.viewmodel.item.ItemDoubleTeachBannerViewModel;

public abstract class DoubleTeachItemBannerBinding extends ViewDataBinding {
    @Bindable
    protected ItemDoubleTeachBannerViewModel mItem;

    protected DoubleTeachItemBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
