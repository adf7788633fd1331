/*
 * Declares the binding for one video comment row: a bindable DanmuItemViewModel and the
 * commentDelete text view, which a subclass passes in after locating it.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.researchplatform.viewmodel.taskitem.DanmuItemViewModel;

public abstract class VideoItemCommentBinding extends ViewDataBinding {
    /**
     * Starts null until a view model is set on this row.
     */
    @Bindable
    protected DanmuItemViewModel mVideoCommentViewModel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView commentDelete;

    protected VideoItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView commentDelete
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentDelete = commentDelete;
    }
}
