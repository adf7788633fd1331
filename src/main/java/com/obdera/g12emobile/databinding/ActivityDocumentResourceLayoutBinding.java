/*
 * Declares the binding type for a document resource screen. It holds the RecyclerView and
 * LinearLayout container that a subclass constructor supplies, plus a bindable ResourceViewModel
 * that subclasses assign.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.g12emobile.resource.viewmodel.ResourceViewModel;

public abstract class ActivityDocumentResourceLayoutBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final LinearLayout container;

  /**
   * Protected, so a subclass setter can store it before requesting a rebind.
   */
  @Bindable
  protected ResourceViewModel viewModel;

  protected ActivityDocumentResourceLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.container = container;
  }
}
