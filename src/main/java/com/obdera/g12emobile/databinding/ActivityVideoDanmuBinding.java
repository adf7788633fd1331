/*
 * Declares the views and the view-model slot for the barrage video screen's binding: the barrage
 * overlay, the comment area, the player view and a frame view, each set once in the constructor.
 * The subclass does the view lookup and fills mViewModel.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.researchplatform.barrage.BarrageView;
import com.obdera.g12emobile.researchplatform.coustom.TBizVideoPlayerView;
import com.obdera.g12emobile.researchplatform.viewmodel.VideoDanmuViewModel;

public abstract class ActivityVideoDanmuBinding extends ViewDataBinding {
    @NonNull
    public final BarrageView barrage;
    @NonNull
    public final LinearLayout commentLayout;
    @NonNull
    public final TBizVideoPlayerView playerView;
    @NonNull
    public final View frameView;
    @Bindable
    protected VideoDanmuViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observables may be registered; the subclass
     * passes 1.
     */
    protected ActivityVideoDanmuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BarrageView barrage
        , LinearLayout commentLayout
        , TBizVideoPlayerView playerView
        , View frameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrage = barrage;
        this.commentLayout = commentLayout;
        this.playerView = playerView;
        this.frameView = frameView;
    }

}
