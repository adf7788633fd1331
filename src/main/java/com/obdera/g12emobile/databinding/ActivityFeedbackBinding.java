/*
 * Holds a feedback form's views: two edit texts, a pictures layout and recycler view, a title bar
 * and a divider, plus a FeedbackViewModel field. The subclass passes all six views through the
 * constructor, and the final fields fix them for the life of the binding.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.g12emobile.mine.minehome.FeedbackViewModel;
import com.pritaren.commonlib.view.ClearableEditText;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {

    @NonNull
    public final ClearableEditText ideaEditText;

    @NonNull
    public final AppCompatEditText mobileEditText;

    @NonNull
    public final LinearLayout picsLayout;

    @NonNull
    public final RecyclerView picsRecycler;

    @NonNull
    public final RelativeLayout titleBar;

    @NonNull
    public final View lineView;

    /**
     * Set and observed through the subclass's setViewModel, which rereads every value from it.
     */
    @Bindable
    protected FeedbackViewModel viewModel;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass may
     * register.
     */
    protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, ClearableEditText ideaEditText, AppCompatEditText mobileEditText, LinearLayout picsLayout, RecyclerView picsRecycler, RelativeLayout titleBar, View lineView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ideaEditText = ideaEditText;
        this.mobileEditText = mobileEditText;
        this.picsLayout = picsLayout;
        this.picsRecycler = picsRecycler;
        this.titleBar = titleBar;
        this.lineView = lineView;
    }

}
