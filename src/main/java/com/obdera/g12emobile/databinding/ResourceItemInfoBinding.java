/*
 * Declares the five text views and the view-model slot of a resource info item row. A generated
 * subclass passes the views in through the constructor and fills them from the stored view model
 * each time its bindings run.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.resource.viewmodel.item.ResourceActionViewModel;

public abstract class ResourceItemInfoBinding extends ViewDataBinding {
  public final TextView countView;

  public final TextView uploadDateView;

  public final TextView titleView;

  public final TextView badgeView;

  public final TextView realNameView;

  /**
   * The subclass writes this field in setItem together with dirty bit 0x4, so assigning it
   * directly would not schedule a rebind.
   */
  @Bindable
  protected ResourceActionViewModel infoViewModel;

  protected ResourceItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countView, TextView uploadDateView, TextView titleView, TextView badgeView,
      TextView realNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countView = countView;
    this.uploadDateView = uploadDateView;
    this.titleView = titleView;
    this.badgeView = badgeView;
    this.realNameView = realNameView;
  }
}
