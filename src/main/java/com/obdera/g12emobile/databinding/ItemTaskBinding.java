/*
 * Abstract binding base for a task card; it holds the bindable ThemeDetailItem and exposes ivIcon,
 * its only view reachable by name.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.teachandresearch.binding.ThemeDetailItem;

public abstract class ItemTaskBinding extends ViewDataBinding {
  @Bindable
  protected ThemeDetailItem mViewModel;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Stores the already-cast icon view after passing the listener slot count up to ViewDataBinding.
   */
  protected ItemTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
  }
}
