package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.home.viewmodel.cards.DoubleHomeCourseViewModel;
import com.pritaren.commonlib.view.ShadowLayout;

/**
 * Holds the view references of the course item layout and its DoubleHomeCourseViewModel variable.
 * The subclass supplies the binding logic.
 */
public abstract class ItemSecondPhaseCourseBinding extends ViewDataBinding {
  @Bindable
  protected DoubleHomeCourseViewModel viewModel;

  public final AppCompatImageView coverImage;

  public final ShadowLayout shadowLayout;

  public final AppCompatTextView subtitleView;

  public final AppCompatTextView titleView;

  /**
   * Views are final and set once from the inflated root. _localFieldCount tells the base how many
   * observables the subclass watches.
   */
  protected ItemSecondPhaseCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView coverImage, ShadowLayout shadowLayout,
      AppCompatTextView subtitleView, AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.shadowLayout = shadowLayout;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }
}
