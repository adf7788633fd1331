/*
 * Binds an item resource view model to a section whose RecyclerView takes its orientation from the
 * observable selectedIndex. The adapter, item binding, view-holder factory and items also come
 * from the view model. The setter and the observable callbacks set bits 0x1 (items list), 0x2
 * (selectedIndex), 0x4 (new view model) and 0x8 (full invalidation). executeBindings takes and
 * clears these bits, then applies orientation under mask 0xe and adapter wiring under mask 0xd.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter;
import com.obdera.g12emobile.mine.viewmodel.item.SecondResourceItemViewModel;
import com.obdera.g12emobile.model.binding.BindingAdapters;
import com.obdera.g12emobile.resource.viewmodel.item.ItemResourceViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ResourceItemResourceAboutBindingImpl extends ResourceItemResourceAboutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 2 and 3 are found by id; the root (slot 0) and the RecyclerView (slot 1) come from
    // binding tags, and executeBindings writes to neither id-located view.
    sViewsWithIds.put(R.id.line_left, 2);
    sViewsWithIds.put(R.id.tv_left_title, 3);
  }

  // views
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public ResourceItemResourceAboutBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ResourceItemResourceAboutBindingImpl(DataBindingComponent bindingComponent, View root,
                                               Object[] bindings) {
    // Two local fields: items as 0 and selectedIndex as 1.
    super(bindingComponent, root, 2
        , (View) bindings[2]
        , (RecyclerView) bindings[1]
        , (AppCompatTextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 lies in both masks 0xd and 0xe, so a full invalidation redoes both the orientation and
      // the adapter.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (23 == variableId) {
      setViewModel((com.obdera.g12emobile.resource.viewmodel.item.ItemResourceViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(ItemResourceViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x4 is in both masks, so a new view model rereads every value and re-registers both
      // observables.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onListChanged((ObservableArrayList<SecondResourceItemViewModel>) object, fieldId);
      case 1 :
        return onSelectedIndexChanged((ObservableField<java.lang.Integer>) object, fieldId);
    }
    return false;
  }

  private boolean onListChanged(ObservableArrayList<SecondResourceItemViewModel> list, int fieldId) {
    // Every mutation of an observable list reports fieldId 0, so any insert, remove or change sets
    // 0x1 and makes setAdapter run again with the same list.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onSelectedIndexChanged(ObservableField<java.lang.Integer> selectedIndex,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int viewModelSelectedIndexGet = 0;
    ItemBinding<SecondResourceItemViewModel> viewModelItemBinding = null;
    CommonRecyclerViewAdapter viewModelAdapter = null;
    BindingRecyclerViewAdapter.ViewHolderFactory viewModelViewHolderFactory = null;
    ItemResourceViewModel viewModel = this.viewModel;
    ObservableArrayList<SecondResourceItemViewModel> viewModelItems = null;
    androidx.databinding.ObservableField<java.lang.Integer> viewModelSelectedIndex = null;

    if ((dirtyFlags & 0xfL) != 0) {

        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.getItemBinding();
                    // read viewModel.viewHolderFactory
                    viewModelViewHolderFactory = viewModel.getViewHolderFactory();
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                // The list is registered only when a 0xd bit is set, so a pass that only has the
                // selectedIndex bit never drops this listener.
                updateRegistration(0, viewModelItems);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedIndex
                    viewModelSelectedIndex = viewModel.getSelectedIndex();
                }
                updateRegistration(1, viewModelSelectedIndex);


                // A null selectedIndex or a null value leaves the orientation argument at 0.
                if (viewModelSelectedIndex != null) {
                    // read viewModel.selectedIndex.get()
                    viewModelSelectedIndexGet = ViewDataBinding.safeUnbox(viewModelSelectedIndex.get());
                }
        }
    }
    // When both groups are dirty, the orientation is applied before setAdapter in the same pass.
    if ((dirtyFlags & 0xeL) != 0) {
        BindingAdapters.setLinearLayoutOrientation(this.recyclerView, viewModelSelectedIndexGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // Item ids and the async differ config are always null here; with a null view model, the
        // item binding, items, adapter and factory arguments are all null as well.
        BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItems, viewModelAdapter, (BindingRecyclerViewAdapter.ItemIds<SecondResourceItemViewModel>) null, viewModelViewHolderFactory, (AsyncDifferConfig<SecondResourceItemViewModel>) null);
    }
}
}
