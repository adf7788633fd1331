/*
 * Base type for a teacher course card binding: it exposes the image, the shadow layout and two
 * text views, and holds the TeacherCourseViewModel a subclass binds into them.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.home.viewmodel.cards.TeacherCourseViewModel;
import com.pritaren.commonlib.view.ShadowLayout;

public abstract class ItemSecondBigShotCourseBinding extends ViewDataBinding {
  @Bindable
  protected TeacherCourseViewModel courseViewModel;

  public final AppCompatImageView imageView;

  public final ShadowLayout shadowLayout;

  public final AppCompatTextView subtitleView;

  public final AppCompatTextView titleView;

  /**
   * Views arrive in the order image, shadow layout, title, subtitle, and are stored as final
   * fields so callers can reach them directly.
   */
  protected ItemSecondBigShotCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageView, ShadowLayout shadowLayout,
      AppCompatTextView titleView, AppCompatTextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.shadowLayout = shadowLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
