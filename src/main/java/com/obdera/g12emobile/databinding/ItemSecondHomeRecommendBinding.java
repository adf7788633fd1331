package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.home.viewmodel.cards.RecommendCardViewModel;
import com.pritaren.commonlib.view.ShadowLayout;
import com.pritaren.commonlib.view.connerlayout.RoundImageView;

/**
 * Holds the view references of the recommend card item layout and its RecommendCardViewModel
 * variable. The two-level subclass fills in the views and the binding logic.
 */
public abstract class ItemSecondHomeRecommendBinding extends ViewDataBinding {
  @Bindable
  protected RecommendCardViewModel viewModel;

  public final RoundImageView coverImage;

  public final ImageView noInterestIcon;

  public final LinearLayout contentLayout;

  public final RelativeLayout backgroundLayout;

  public final ShadowLayout shadowLayout;

  public final AppCompatTextView titleView;

  public final AppCompatTextView tagView;

  public final AppCompatTextView levelView;

  public final AppCompatTextView subtitleView;

  public final AppCompatTextView nameView;

  /**
   * _localFieldCount is the number of observables the subclass watches. Every view argument must
   * be the instance from the inflated root, because the fields are final and set only here.
   */
  protected ItemSecondHomeRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundImageView coverImage, ImageView noInterestIcon,
      LinearLayout contentLayout, RelativeLayout backgroundLayout, ShadowLayout shadowLayout,
      AppCompatTextView titleView, AppCompatTextView tagView, AppCompatTextView levelView,
      AppCompatTextView subtitleView, AppCompatTextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.noInterestIcon = noInterestIcon;
    this.contentLayout = contentLayout;
    this.backgroundLayout = backgroundLayout;
    this.shadowLayout = shadowLayout;
    this.titleView = titleView;
    this.tagView = tagView;
    this.levelView = levelView;
    this.subtitleView = subtitleView;
    this.nameView = nameView;
  }
}
