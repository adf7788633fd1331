/*
 * Declares the image view and the RecyclerView of a task fragment layout together with its task
 * fragment view-model slot; a generated subclass passes the views in through the constructor.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.g12emobile.researchplatform.viewmodel.TaskFragmentViewModel;

public abstract class TaskFragmentBinding extends ViewDataBinding {
  public final AppCompatImageView imageView;

  public final RecyclerView recyclerView;

  @Bindable
  protected TaskFragmentViewModel viewModel;

  protected TaskFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }
}
