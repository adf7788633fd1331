/*
 * Binds a HomeTopViewModel to a FrameLayout holding a SmartRefreshLayout and a RecyclerView.
 * Setting the view model, or a change to its merged item list or either of two Boolean
 * observables, sets a bit in mDirtyFlags and requests a rebind. executeBindings takes and clears
 * the bits, re-reads only what may have changed, then calls finishLoadMoreIf and finishRefreshIf
 * on the refresh layout, installs refresh and load-more commands and sets the recycler adapter.
 * Bits 0x8 (view model) and 0x10 (invalidate all) are in every mask.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class HomeTopTabFragmentBindingImpl extends HomeTopTabFragmentBinding  {

    /**
     * No included layouts and no views found only by id, so the three views all come from binding
     * tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    public HomeTopTabFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: 0 the root frame, 1 the refresh layout, 2 the recycler
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeTopTabFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 item list, 1 load-more flag, 2 refresh flag;
        // updateRegistration ids must stay below 3.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        // recyclerView was assigned by the parent constructor, so its tag is cleared through the
        // inherited field.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in masks 0x18, 0x19, 0x1a and 0x1c, so every view is rebound.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // binding variable id of the view model
        if (8 == variableId) {
            setViewModel((com.obdera.g12emobile.home.viewmodel.HomeTopViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obdera.g12emobile.home.viewmodel.HomeTopViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every mask, so a new view model rereads all values and re-registers slots
            // 0 to 2.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 0 to 2 must match the slot ids passed to updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onListChanged((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object>) object, fieldId);
            case 1 :
                return onRefreshingChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onEmptyChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onListChanged(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ViewModelList, int fieldId) {
        // fieldId 0 is a change of the whole observable; returning true lets the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onRefreshingChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving mid-bind set fresh bits and
        // trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults of false and null reach the views whenever ViewModel or an observable is null.
        boolean ViewModelFinishLoadMoreUnboxed = false;
        androidx.databinding.ObservableField<java.lang.Boolean> ViewModelFinishLoadMore = null;
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ViewModelList = null;
        com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter ViewModelAdapter = null;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> ViewModelRefreshListener = null;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> ViewModelLoadMoreListener = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> ViewModelItemBind = null;
        androidx.databinding.ObservableField<java.lang.Boolean> ViewModelFinishRefresh = null;
        com.obdera.g12emobile.home.viewmodel.HomeTopViewModel ViewModel = viewModel;
        boolean ViewModelFinishRefreshUnboxed = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x18 is only the view-model and invalidate bits: the two commands have no
            // observable, so they are re-read only then.
            if ((dirtyFlags & 0x18L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.loadMoreListener
                    ViewModelLoadMoreListener = ViewModel.getLoadMoreCommand();
                    // read ViewModel.refreshListener
                    ViewModelRefreshListener = ViewModel.getRefreshCommand();
                }
            }
            // 0x19 adds the list bit 0x1, so a list change also re-reads the item binding and
            // adapter passed with the list to setAdapter.
            if ((dirtyFlags & 0x19L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.itemBind
                    ViewModelItemBind = ViewModel.getItemBinding();
                    // read ViewModel.items
                    ViewModelList = ViewModel.getMergedItems();
                    // read ViewModel.adapter
                    ViewModelAdapter = ViewModel.getAdapter();
                }
                updateRegistration(0, ViewModelList);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.finishLoadMore
                    ViewModelFinishLoadMore = ViewModel.getRecommendVisible();
                }
                // The value from getRecommendVisible is observed in slot 1 and drives
                // finishLoadMoreIf.
                updateRegistration(1, ViewModelFinishLoadMore);
                // A missing observable or a null value becomes false.
                ViewModelFinishLoadMoreUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelFinishLoadMore != null ? ViewModelFinishLoadMore.get() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.finishRefresh
                    ViewModelFinishRefresh = ViewModel.getTopContentVisible();
                }
                // The value from getTopContentVisible is observed in slot 2 and drives
                // finishRefreshIf.
                updateRegistration(2, ViewModelFinishRefresh);
                ViewModelFinishRefreshUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelFinishRefresh != null ? ViewModelFinishRefresh.get() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {
            // Example: a slot 1 change gives 0x2, matching 0x1a but not 0x1c, so only this call
            // runs; after a view-model change both run, load-more first.
            com.obdera.g12emobile.model.binding.BindingAdapters.finishLoadMoreIf(this.refreshLayout, ViewModelFinishLoadMoreUnboxed);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            com.obdera.g12emobile.model.binding.BindingAdapters.finishRefreshIf(this.refreshLayout, ViewModelFinishRefreshUnboxed);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Both commands go in one call, so replacing either one takes a new view model or an
            // invalidation.
            com.obdera.g12emobile.model.binding.BindingAdapters.setRefreshListener(this.refreshLayout, ViewModelRefreshListener, ViewModelLoadMoreListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // toItemBinding wraps the OnItemBindClass; item ids, view holder factory and differ
            // config are all null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(ViewModelItemBind), ViewModelList, ViewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel.finishLoadMore
        flag 2 (0x4L): viewModel.finishRefresh
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end
    */
}
