/*
 * Binds an ItemDoubleTeachBannerViewModel to a RelativeLayout that holds a BannerView and an
 * EmptyTipView. The item's five observables take dirty bits 0x1 error message, 0x2 loading, 0x4
 * show-content, 0x8 empty-tip listener and 0x10 banners. Setting the item raises 0x20, and
 * invalidateAll raises 0x40. Callbacks only mark bits under the lock, and executeBindings re-reads
 * and re-registers just the flagged observables before updating the two views.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.BR;
import com.obdera.g12emobile.home.entities.ItemBannerEntity;
import com.obdera.g12emobile.home.viewmodel.item.ItemDoubleTeachBannerViewModel;
import com.obdera.g12emobile.model.BannerBinder;
import com.obdera.g12emobile.view.EmptyTipView;
import com.pritaren.commonlib.binding.ViewClicks;
import com.pritaren.commonlib.view.banner.BannerView;

public class DoubleTeachItemBannerBindingImpl extends DoubleTeachItemBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final BannerView mboundView1;
    @NonNull
    private final EmptyTipView mboundView2;

    /**
     * The constructor's invalidateAll replaces this all-ones value with 0x40 before any bind runs.
     */
    private long mDirtyFlags = -1L;

    public DoubleTeachItemBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DoubleTeachItemBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (BannerView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (EmptyTipView) bindings[2];
        mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true while any bit is set, including bits marked after the last
            // executeBindings pass.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the id that setItem notifies with, and any other id returns false.
        if (12 == variableId) {
            setItem((ItemDoubleTeachBannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ItemDoubleTeachBannerViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers must match the slots passed to updateRegistration in executeBindings, for
        // example slot 4 for the banner list.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onLoadingChanged((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onVisibleChanged((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onTipStateChanged((ObservableField<EmptyTipView.OnEmptyViewClickListener>) object, fieldId);
            case 4 :
                return onItemsChanged((ObservableArrayList<ItemBannerEntity>) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> ItemTitle, int fieldId) {
        // Only a BR._all change marks the bit and requests a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(ObservableField<Boolean> ItemLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onVisibleChanged(ObservableField<Boolean> ItemVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onTipStateChanged(ObservableField<EmptyTipView.OnEmptyViewClickListener> ItemTipState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onItemsChanged(ObservableArrayList<ItemBannerEntity> ItemItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock means changes arriving mid-pass set new bits for
            // another pass.
            mDirtyFlags = 0;
        }
        String itemTitle = null;
        ObservableField<String> itemTitle1 = null;
        ObservableField<Boolean> itemLoading1 = null;
        ItemDoubleTeachBannerViewModel item = mItem;
        Boolean itemLoadingGet = null;
        ObservableField<Boolean> itemVisible1 = null;
        ObservableField<EmptyTipView.OnEmptyViewClickListener> itemTipState1 = null;
        Boolean itemVisibleGet1 = null;
        EmptyTipView.OnEmptyViewClickListener itemTipStateGet1 = null;
        ObservableArrayList<ItemBannerEntity> itemItems = null;
        boolean appCompatTextViewViewVISIBLEItemLoadingGetBoolean = false;

        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                    if (item != null) {
                        // read item.title
                        itemTitle1 = item.getErrorMessage();
                    }
                    updateRegistration(0, itemTitle1);
                    if (itemTitle1 != null) {
                        // read item.title.get()
                        itemTitle = itemTitle1.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    if (item != null) {
                        // read item.loading
                        itemLoading1 = item.getLoading();
                    }
                    updateRegistration(1, itemLoading1);
                    if (itemLoading1 != null) {
                        // read item.loading.get()
                        itemLoadingGet = itemLoading1.get();
                    }
                // read !item.loading.get()
                appCompatTextViewViewVISIBLEItemLoadingGetBoolean = !ViewDataBinding.safeUnbox(itemLoadingGet);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    if (item != null) {
                        // read item.visible
                        itemVisible1 = item.getShowContent();
                    }
                    updateRegistration(2, itemVisible1);
                    if (itemVisible1 != null) {
                        // read item.visible.get()
                        itemVisibleGet1 = itemVisible1.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    if (item != null) {
                        // read item.tipState
                        itemTipState1 = item.getEmptyTipListener();
                    }
                    updateRegistration(3, itemTipState1);
                    if (itemTipState1 != null) {
                        // read item.tipState.get()
                        itemTipStateGet1 = itemTipState1.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    if (item != null) {
                        // read item.items
                        itemItems = item.getBanners();
                    }
                    // The list itself is registered and passed on without a get call, so mutations
                    // of its contents also raise bit 0x10 and refresh the banner.
                    updateRegistration(4, itemItems);
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The banner and the empty tip view get opposite visibility from one loading value.
            ViewClicks.setVisible(this.mboundView1, appCompatTextViewViewVISIBLEItemLoadingGetBoolean);
            ViewClicks.setVisible(this.mboundView2, itemLoadingGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            BannerBinder.setupBanner(this.mboundView1, itemItems);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // A null show-content value unboxes to false here.
            EmptyTipView.setLoadingState(this.mboundView2, ViewDataBinding.safeUnbox(itemVisibleGet1));
        }
        if ((dirtyFlags & 0x61L) != 0) {
            EmptyTipView.applyEmptyInfo(this.mboundView2, itemTitle);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Only the click listener is supplied, and a null EmptyStatus is passed.
            EmptyTipView.setupEmptyView(this.mboundView2, itemTipStateGet1, (EmptyTipView.EmptyStatus)null);
        }
    }
}
