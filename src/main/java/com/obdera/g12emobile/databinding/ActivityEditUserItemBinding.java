/*
 * Holds the title bar and a divider view of a layout, plus a UserInfoViewModel field; the subclass
 * fills the views through the constructor and binds the view model.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.mine.viewmodel.UserInfoViewModel;

public abstract class ActivityEditUserItemBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout titleBar;

    @NonNull
    public final View viewLineTwo;

    @Bindable
    protected UserInfoViewModel viewModel;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass may
     * register.
     */
    protected ActivityEditUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout titleBar, View viewLineTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.viewLineTwo = viewLineTwo;
    }

}
