/*
 * Base type for a member description item binding: it exposes no views and only holds the
 * LookUpMemberItem set through the subclass.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.teachandresearch.binding.LookUpMemberItem;

public abstract class ItemLookUpMemberDescBinding extends ViewDataBinding {
  @Bindable
  protected LookUpMemberItem descViewModel;

  protected ItemLookUpMemberDescBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
