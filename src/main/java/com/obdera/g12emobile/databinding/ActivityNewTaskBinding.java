/*
 * Abstract base for the new-task screen's binding. It exposes five views of the parsed layout as
 * public final fields and holds the NewTaskViewModel the layout reads. A subclass builds the view
 * array and passes these views and its observable-field count up through the protected
 * constructor.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.teachandresearch.viewmodel.NewTaskViewModel;

public abstract class ActivityNewTaskBinding extends ViewDataBinding {
    public final EditText nameEdit;
    public final RelativeLayout titleBar;
    public final AppCompatTextView saveText;
    public final AppCompatTextView cancelText;
    public final View nameLine;
    @Bindable
    protected NewTaskViewModel viewModel;

    protected ActivityNewTaskBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText nameEdit
            , RelativeLayout titleBar
            , AppCompatTextView saveText
            , AppCompatTextView cancelText
            , View nameLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameEdit = nameEdit;
        this.titleBar = titleBar;
        this.saveText = saveText;
        this.cancelText = cancelText;
        this.nameLine = nameLine;
    }
}
