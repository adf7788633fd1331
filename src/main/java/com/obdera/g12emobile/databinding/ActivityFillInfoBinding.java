/*
 * Holds a layout's title bar and three plain views, plus a FillInfoViewModel field marked
 * @Bindable. The constructor forwards the binding component, root and observable slot count to
 * ViewDataBinding and keeps the four views in final fields.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.teachandresearch.viewmodel.FillInfoViewModel;

public abstract class ActivityFillInfoBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout titleBar;

    @NonNull
    public final View firstView;

    @NonNull
    public final View secondView;

    @NonNull
    public final View thirdView;

    @Bindable
    protected FillInfoViewModel viewModel;

    protected ActivityFillInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout titleBar, View firstView, View secondView, View thirdView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

}
