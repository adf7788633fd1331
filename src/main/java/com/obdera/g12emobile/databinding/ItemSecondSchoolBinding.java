/*
 * Abstract binding base for a school-name item; it holds the bindable SchoolListItemViewModel that
 * ItemSecondSchoolBindingImpl reads.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.home.viewmodel.cards.SchoolListItemViewModel;

public abstract class ItemSecondSchoolBinding extends ViewDataBinding {
  /**
   * Assigned through setViewModel in the implementation, which also flags it dirty.
   */
  @Bindable
  protected SchoolListItemViewModel mViewModel;

  protected ItemSecondSchoolBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
