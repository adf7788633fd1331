/*
 * Abstract binding base for the add-member item layout: it exposes the root RelativeLayout and the
 * title text view that a subclass passes to its constructor, and holds the AddMemberItem view
 * model that such a subclass binds to those views.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.obdera.g12emobile.teachandresearch.binding.AddMemberItem;

public abstract class ItemAddMemberBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected AddMemberItem viewModel;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;

    protected ItemAddMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout rootLayout
        , androidx.appcompat.widget.AppCompatTextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

}
