/*
 * Declares the binding type for a double-teacher video course screen. It holds a
 * BizVideoPlayerView and a RecyclerView handed in by a subclass constructor, plus a bindable
 * DoubleCourseListViewModel.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.dlbizplayer.video.BizVideoPlayerView;
import com.obdera.g12emobile.resource.viewmodel.DoubleCourseListViewModel;

public abstract class ActivityDoubleTeacherVideoCourseBinding extends ViewDataBinding {
  public final BizVideoPlayerView playerView;

  public final RecyclerView recyclerView;

  /**
   * Protected, so a subclass setter can store the model before marking it dirty and requesting a
   * rebind.
   */
  @Bindable
  protected DoubleCourseListViewModel viewModel;

  protected ActivityDoubleTeacherVideoCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BizVideoPlayerView playerView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
    this.recyclerView = recyclerView;
  }
}
