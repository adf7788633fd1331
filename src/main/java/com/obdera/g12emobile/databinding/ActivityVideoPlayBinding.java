/*
 * Declares the player-view field and the bindable view-model slot for the plain video playback
 * screen; the subclass finds the player view and passes it to the constructor with the base
 * class's local field count.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.researchplatform.coustom.TVideoPlayerView;
import com.obdera.g12emobile.researchplatform.viewmodel.VideoPlayViewModel;

public abstract class ActivityVideoPlayBinding extends ViewDataBinding {
    @NonNull
    public final TVideoPlayerView playerView;
    @Bindable
    protected VideoPlayViewModel mViewModel;

    protected ActivityVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TVideoPlayerView playerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
    }

}
