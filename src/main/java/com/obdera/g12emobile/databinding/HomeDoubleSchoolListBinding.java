/*
 * Abstract base binding for a school-list item layout. It exposes the divider view and the title
 * text view as public fields, which the subclass hands in through the constructor, and holds the
 * bindable ItemDoubleTeachSchoolListViewModel.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.home.viewmodel.item.ItemDoubleTeachSchoolListViewModel;

public abstract class HomeDoubleSchoolListBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatTextView title;
    @Bindable
    protected ItemDoubleTeachSchoolListViewModel schoolListViewModel;

    /**
     * The divider and title views come from the subclass, which locates them in the inflated root,
     * and they are kept as final fields.
     */
    protected HomeDoubleSchoolListBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.title = title;
    }
}
