/*
 * Abstract binding base for a theme item; it holds the bindable ThemeItem and exposes ivIcon as
 * its only view reachable by name.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.teachandresearch.binding.ThemeItem;

public abstract class ItemThemeLayoutBinding extends ViewDataBinding {
  @Bindable
  protected ThemeItem mViewModel;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Stores the icon view after handing the binding component, root and listener slot count to
   * ViewDataBinding.
   */
  protected ItemThemeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
  }
}
