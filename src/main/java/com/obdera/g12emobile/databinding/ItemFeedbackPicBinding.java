/*
 * Holds the two image views of a feedback picture item, deleteIcon and picture, fixed in the
 * constructor, and the FeedbackPicItemViewModel that a subclass writes in setViewModel and reads
 * when rebinding.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.mine.minehome.FeedbackPicItemViewModel;

public abstract class ItemFeedbackPicBinding extends ViewDataBinding {
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final ImageView picture;
    @Bindable
    protected FeedbackPicItemViewModel mViewModel;

    protected ItemFeedbackPicBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull ImageView deleteIcon, ImageView picture) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteIcon = deleteIcon;
        this.picture = picture;
    }
}
