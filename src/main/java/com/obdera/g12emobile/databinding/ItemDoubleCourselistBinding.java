/*
 * Holds the views and view model shared by the double course list row bindings: lineLeft,
 * titleView and timeView are fixed in the constructor, and a subclass writes mViewModel in
 * setViewModel and reads it when rebinding.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.resource.viewmodel.item.DoubleTeacherItemViewModel;

public abstract class ItemDoubleCourselistBinding extends ViewDataBinding {
    @NonNull
    public final View lineLeft;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView timeView;
    @Bindable
    protected DoubleTeacherItemViewModel mViewModel;

    /**
     * _localFieldCount is how many observables the subclass watches.
     */
    protected ItemDoubleCourselistBinding(Object _bindingComponent, View _root, int _localFieldCount, View lineLeft, TextView titleView, AppCompatTextView timeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineLeft = lineLeft;
        this.titleView = titleView;
        this.timeView = timeView;
    }
}
