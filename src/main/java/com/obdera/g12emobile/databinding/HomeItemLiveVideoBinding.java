/*
 * Abstract base for the live-video row binding. It stores the separator and title views, which a
 * subclass constructor passes in, as public finals. It also keeps a protected @Bindable
 * HomeLivePlayListViewModel reference named viewModel for subclasses to bind from.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class HomeItemLiveVideoBinding extends ViewDataBinding {
    public final View separator;
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    @Bindable
    protected com.obdera.g12emobile.home.viewmodel.item.HomeLivePlayListViewModel viewModel;

    protected HomeItemLiveVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       View separator, androidx.appcompat.widget.AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separator = separator;
        this.titleText = titleText;
    }
}
