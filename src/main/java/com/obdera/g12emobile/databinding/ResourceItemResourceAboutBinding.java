/*
 * Declares the left line, the left title and the list view of a resource-about section. It also
 * holds the view-model slot that the generated subclass reads to fill the list and set its
 * orientation.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.g12emobile.resource.viewmodel.item.ItemResourceViewModel;

public abstract class ResourceItemResourceAboutBinding extends ViewDataBinding {
  public final View leftLineView;

  public final RecyclerView recyclerView;

  public final AppCompatTextView leftTitleView;

  /**
   * Set through the subclass's setViewModel, which marks bit 0x4 and requests a rebind.
   */
  @Bindable
  protected ItemResourceViewModel viewModel;

  protected ResourceItemResourceAboutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View leftLineView, RecyclerView recyclerView,
      AppCompatTextView leftTitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftLineView = leftLineView;
    this.recyclerView = recyclerView;
    this.leftTitleView = leftTitleView;
  }
}
