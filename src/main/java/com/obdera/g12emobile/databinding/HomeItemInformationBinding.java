/*
 * Abstract base for the information row binding. It holds the HomeTopNewsItemViewModel that
 * HomeItemInformationBindingImpl reads, and it exposes no views of its own.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.home.viewmodel.item.HomeTopNewsItemViewModel;

public abstract class HomeItemInformationBinding extends ViewDataBinding {
    @Bindable
    protected HomeTopNewsItemViewModel mViewModel;

    protected HomeItemInformationBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
