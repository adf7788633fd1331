/*
 * Base type for a player list item binding: it exposes the root ConstraintLayout, the cover image
 * and the ShadowLayout wrapping them, and holds the MineVideoItemViewModel a subclass binds.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.mine.minehome.MineVideoItemViewModel;

public abstract class ItemNewLookPlayerBinding extends ViewDataBinding {
  @Bindable
  protected MineVideoItemViewModel playerViewModel;

  public final ImageView coverImage;

  public final ConstraintLayout rootLayout;

  public final com.pritaren.commonlib.view.ShadowLayout shadowLayout;

  /**
   * The parameter order, root layout, then cover image, then shadow layout, differs from the field
   * declaration order, and callers pass views in this order.
   */
  protected ItemNewLookPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView coverImage,
      com.pritaren.commonlib.view.ShadowLayout shadowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.coverImage = coverImage;
    this.shadowLayout = shadowLayout;
  }
}
