/*
 * Holds the Add Member layout's views (a clearable text input, a list and a title bar) plus its
 * AddMemberViewModel variable; the subclass does the actual binding.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.g12emobile.teachandresearch.viewmodel.AddMemberViewModel;
import com.pritaren.commonlib.view.ClearableEditText;

public abstract class ActivityAddMemberBinding extends ViewDataBinding {
  public final ClearableEditText etInput;

  public final RecyclerView recyclerView;

  public final RelativeLayout rlTitlebar;

  /**
   * Assigned only through the subclass's setViewModel, which flags the change and requests a
   * rebind.
   */
  @Bindable
  protected AddMemberViewModel mViewModel;

  protected ActivityAddMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearableEditText etInput, RecyclerView recyclerView, RelativeLayout rlTitlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.recyclerView = recyclerView;
    this.rlTitlebar = rlTitlebar;
  }
}
