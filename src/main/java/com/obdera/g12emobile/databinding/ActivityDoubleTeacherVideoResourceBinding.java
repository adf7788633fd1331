/*
 * Declares the binding type for a double-teacher video resource screen. It holds a
 * BizVideoPlayerView and a RecyclerView supplied to its constructor, plus a bindable
 * DoubleTeacherListViewModel.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.dlbizplayer.video.BizVideoPlayerView;
import com.obdera.g12emobile.resource.viewmodel.DoubleTeacherListViewModel;

public abstract class ActivityDoubleTeacherVideoResourceBinding extends ViewDataBinding {
  public final BizVideoPlayerView playerView;

  public final RecyclerView recyclerView;

  /**
   * No setter is declared here; only this class and its subclasses can assign the model.
   */
  @Bindable
  protected DoubleTeacherListViewModel viewModel;

  protected ActivityDoubleTeacherVideoResourceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BizVideoPlayerView playerView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
    this.recyclerView = recyclerView;
  }
}
