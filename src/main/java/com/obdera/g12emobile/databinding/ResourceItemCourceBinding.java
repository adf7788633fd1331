/*
 * Holds the public views and the ResourceItemViewModel variable of the resource course item
 * layout, and the implementation class wires the views and does the binding.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.resource.viewmodel.item.ResourceItemViewModel;

public abstract class ResourceItemCourceBinding extends ViewDataBinding {
  @NonNull
  public final View lineLeft;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvLeftTitle;

  /**
   * Set through the implementation's setViewModel, which reports the change with
   * notifyPropertyChanged(14).
   */
  @Bindable
  protected ResourceItemViewModel mViewModel;

  protected ResourceItemCourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View lineLeft, AppCompatTextView tvDesc, AppCompatTextView tvLeftTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineLeft = lineLeft;
    this.tvDesc = tvDesc;
    this.tvLeftTitle = tvLeftTitle;
  }
}
