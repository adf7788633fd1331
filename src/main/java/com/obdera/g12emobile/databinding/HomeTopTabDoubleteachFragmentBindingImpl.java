/*
 * Binds a DoubleTeachViewModel to a FrameLayout holding a SmartRefreshLayout and a RecyclerView.
 * Setting the view model, or its refreshing flag or merged item list changing, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears the bits, re-reads only the
 * affected values and passes them to finishRefreshIf, setRefreshListener and setAdapter. The
 * view-model bit 0x4 and the invalidate-all bit 0x8 are in every mask, so either one rebinds
 * everything.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class HomeTopTabDoubleteachFragmentBindingImpl extends HomeTopTabDoubleteachFragmentBinding  {

    /**
     * No included layouts and no views found only by id, so all three views come from binding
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

    public HomeTopTabDoubleteachFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: 0 the root frame, 1 the refresh layout, 2 the recycler
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeTopTabDoubleteachFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the refreshing flag and 1 for the merged list;
        // updateRegistration ids must stay below 2.
        super(bindingComponent, root, 2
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
                // Bit 0x8 appears in masks 0xd, 0xe and 0xc, so a full invalidation rebinds each
                // view.
                mDirtyFlags = 0x8L;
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
        if (2 == variableId) {
            setViewModel((com.obdera.g12emobile.home.viewmodel.DoubleTeachViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obdera.g12emobile.home.viewmodel.DoubleTeachViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is also in every mask, so a new view model rereads every value and
            // re-registers both slots.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 0 and 1 must match the slot ids given to updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onListChanged((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLoading, int fieldId) {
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
    private boolean onListChanged(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ViewModelList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        boolean ViewModelFinishRefreshUnboxed = false;
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ViewModelList = null;
        com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter ViewModelAdapter = null;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> ViewModelRefreshListener = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> ViewModelItemBind = null;
        androidx.databinding.ObservableField<java.lang.Boolean> ViewModelFinishRefresh = null;
        com.obdera.g12emobile.home.viewmodel.DoubleTeachViewModel ViewModel = viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is refreshing 0x1, view model 0x4 and invalidate 0x8. Example: a list change
            // gives 0x2, which misses this block, so finishRefreshIf is not called.
            if ((dirtyFlags & 0xdL) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.finishRefresh
                    ViewModelFinishRefresh = ViewModel.getRefreshing();
                }
                updateRegistration(0, ViewModelFinishRefresh);
                // A missing observable or a null value becomes false before reaching
                // finishRefreshIf.
                ViewModelFinishRefreshUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelFinishRefresh != null ? ViewModelFinishRefresh.get() : null);
            }
            // 0xe includes the list bit 0x2, so a list change also re-reads the adapter and item
            // binding that setAdapter takes with it.
            if ((dirtyFlags & 0xeL) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.adapter
                    ViewModelAdapter = ViewModel.getAdapter();
                    // read ViewModel.itemBind
                    ViewModelItemBind = ViewModel.getItemBinding();
                    // read ViewModel.items
                    ViewModelList = ViewModel.getMergedItems();
                }
                updateRegistration(1, ViewModelList);
            }
            // The retry command has no observable; it is re-read only on a view-model change or an
            // invalidation.
            if ((dirtyFlags & 0xcL) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.refreshListener
                    ViewModelRefreshListener = ViewModel.getRetryCommand();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            com.obdera.g12emobile.model.binding.BindingAdapters.finishRefreshIf(this.refreshLayout, ViewModelFinishRefreshUnboxed);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The second listener argument is null, whereas the top-tab binding passes its
            // load-more command in this position.
            com.obdera.g12emobile.model.binding.BindingAdapters.setRefreshListener(this.refreshLayout, ViewModelRefreshListener, (com.pritaren.commonlib.binding.ConditionalCallback)null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // toItemBinding wraps the OnItemBindClass for setAdapter; item ids, view holder
            // factory and differ config are all null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(ViewModelItemBind), ViewModelList, ViewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.finishRefresh
        flag 1 (0x2L): viewModel.items
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end
    */
}
