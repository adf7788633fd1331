/*
 * Abstract base for the course-with-phase row binding. It exposes the line and phase-title views
 * to callers and holds the ItemDoubleHomeCourseViewModel that HomeItemCourseWithPhaseBindingImpl
 * reads when binding.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class HomeItemCourseWithPhaseBinding extends ViewDataBinding {
    public final View lineLeft;
    public final androidx.appcompat.widget.AppCompatTextView phaseTitle;

    /**
     * Written by the subclass's setViewModel, which also raises the property-change notification.
     */
    @Bindable
    protected com.obdera.g12emobile.home.viewmodel.item.ItemDoubleHomeCourseViewModel mViewModel;

    protected HomeItemCourseWithPhaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             View lineLeft, androidx.appcompat.widget.AppCompatTextView phaseTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineLeft = lineLeft;
        this.phaseTitle = phaseTitle;
    }
}
