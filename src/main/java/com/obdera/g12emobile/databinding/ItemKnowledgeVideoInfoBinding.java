/*
 * Abstract binding base for one video header row. It stores the play icon, the title container and
 * five text views, plus a bindable KnowledgeVideoHeaderViewModel, all set by a concrete binding
 * through the constructor after ViewDataBinding has received the root.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.mine.myresandfav.viewmodel.KnowledgeVideoHeaderViewModel;

/**
 * Base for the header row of a knowledge group's video list (item_knowledge_video_info).
 */
public abstract class ItemKnowledgeVideoInfoBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivLeftPlay;

    @NonNull
    public final RelativeLayout rlPointTitle;

    @NonNull
    public final TextView actionTextView;

    @NonNull
    public final TextView tvAllPlayTitle;

    @NonNull
    public final TextView realNameView;

    @NonNull
    public final TextView videoTitleView;

    @NonNull
    public final TextView uploadDateView;

    /**
     * The bindable field here is named videoViewModel, not mViewModel, so its BR property id is
     * derived from that name.
     */
    @Bindable
    protected KnowledgeVideoHeaderViewModel videoViewModel;

    /**
     * The last five parameters are all TextView, so swapping any two of them compiles silently and
     * puts data in the wrong view.
     */
    protected ItemKnowledgeVideoInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivLeftPlay, RelativeLayout rlPointTitle, TextView actionTextView, TextView tvAllPlayTitle,
            TextView realNameView, TextView videoTitleView, TextView uploadDateView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLeftPlay = ivLeftPlay;
        this.rlPointTitle = rlPointTitle;
        this.actionTextView = actionTextView;
        this.tvAllPlayTitle = tvAllPlayTitle;
        this.realNameView = realNameView;
        this.videoTitleView = videoTitleView;
        this.uploadDateView = uploadDateView;
    }
}
