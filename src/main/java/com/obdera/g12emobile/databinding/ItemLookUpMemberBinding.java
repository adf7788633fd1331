/*
 * Base type for a member list item binding: it holds public references to the top layout and to
 * the real-name and user-binding text views, plus the MemberOperationItem a subclass reads when
 * binding.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.teachandresearch.binding.MemberOperationItem;

public abstract class ItemLookUpMemberBinding extends ViewDataBinding {
  @Bindable
  protected MemberOperationItem memberViewModel;

  public final RelativeLayout topLayout;

  public final AppCompatTextView realNameView;

  public final AppCompatTextView userbindView;

  protected ItemLookUpMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout topLayout, AppCompatTextView realNameView, AppCompatTextView userbindView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = topLayout;
    this.realNameView = realNameView;
    this.userbindView = userbindView;
  }
}
