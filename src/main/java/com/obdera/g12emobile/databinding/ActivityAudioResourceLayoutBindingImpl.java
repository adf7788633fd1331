/*
 * Binds a ResourceViewModel to an audio resource screen made of a root LinearLayout, an
 * EmptyTipView, a RecyclerView and a MyAudioPlayerView found by id. Each observable the view model
 * exposes is watched in its own slot (0 to 4). A change in a slot sets that slot's bit in
 * mDirtyFlags, setting the view model sets 0x20, and a full invalidation sets 0x40.
 * executeBindings takes and clears those bits, re-reads only the groups whose mask matches, and
 * pushes the values into the views through static binding adapters. Until setViewModel or
 * setVariable supplies a model, every read falls back to null or false.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import com.obdera.g12emobile.R;

public class ActivityAudioResourceLayoutBindingImpl extends ActivityAudioResourceLayoutBinding {

    /**
     * Null here, so mapBindings resolves no included layouts for this screen.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; player_view lands in slot 3, which the
     * constructor casts to MyAudioPlayerView.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player_view, 3);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * Slot 2 of the bindings array; the target of the empty-info, loading-state, visibility and
     * listener adapters.
     */
    private final com.obdera.g12emobile.view.EmptyTipView emptyTipView;

    public ActivityAudioResourceLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree and fills an array of 4 views: 0 is the root, 1 the
        // list, 2 the empty tip view and 3 the player.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAudioResourceLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching the updateRegistration indexes 0 to 4 and
        // the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (com.obdera.g12emobile.view.MyAudioPlayerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the view, so it no longer carries binding
        // data.
        this.rootLayout.setTag(null);
        this.emptyTipView = (com.obdera.g12emobile.view.EmptyTipView) bindings[2];
        this.emptyTipView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the full-refresh bit, so the first pass reads
        // every source.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is contained in every mask that executeBindings tests (0x61, 0x62, 0x64,
                // 0x68, 0x70), so one pass refreshes all views. Plain assignment is enough because
                // any pending bits are covered by this one.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, including the all-ones value the field holds before the
            // constructor runs invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids leave state untouched and return false, so the caller can tell that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        // 34 is the id of the viewModel binding variable
        if (34 == variableId) {
            setViewModel((com.obdera.g12emobile.resource.viewmodel.ResourceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.obdera.g12emobile.resource.viewmodel.ResourceViewModel ViewModel) {
        // 0x20 is in every executeBindings mask, so a new model re-reads all five observables and
        // moves each listener registration from the old model's fields to the new ones.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 emptyTip, 1 mergedItems, 2
        // loading, 3 errorMessage, 4 refreshing. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((androidx.databinding.ObservableField<com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener>) object, fieldId);
            case 1 :
                return onListChanged((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object>) object, fieldId);
            case 2 :
                return onVisibleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onEmptyChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onStateChanged(androidx.databinding.ObservableField<com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener> ViewModelState, int fieldId) {
        // Any other fieldId returns false and leaves the flags alone, so no rebind is scheduled;
        // true makes ViewDataBinding request one.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onListChanged(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ViewModelList, int fieldId) {
        // Bit 0x2 appears only in mask 0x62, so a list change reruns only the adapter step.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibleChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelVisible, int fieldId) {
        // Bit 0x4 feeds mask 0x64, which redraws the visibility of both the tip view and the list.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onTextChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelEmptyText, int fieldId) {
        // Bit 0x8 feeds mask 0x68, which passes the errorMessage text to applyEmptyInfo.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelEmpty, int fieldId) {
        // Bit 0x10 feeds mask 0x70, which passes the refreshing value to setLoadingState.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock. Bits set by changes that arrive while
        // binding runs land in the fresh field and cause another pass instead of being wiped out
        // unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmptyTextGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelEmpty = null;
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> viewModelList = null;
        com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter viewModelAdapter = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> viewModelItemBinding = null;
        java.lang.Boolean viewModelEmptyGet = null;
        java.lang.Boolean viewModelVisibleGet = null;
        androidx.databinding.ObservableField<com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener> viewModelState = null;
        boolean viewModelEmptyGet1 = false;
        com.obdera.g12emobile.resource.viewmodel.ResourceViewModel viewModel = this.mViewModel;
        com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener viewModelStateGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmptyText = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelVisible = null;

        // 0x7f is the union of all seven bits; when none is set, no source is read.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x62L) != 0) {
                    // With no view model the locals stay null, and updateRegistration(1, null)
                    // then drops the listener on the previous list.
                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                        // read viewModel.mergedItems
                        viewModelList = viewModel.getMergedItems();
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.getItemBinding();
                    }
                    // The slot number must match the case in onFieldChange, or list changes would
                    // be routed to the wrong handler.
                    updateRegistration(1, viewModelList);
            }
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.emptyTip
                        viewModelState = viewModel.getEmptyTip();
                    }
                    updateRegistration(0, viewModelState);


                    // The value is read after registering, so a change made after this read still
                    // raises bit 0x1.
                    if (viewModelState != null) {
                        // read viewModel.emptyTip.get()
                        viewModelStateGet = viewModelState.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelVisible = viewModel.getLoading();
                    }
                    updateRegistration(2, viewModelVisible);


                    if (viewModelVisible != null) {
                        // read viewModel.loading.get()
                        viewModelVisibleGet = viewModelVisible.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelEmptyText = viewModel.getErrorMessage();
                    }
                    updateRegistration(3, viewModelEmptyText);


                    if (viewModelEmptyText != null) {
                        // read viewModel.errorMessage.get()
                        viewModelEmptyTextGet = viewModelEmptyText.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelEmpty = viewModel.getRefreshing();
                    }
                    updateRegistration(4, viewModelEmpty);


                    if (viewModelEmpty != null) {
                        // read viewModel.refreshing.get()
                        viewModelEmptyGet = viewModelEmpty.get();
                    }

                // Example: if refreshing holds null, viewModelEmptyGet stays null,
                // viewModelEmptyGet1 stays false, and setLoadingState receives false.
                if (viewModelEmptyGet != null) {
                        // read viewModel.refreshing.get().booleanValue()
                        viewModelEmptyGet1 = viewModelEmptyGet;
                }
            }
        }
        // The apply phase reuses the read masks, so a view is touched only when its source bits
        // are set; flags of just 0x8 call applyEmptyInfo alone.
        if ((dirtyFlags & 0x68L) != 0) {

            com.obdera.g12emobile.view.EmptyTipView.applyEmptyInfo(this.emptyTipView, viewModelEmptyTextGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            com.obdera.g12emobile.view.EmptyTipView.setLoadingState(this.emptyTipView, viewModelEmptyGet1);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The list gets the inverse of visible, so it shows once the tip view is hidden.
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.emptyTipView, viewModelVisibleGet);
            // Example: if loading.get() returns null, the tip view receives null unchanged, while
            // safeUnbox turns it into false, so the list receives true.
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.recyclerView, java.lang.Boolean.valueOf(!androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibleGet)));
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // EmptyStatus is always passed as null; only the listener taken from emptyTip varies.
            com.obdera.g12emobile.view.EmptyTipView.setupEmptyView(this.emptyTipView, viewModelStateGet, (com.obdera.g12emobile.view.EmptyTipView.EmptyStatus)null);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The adapter instance, merged list and item binding all come from the view model;
            // item ids, view holder factory and differ config are passed as null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelList, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
