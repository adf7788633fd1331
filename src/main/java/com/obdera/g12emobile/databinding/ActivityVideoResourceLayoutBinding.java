/*
 * Declares the fields for the video resource screen's binding: a player view, a resource
 * RecyclerView and a bindable ResourceViewModel slot. A subclass locates both views and passes
 * them, with its local field count, to the constructor, which stores them once.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.dlbizplayer.video.BizVideoPlayerView;
import com.obdera.g12emobile.resource.viewmodel.ResourceViewModel;

public abstract class ActivityVideoResourceLayoutBinding extends ViewDataBinding {
    @NonNull
    public final BizVideoPlayerView playerView;
    @NonNull
    public final RecyclerView resourceList;
    @Bindable
    protected ResourceViewModel mViewModel;

    protected ActivityVideoResourceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BizVideoPlayerView playerView
        , RecyclerView resourceList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
        this.resourceList = resourceList;
    }

}
