/*
 * Base binding for the research platform screen. It holds final references to the layout's
 * recycler, refresh layout, title text, top and bottom bars and three divider views, plus the
 * bindable view model field that a subclass binds from.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.g12emobile.teachandresearch.viewmodel.ResearchPlatformViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ResearchPlatformFragmentBinding extends ViewDataBinding {

  // variables
  @Bindable
  protected ResearchPlatformViewModel mViewModel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  /**
   * The subclass passes localFieldCount, its number of observable slots, straight to
   * ViewDataBinding, along with views it has already located; each view is stored unchanged in its
   * final field.
   */
  protected ResearchPlatformFragmentBinding(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout topLayout, @NonNull RelativeLayout bottomLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView titleText,
      @NonNull View firstDivider, @NonNull View secondDivider, @NonNull View thirdDivider) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
  }
}
