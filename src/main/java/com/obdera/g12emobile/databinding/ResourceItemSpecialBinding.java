/*
 * Declares a layout binding with no exposed views, holding only the resource item that the
 * generated subclass reads to fill its text.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.resource.viewmodel.item.ResourceItem;

public abstract class ResourceItemSpecialBinding extends ViewDataBinding {
  @Bindable
  protected ResourceItem item;

  protected ResourceItemSpecialBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
