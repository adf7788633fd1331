/*
 * Holds the view references and the @Bindable view model for the knowledge video list screen. The
 * binding implementation fills these fields from its mapped views and binds against them.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.dlbizplayer.video.BizVideoPlayerView;
import com.obdera.g12emobile.mine.myresandfav.viewmodel.MyKnowledgeVideoListViewModel;

public abstract class ActivityMyKnowledgeVideoListBinding extends ViewDataBinding {
    public final LinearLayout checkLayout;
    public final BizVideoPlayerView playerView;
    public final RecyclerView recyclerView;
    public final TextView tvCheckAll;
    public final TextView tvDel;
    /**
     * Written by the implementation's setViewModel and read at the start of each executeBindings
     * pass.
     */
    @Bindable
    protected MyKnowledgeVideoListViewModel viewModel;

    /**
     * The local field count tells the base class how many observed-object slots to keep; the
     * implementation passes 6.
     */
    protected ActivityMyKnowledgeVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout checkLayout
        , BizVideoPlayerView playerView
        , RecyclerView recyclerView
        , TextView tvCheckAll
        , TextView tvDel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkLayout = checkLayout;
        this.playerView = playerView;
        this.recyclerView = recyclerView;
        this.tvCheckAll = tvCheckAll;
        this.tvDel = tvDel;
    }
}
