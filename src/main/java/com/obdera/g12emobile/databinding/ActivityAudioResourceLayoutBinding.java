/*
 * Holds the audio resource screen's views (an audio player and a list) with a ResourceViewModel
 * variable; the class is abstract, leaving the binding work to a subclass.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.g12emobile.resource.viewmodel.ResourceViewModel;
import com.obdera.g12emobile.view.MyAudioPlayerView;

public abstract class ActivityAudioResourceLayoutBinding extends ViewDataBinding {
  public final MyAudioPlayerView audioPlayer;

  public final RecyclerView recyclerView;

  @Bindable
  protected ResourceViewModel mViewModel;

  protected ActivityAudioResourceLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MyAudioPlayerView audioPlayer, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioPlayer = audioPlayer;
    this.recyclerView = recyclerView;
  }
}
