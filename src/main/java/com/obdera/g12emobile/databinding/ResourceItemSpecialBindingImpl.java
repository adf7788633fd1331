/*
 * Shows the pack name of a resource item's entity in a single text view. setItem stores the item,
 * sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings clears both
 * bits and rewrites the text when either was set. No observables are registered, so changes inside
 * the item reach the view only through another setItem or invalidateAll.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.model.binding.BindingAdapters;
import com.obdera.g12emobile.resource.viewmodel.item.ResourceItem;

public class ResourceItemSpecialBindingImpl extends ResourceItemSpecialBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No view is found by id; both slots come from binding tags.
    sViewsWithIds = null;
  }

  // views
  private final LinearLayout rootLayout;

  private final TextView packNameView;

  private long dirtyFlags = -1;

  public ResourceItemSpecialBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Two slots: the root at 0 and the pack name view at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ResourceItemSpecialBindingImpl(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
    // Zero local fields, since nothing observable is read.
    super(bindingComponent, root, 0
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.packNameView = (TextView) bindings[1];
    this.packNameView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 lies in mask 0x3, so a full invalidation rewrites the text just as a new item does.
      dirtyFlags = 0x2L;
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
    if (37 == variableId) {
      setItem((com.obdera.g12emobile.resource.viewmodel.item.ResourceItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(ResourceItem Item) {
    this.item = Item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // This class registers no observables, so every field change returns false.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.obdera.g12emobile.resource.entities.ResourceEntity itemEntity = null;
    java.lang.String itemEntityPackName = null;
    com.obdera.g12emobile.resource.viewmodel.item.ResourceItem item = this.item;

    if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.entity
                    itemEntity = item.getEntity();
                }


                // A null item or null entity leaves the pack name null, and setText still receives
                // it.
                if (itemEntity != null) {
                    // read item.entity.packName
                    itemEntityPackName = itemEntity.getPackName();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        BindingAdapters.setText(this.packNameView, itemEntityPackName);
    }
}
}
