/*
 * Abstract base for the member lookup screen's binding. It holds the bindable
 * LookUpMemberViewModel and exposes the list, title bar and title text views as public final
 * fields; subclasses pass these views and their observable slot count through the protected
 * constructor.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.g12emobile.teachandresearch.viewmodel.LookUpMemberViewModel;

public abstract class ActivityLookUpMemberBinding extends ViewDataBinding {
    @Bindable
    protected LookUpMemberViewModel mViewModel;
    public final RecyclerView recyclerView;
    public final RelativeLayout titleBar;
    public final AppCompatTextView titleText;
    protected ActivityLookUpMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, RelativeLayout titleBar, AppCompatTextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.titleText = titleText;
    }
}
