/*
 * Base binding for the recommend item layout: it exposes the line_left and tv_left_title views as
 * final fields and holds the bindable ItemRecommendHomeTopViewModel that
 * HomeItemRecommendBindingImpl observes and writes.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.home.viewmodel.item.ItemRecommendHomeTopViewModel;

public abstract class HomeItemRecommendBinding extends ViewDataBinding {
    public final View lineLeft;
    public final AppCompatTextView tvLeftTitle;

    @Bindable
    protected ItemRecommendHomeTopViewModel viewModel;

    protected HomeItemRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View lineLeft
            , AppCompatTextView tvLeftTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineLeft = lineLeft;
        this.tvLeftTitle = tvLeftTitle;
    }
}
