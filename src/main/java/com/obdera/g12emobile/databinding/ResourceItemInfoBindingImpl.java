/*
 * Binds a resource action view model to an item row. The title, real name and upload date come
 * from its resource entity, the count text from the observable favNum, and the selected state from
 * the observable favStatus. Click callbacks go on the cover image and the count view. The setter
 * and the observable callbacks set bits in dirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits and refreshes only the view groups whose mask matches: 0x1 is
 * favStatus, 0x2 favNum, 0x4 a new view model and 0x8 a full invalidation.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.model.binding.BindingAdapters;
import com.obdera.g12emobile.resource.viewmodel.item.ResourceActionViewModel;
import com.pritaren.commonlib.binding.ViewClicks;

public class ResourceItemInfoBindingImpl extends ResourceItemInfoBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Only tv_knowledge is found by id, landing in slot 6; the other slots come from binding tags
    // in the layout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_knowledge, 6);
  }

  // views
  private final LinearLayout rootLayout;

  private final ImageView coverImageView;

  /**
   * Starts with every bit set; the constructor's call to invalidateAll replaces this with 0x8, the
   * full-refresh bit.
   */
  private long dirtyFlags = -1;

  public ResourceItemInfoBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Seven slots: the root at 0, the bound views at 1 to 5 and badgeView at 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ResourceItemInfoBindingImpl(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
    // The 2 is the number of observable local fields, favStatus as 0 and favNum as 1, matching the
    // ids used by updateRegistration and onFieldChange.
    super(bindingComponent, root, 2
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clearing the tags removes the binding markers that mapBindings used to locate these views.
    this.rootLayout.setTag(null);
    this.coverImageView = (ImageView) bindings[5];
    this.coverImageView.setTag(null);
    this.countView.setTag(null);
    this.uploadDateView.setTag(null);
    this.titleView.setTag(null);
    this.realNameView.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings pass fills all views, even while the
    // view model is still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, and 0x8 falls inside each of the masks 0xc, 0xd and 0xe, so
      // every view group refreshes.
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
    // 22 is the same id that setItem reports through notifyPropertyChanged; any other id returns
    // false.
    if (22 == variableId) {
      setItem((com.obdera.g12emobile.resource.viewmodel.item.ResourceActionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(ResourceActionViewModel Item) {
    this.infoViewModel = Item;
    synchronized(this) {
      // 0x4 lies in all three masks, so a new view model rereads every value and re-registers both
      // observables.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field ids are the first arguments given to updateRegistration: 0 is favStatus and
        // 1 is favNum.
        return onStateChanged((ObservableField<java.lang.Integer>) object, fieldId);
      case 1 :
        return onCountChanged((ObservableField<java.lang.Integer>) object, fieldId);
    }
    return false;
  }

  private boolean onStateChanged(ObservableField<java.lang.Integer> state, int fieldId) {
    // fieldId 0 signals a change of the observable's value; returning false for other ids tells
    // the caller that nothing needs rebinding.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onCountChanged(ObservableField<java.lang.Integer> count, int fieldId) {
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
    // The flags are copied and cleared under the lock, so a change arriving while this pass runs
    // sets fresh bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean itemStateBoolean = false;
    com.obdera.g12emobile.resource.viewmodel.item.ResourceActionViewModel Item = infoViewModel;
    com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> itemFavClick = null;
    java.lang.String javaLangStringValueJavaLangStringCountViewGetResourcesGetStringR_String_count = null;
    java.lang.Integer itemStateGet = null;
    java.lang.String itemFavNumJavaLangString = null;
    java.lang.String itemResourceEntityUploadDate = null;
    com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> itemShareClick = null;
    java.lang.String itemResourceEntityTitle = null;
    int itemStateBoxUnboxed = 0;
    com.obdera.g12emobile.resource.entities.ResourceEntity itemResourceEntity = null;
    java.lang.Integer itemFavNumGet = null;
    java.lang.String itemResourceEntityRealName = null;
    androidx.databinding.ObservableField<java.lang.Integer> itemFavNum = null;
    androidx.databinding.ObservableField<java.lang.Integer> itemFavStatus = null;

    // When no bit is set, every local keeps its null, false or 0 default and none of the write
    // blocks below run.
    if ((dirtyFlags & 0xfL) != 0) {

        if ((dirtyFlags & 0xdL) != 0) {

                if (Item != null) {
                    // read item.favStatus
                    itemFavStatus = Item.getFavStatus();
                }
                // Registering on every matching pass keeps the listener on the current favStatus
                // object: a replaced observable is swapped in, and a null one drops the listener.
                updateRegistration(0, itemFavStatus);


                // safeUnbox turns a null status into 0, so the count view ends up not selected; a
                // status of 1 selects it, while 0 or 2 does not.
                if (itemFavStatus != null) {
                    // read item.favStatus.get()
                    itemStateGet = itemFavStatus.get();
                }


                // read ViewDataBinding.safeUnbox(item.favStatus.get())
                itemStateBoxUnboxed = ViewDataBinding.safeUnbox(itemStateGet);


                // read ViewDataBinding.safeUnbox(item.favStatus.get()) == 1
                itemStateBoolean = (itemStateBoxUnboxed) == (1);
            if((dirtyFlags & 0xdL) != 0) {
                if(itemStateBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (Item != null) {
                    // read item.favNum
                    itemFavNum = Item.getFavNum();
                }
                // Same registration rule as for favStatus, under local field 1.
                updateRegistration(1, itemFavNum);


                // Example: favNum holding 12 gives "12" followed by the str_count string resource.
                if (itemFavNum != null) {
                    // read item.favNum.get()
                    itemFavNumGet = itemFavNum.get();
                }


                // read String.valueOf(item.favNum.get())
                itemFavNumJavaLangString = java.lang.String.valueOf(itemFavNumGet);


                // read String.valueOf(item.favNum.get()) + countView.getResources().getString(R.string.str_count)
                javaLangStringValueJavaLangStringCountViewGetResourcesGetStringR_String_count = itemFavNumJavaLangString + countView.getResources().getString(R.string.str_count);
        }
        // Mask 0xc covers only a new view model or a full invalidation, because the entity fields
        // and click callbacks are plain reads that no registered observable reports on.
        if ((dirtyFlags & 0xcL) != 0) {

                if (Item != null) {
                    // read item.favClick
                    itemFavClick = Item.getFavClick();
                    // read item.resourceEntity
                    itemResourceEntity = Item.getResourceEntity();
                    // read item.shareClick
                    itemShareClick = Item.getShareClick();
                }


                // A null view model or null entity leaves the three texts null, and they are still
                // passed to setText below.
                if (itemResourceEntity != null) {
                    // read item.resourceEntity.uploadDate
                    itemResourceEntityUploadDate = itemResourceEntity.getUploadDate();
                    // read item.resourceEntity.title
                    itemResourceEntityTitle = itemResourceEntity.getTitle();
                    // read item.resourceEntity.realName
                    itemResourceEntityRealName = itemResourceEntity.getRealName();
                }
        }
    }
    // Each write block uses the same mask as the read block that computed its values, so a view is
    // touched only when its inputs were recomputed.
    if ((dirtyFlags & 0xcL) != 0) {
        ViewClicks.bindClick(this.coverImageView, itemShareClick, false);
        ViewClicks.bindClick(this.countView, itemFavClick, false);
        BindingAdapters.setText(this.uploadDateView, itemResourceEntityUploadDate);
        BindingAdapters.setText(this.titleView, itemResourceEntityTitle);
        BindingAdapters.setText(this.realNameView, itemResourceEntityRealName);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // countView gets its selected state here and its text below under separate masks, so a
        // favStatus change leaves the text alone.
        BindingAdapters.setSelected(this.countView, itemStateBoolean);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        BindingAdapters.setText(this.countView, javaLangStringValueJavaLangStringCountViewGetResourcesGetStringR_String_count);
    }
}
}
