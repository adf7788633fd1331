/*
 * Binds a ResourceViewModel to a document resource screen inside a NestedScrollView, driving an
 * EmptyTipView, a RecyclerView and a container found by id. There are five observable slots:
 * emptyTip, mergedItems, loading, errorMessage and refreshing. A change in a slot sets bits 0x1 to
 * 0x10 in mDirtyFlags, a new view model sets 0x20, and invalidateAll sets 0x40. executeBindings
 * snapshots and clears those bits, reads only the sources whose masks match, and then applies each
 * value to its view with the same mask. The view model must be supplied through setViewModel or
 * setVariable, or every bound value stays null or false.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import com.obdera.g12emobile.R;

public class ActivityDocumentResourceLayoutBindingImpl extends ActivityDocumentResourceLayoutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * rl_parent is mapped to slot 3 of the bindings array, which becomes the container view of the
     * base class.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_parent, 3);
    }
    // views
    private final androidx.core.widget.NestedScrollView rootScrollView;
    /**
     * Slot 2 of the bindings array; it receives the error text, the refreshing state, the
     * loading-driven visibility and the click listener.
     */
    private final com.obdera.g12emobile.view.EmptyTipView emptyTipView;

    public ActivityDocumentResourceLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four views are collected: 0 the scroll root, 1 the list, 2 the empty tip view and 3 the
        // container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDocumentResourceLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 sets how many observables can be registered at once, one per slot 0 to 4.
        super(bindingComponent, root, 5
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Drops the tag that mapBindings used to find the view.
        this.rootScrollView.setTag(null);
        this.emptyTipView = (com.obdera.g12emobile.view.EmptyTipView) bindings[2];
        this.emptyTipView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to read every source.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 appears in every mask tested later, so this one bit refreshes all bindings;
                // assigning instead of OR-ing loses nothing because 0x40 covers every other bit.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a pass is owed, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any other id without changing state.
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
        // Setting 0x20 reaches every mask, so all five observables are re-read and re-registered
        // against the new model, which drops the listeners on the old one.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers match the updateRegistration slots in executeBindings; unknown slots
        // return false and schedule nothing.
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
        // A nonzero fieldId leaves the flags untouched and returns false, so ViewDataBinding does
        // not rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onListChanged(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ViewModelList, int fieldId) {
        // Only mask 0x62 contains 0x2, so a list change rebinds only the adapter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibleChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelVisible, int fieldId) {
        // 0x4 is part of mask 0x64, which drives the visibility of both the tip view and the list.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onTextChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelEmptyText, int fieldId) {
        // 0x8 is part of mask 0x68, which refreshes the error text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelEmpty, int fieldId) {
        // 0x10 is part of mask 0x70, which refreshes the loading state of the tip view.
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
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means bits set during this pass survive for the next
        // one instead of being cleared unseen.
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
        com.obdera.g12emobile.resource.viewmodel.ResourceViewModel viewModel = this.viewModel;
        com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener viewModelStateGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmptyText = null;
        boolean notViewModelVisibleGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelVisible = null;

        // 0x7f covers all seven bits, so with nothing dirty no getter is called.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x62L) != 0) {
                    // A null model leaves these locals null, and registering null in slot 1
                    // detaches the listener from the previous list.
                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                        // read viewModel.mergedItems
                        viewModelList = viewModel.getMergedItems();
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.getItemBinding();
                    }
                    updateRegistration(1, viewModelList);
            }
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.emptyTip
                        viewModelState = viewModel.getEmptyTip();
                    }
                    // Registering before calling get() ensures that later changes to emptyTip
                    // still set bit 0x1.
                    updateRegistration(0, viewModelState);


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

                // read !viewModel.loading.get()
                notViewModelVisibleGet = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibleGet);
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

                // A missing or null refreshing value keeps viewModelEmptyGet1 false.
                if (viewModelEmptyGet != null) {
                        // read viewModel.refreshing.get().booleanValue()
                        viewModelEmptyGet1 = viewModelEmptyGet;
                }
            }
        }
        // Each apply step checks the same mask as its read step; flags of only 0x10 call
        // setLoadingState and nothing else.
        if ((dirtyFlags & 0x68L) != 0) {

            com.obdera.g12emobile.view.EmptyTipView.applyEmptyInfo(this.emptyTipView, viewModelEmptyTextGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            com.obdera.g12emobile.view.EmptyTipView.setLoadingState(this.emptyTipView, viewModelEmptyGet1);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The tip view receives the loading value as is, null included, while the list
            // receives the negation worked out above.
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.emptyTipView, viewModelVisibleGet);
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.recyclerView, java.lang.Boolean.valueOf(notViewModelVisibleGet));
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The status argument is always null; only the listener from emptyTip changes.
            com.obdera.g12emobile.view.EmptyTipView.setupEmptyView(this.emptyTipView, viewModelStateGet, (com.obdera.g12emobile.view.EmptyTipView.EmptyStatus)null);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Item ids, view holder factory and differ config are null; the view model supplies
            // the adapter, the merged list and the item binding.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelList, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
