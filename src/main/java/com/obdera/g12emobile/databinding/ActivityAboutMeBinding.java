/*
 * Holds the About Me layout's view references and its SettingViewModel variable; the concrete
 * subclass builds this object and does the binding.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.mine.viewmodel.SettingViewModel;

public abstract class ActivityAboutMeBinding extends ViewDataBinding {
  public final ImageView ivImage;

  public final RelativeLayout rlTitlebar;

  /**
   * Changed through setViewModel in the subclass, which marks the binding dirty and schedules a
   * rebind.
   */
  @Bindable
  protected SettingViewModel mViewModel;

  protected ActivityAboutMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, RelativeLayout rlTitlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.rlTitlebar = rlTitlebar;
  }
}
