/*
 * Declares the binding for one task comment row: a bindable comment view model and the commentText
 * view, which a subclass passes in after locating it in the layout.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.researchplatform.viewmodel.taskitem.TaskCommentItemViewModel;

public abstract class TaskItemCommentBinding extends ViewDataBinding {
    /**
     * Starts null, is set by the subclass setter and is read once per rebind.
     */
    @Bindable
    protected TaskCommentItemViewModel mCommentViewModel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView commentText;

    protected TaskItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView commentText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentText = commentText;
    }
}
