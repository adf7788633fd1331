/*
 * Abstract binding base for a task item layout: it holds a frame and two text views handed in at
 * construction, plus a bindable TaskItemViewModel field that subclasses fill.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.researchplatform.viewmodel.taskitem.TaskItemViewModel;

public abstract class TaskItemBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView titleView;

    @Bindable
    protected TaskItemViewModel mViewModel;

    /**
     * Stores the three views unchanged and passes the observable slot count to ViewDataBinding.
     */
    protected TaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, AppCompatTextView subtitleView, AppCompatTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

}
