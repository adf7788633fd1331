package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.home.viewmodel.cards.RenDaUniversityViewModel;

/**
 * Holds the root layout of the item and its RenDaUniversityViewModel variable. The subclass binds
 * the cover image and the click.
 */
public abstract class ItemSecondRendaUniversityCourseBinding extends ViewDataBinding {
  @Bindable
  protected RenDaUniversityViewModel viewModel;

  public final RelativeLayout rootLayout;

  protected ItemSecondRendaUniversityCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
