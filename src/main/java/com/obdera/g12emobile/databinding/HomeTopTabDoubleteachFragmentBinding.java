/*
 * Abstract binding base for the double-teach fragment layout: it exposes the RecyclerView passed
 * in by its subclass and holds the DoubleTeachViewModel that
 * HomeTopTabDoubleteachFragmentBindingImpl stores in setViewModel and reads in executeBindings.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.obdera.g12emobile.home.viewmodel.DoubleTeachViewModel;

public abstract class HomeTopTabDoubleteachFragmentBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @Bindable
    protected DoubleTeachViewModel viewModel;

    protected HomeTopTabDoubleteachFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

}
