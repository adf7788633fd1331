/*
 * Declares typed references to sixteen views of a layout, together with a bindable MineViewModel.
 * The constructor only stores the views a subclass passes in, and the subclass decides how they
 * are located and what they show.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.g12emobile.mine.minehome.MineViewModel;
import com.pritaren.commonlib.view.ShadowLayout;

public abstract class MineFragmentBinding extends ViewDataBinding {
    public final ImageView avatarImage;
    public final ImageView settingsImage;
    public final ImageView messageImage;
    public final View statusBarView;
    public final View topDivider;
    public final LinearLayout favoriteLayout;
    public final RecyclerView menuRecycler;
    public final ShadowLayout headerShadowLayout;
    public final TextView nickNameText;
    public final TextView levelText;
    public final TextView signatureText;
    public final androidx.appcompat.widget.AppCompatTextView resourceCountText;
    public final androidx.appcompat.widget.AppCompatTextView favoriteCountText;
    public final androidx.appcompat.widget.AppCompatTextView historyCountText;
    public final TextView vipText;
    public final androidx.appcompat.widget.AppCompatImageView vipIcon;
    @Bindable
    protected MineViewModel mViewModel;

    /**
     * The parameters must be passed in this exact order, and each is stored once in its final
     * field. Neighbours share types such as ImageView, TextView and AppCompatTextView, so swapping
     * two of them still compiles but wires the wrong view.
     */
    protected MineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarImage
        , ImageView settingsImage
        , ImageView messageImage
        , View statusBarView
        , View topDivider
        , LinearLayout favoriteLayout
        , RecyclerView menuRecycler
        , ShadowLayout headerShadowLayout
        , TextView nickNameText
        , TextView levelText
        , TextView signatureText
        , androidx.appcompat.widget.AppCompatTextView resourceCountText
        , androidx.appcompat.widget.AppCompatTextView favoriteCountText
        , androidx.appcompat.widget.AppCompatTextView historyCountText
        , TextView vipText
        , androidx.appcompat.widget.AppCompatImageView vipIcon
    ) {
        // _localFieldCount sizes the set of observable fields that a subclass can register for
        // change callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.settingsImage = settingsImage;
        this.messageImage = messageImage;
        this.statusBarView = statusBarView;
        this.topDivider = topDivider;
        this.favoriteLayout = favoriteLayout;
        // menuRecycler is only stored here; it gets no adapter or layout manager in this class.
        this.menuRecycler = menuRecycler;
        this.headerShadowLayout = headerShadowLayout;
        this.nickNameText = nickNameText;
        this.levelText = levelText;
        this.signatureText = signatureText;
        this.resourceCountText = resourceCountText;
        this.favoriteCountText = favoriteCountText;
        this.historyCountText = historyCountText;
        this.vipText = vipText;
        this.vipIcon = vipIcon;
    }
}
