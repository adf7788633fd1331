/*
 * Declares the views and the bindable item that the special-course list binding exposes. The Impl
 * subclass supplies the two header views found by id and stores the model in item.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.home.viewmodel.item.ItemDoubleTeachSpecialCourseViewModel;

public abstract class HomeDoubleTeachSpecialCourseBinding extends ViewDataBinding {

    @NonNull
    public final View lineLeft;
    @NonNull
    public final AppCompatTextView tvLeftTitle;
    /**
     * The Impl subclass reads this on each bind pass, and only its setItem assigns it.
     */
    @Bindable
    protected ItemDoubleTeachSpecialCourseViewModel item;

    protected HomeDoubleTeachSpecialCourseBinding(Object bindingComponent, View root, int localFieldCount, @NonNull View lineLeft, @NonNull AppCompatTextView tvLeftTitle) {
        super(bindingComponent, root, localFieldCount);
        this.lineLeft = lineLeft;
        this.tvLeftTitle = tvLeftTitle;
    }
}
