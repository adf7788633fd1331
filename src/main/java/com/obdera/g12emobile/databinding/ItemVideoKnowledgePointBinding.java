/*
 * Declares the view references and the bindable view model for a video knowledge-point list item;
 * the constructor only stores the views it is handed, and a subclass decides how they are found
 * and what they show.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.mine.myresandfav.viewmodel.KnowledgePointItemViewModel;

public abstract class ItemVideoKnowledgePointBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final androidx.appcompat.widget.AppCompatImageView selectImage;
    public final ImageView videoImage;
    public final RelativeLayout videoImageLayout;
    public final TextView endTimeText;
    public final TextView titleText;
    public final TextView partNameText;
    public final TextView realNameText;
    @Bindable
    protected KnowledgePointItemViewModel mViewModel;

    protected ItemVideoKnowledgePointBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , androidx.appcompat.widget.AppCompatImageView selectImage
        , ImageView videoImage
        , RelativeLayout videoImageLayout
        , TextView endTimeText
        , TextView titleText
        , TextView partNameText
        , TextView realNameText
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass may
        // register for change callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.selectImage = selectImage;
        this.videoImage = videoImage;
        this.videoImageLayout = videoImageLayout;
        this.endTimeText = endTimeText;
        this.titleText = titleText;
        this.partNameText = partNameText;
        this.realNameText = realNameText;
    }
}
