package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.mine.viewmodel.item.SecondResourceItemViewModel;
import com.pritaren.commonlib.view.connerlayout.RCRelativeLayout;

/**
 * Holds the icon and rounded root layout of the resource item, with its
 * SecondResourceItemViewModel variable.
 */
public abstract class ItemSecondResourceAboutBinding extends ViewDataBinding {
  @Bindable
  protected SecondResourceItemViewModel viewModel;

  public final ImageView iconView;

  public final RCRelativeLayout rootLayout;

  /**
   * Both views are final and set once here from the inflated root.
   */
  protected ItemSecondResourceAboutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconView, RCRelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.rootLayout = rootLayout;
  }
}
