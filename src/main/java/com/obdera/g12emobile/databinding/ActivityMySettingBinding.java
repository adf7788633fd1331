/*
 * Holds four view references and the @Bindable SettingViewModel for a settings screen, for an
 * implementation subclass to fill from its mapped views and bind against.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.mine.viewmodel.SettingViewModel;

public abstract class ActivityMySettingBinding extends ViewDataBinding {
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivAction;
    public final RelativeLayout settingRow;
    public final RelativeLayout layoutSecond;
    /**
     * Left for a subclass to write and bind; nothing in this class reads it.
     */
    @Bindable
    protected SettingViewModel mViewModel;

    /**
     * Stores each view as passed. The local field count sets how many observed-object slots the
     * base class keeps.
     */
    protected ActivityMySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView ivBack
        , AppCompatImageView ivAction
        , RelativeLayout settingRow
        , RelativeLayout layoutSecond
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivAction = ivAction;
        this.settingRow = settingRow;
        this.layoutSecond = layoutSecond;
    }
}
