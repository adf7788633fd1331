/*
 * Base binding for this course item layout: it exposes the line_left and tv_left_title views as
 * final fields and holds a bindable ItemDoubleTeachRenDaUniversityViewModel for a concrete
 * subclass to observe.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.home.viewmodel.item.ItemDoubleTeachRenDaUniversityViewModel;

public abstract class HomeItemRenminUnivercityCourseBinding extends ViewDataBinding {
    public final View lineLeft;
    public final AppCompatTextView tvLeftTitle;

    @Bindable
    protected ItemDoubleTeachRenDaUniversityViewModel viewModel;

    protected HomeItemRenminUnivercityCourseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View lineLeft
            , AppCompatTextView tvLeftTitle
    ) {
        // _localFieldCount goes straight to ViewDataBinding and sets how many observable slots a
        // subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.lineLeft = lineLeft;
        this.tvLeftTitle = tvLeftTitle;
    }
}
