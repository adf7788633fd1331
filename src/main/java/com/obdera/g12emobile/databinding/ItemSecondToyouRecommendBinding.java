/*
 * Abstract binding base for a recommended-resource card: it holds the bindable
 * ResourceRecommendItem and the seven views callers can reach by name, covering a cover image, a
 * title bar, a left image frame, a count, a title, a real name and a second title text.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.resource.viewmodel.item.ResourceRecommendItem;

public abstract class ItemSecondToyouRecommendBinding extends ViewDataBinding {
  @Bindable
  protected ResourceRecommendItem mViewModel;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final View vTitleBar;

  @NonNull
  public final FrameLayout flLeftImage;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final AppCompatTextView tvTitleVisible;

  /**
   * Views arrive already cast from the implementation's bindings array; this constructor only
   * stores them and passes the listener slot count up to ViewDataBinding.
   */
  protected ItemSecondToyouRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCover, View vTitleBar, FrameLayout flLeftImage,
      TextView tvCount, TextView tvTitle, TextView tvRealName,
      AppCompatTextView tvTitleVisible) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.vTitleBar = vTitleBar;
    this.flLeftImage = flLeftImage;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
    this.tvRealName = tvRealName;
    this.tvTitleVisible = tvTitleVisible;
  }
}
