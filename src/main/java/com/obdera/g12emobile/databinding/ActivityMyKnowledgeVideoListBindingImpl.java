/*
 * Drives a video list screen from a MyKnowledgeVideoListViewModel: a SmartRefreshLayout wrapping a
 * RecyclerView, and an EmptyTipView shown opposite the list. setViewModel, or a change in any of
 * six observed objects, marks bits in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears the bits, reads only the inputs whose masks match, registers each observed
 * object again in its slot, and applies the results. The player view, check layout and two text
 * views are only looked up by id and exposed; no binding here writes to them.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.R;

public class ActivityMyKnowledgeVideoListBindingImpl extends ActivityMyKnowledgeVideoListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for the four views reached by id, at slots 4 to 7 of the bindings array. Slots 0 to 3
     * are the root, the refresh layout, the list and the empty view.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.player_view, 4);
        sViewsWithIds.put(R.id.ll_check_layout, 5);
        sViewsWithIds.put(R.id.tv_check_all, 6);
        sViewsWithIds.put(R.id.tv_del, 7);
    }

    /**
     * Bound views the base class does not expose.
     */
    private final LinearLayout rootLayout;
    private final com.scwang.smartrefresh.layout.SmartRefreshLayout mboundView1;
    private final com.obdera.g12emobile.view.EmptyTipView mboundView3;
    // Pending changes: bits 0-5 observed fields, bit 6 view model, bit 7 full rebind
    private long mDirtyFlags = -1L;

    public ActivityMyKnowledgeVideoListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Scans the tree into 8 slots: the views whose tags are cleared below sit at 0 to 3, and
        // the id-table views at 4 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityMyKnowledgeVideoListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
                , (android.widget.LinearLayout) bindings[5]
                , (com.obdera.dlbizplayer.video.BizVideoPlayerView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
        );
        // Only the root and the views bound in executeBindings have their tags reset; the id-only
        // views at 4 to 7 are not touched.
        this.recyclerView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.obdera.g12emobile.view.EmptyTipView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the initial -1 with bit 7 alone. Every mask in executeBindings
        // includes bit 7, so the first pass still reads and applies every input.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: pending field bits are dropped, which costs nothing because bit
            // 7 reruns every block.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any
            // setViewModel or accepted field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 34 is accepted, matching notifyPropertyChanged in setViewModel. Other ids return
        // false and leave the binding as it was.
        if (34 == variableId) {
            setViewModel((com.obdera.g12emobile.mine.myresandfav.viewmodel.MyKnowledgeVideoListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.obdera.g12emobile.mine.myresandfav.viewmodel.MyKnowledgeVideoListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 6 is in every mask, so a new view model reruns every block. A null view model
            // leaves every read null and unregisters all six slots.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot is the one passed to updateRegistration: 0 getEmptyVisible, 1 getLoading, 2
        // getRetryListener, 3 getLoadingMore, 4 getMergedItems, 5 getEmptyText. Each handler sets
        // the dirty bit numbered like its slot, so a change in slot n reruns only blocks whose
        // mask includes bit n.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEditMode((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsEmpty((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelEmptyClickListener((androidx.databinding.ObservableField<com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener>) object, fieldId);
            case 3 :
                return onChangeViewModelIsSelectAll((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelItems((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object>) object, fieldId);
            case 5 :
                return onChangeViewModelTipTitleEmpty((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsEditMode(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsEditMode, int fieldId) {
        // As in the five handlers below, only field id 0 marks the slot dirty. Any other id
        // returns false, and no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmpty(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyClickListener(androidx.databinding.ObservableField<com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener> ViewModelEmptyClickListener, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSelectAll(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsSelectAll, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipTitleEmpty(androidx.databinding.ObservableField<java.lang.String> ViewModelTipTitleEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set by changes during the update survive
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsEmptyGet = null;
        boolean viewModelIsEmptyGetViewVisibleIsGone = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsLoading = null;
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> viewModelItems = null;
        com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter viewModelItemsViewAdapter = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> viewModelItemsItemBinding = null;
        androidx.databinding.ObservableField<com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener> viewModelEmptyClickListener = null;
        com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener viewModelEmptyClickListenerGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingMoreGet = false;
        com.pritaren.commonlib.binding.ConditionalCallback viewModelRefreshCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsLoadingMore = null;
        java.lang.String viewModelTipTitleEmptyGet = null;
        java.lang.Boolean viewModelIsLoadingMoreGet1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGet = false;
        com.obdera.g12emobile.mine.myresandfav.viewmodel.MyKnowledgeVideoListViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsEmpty = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelTipTitleEmpty = null;
        java.lang.Boolean viewModelIsLoadingGet1 = null;

        // Nothing is read unless some bit is set. Each binding further down repeats the mask of
        // the read that feeds it.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xd0 is bits 4, 6 and 7. A list change, a new view model or a full rebind rereads
            // the adapter, the item binding and the merged list together.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemsItemBinding = viewModel.getItemBinding();
                        // read viewModel.viewAdapter
                        viewModelItemsViewAdapter = viewModel.getAdapter();
                        // read viewModel.items
                        viewModelItems = viewModel.getMergedItems();
                    }
                // Moves the slot 4 listener onto the current list and off any earlier one.
                updateRegistration(4, viewModelItems);


            }
            // 0xc1 is bits 0, 6 and 7. Example: a change in getEmptyVisible sets 0x1, and 0x1
            // masked with 0xd0, 0xc2, 0xc4, 0xc8, 0xc0 and 0xe0 gives 0 each time, so only the
            // visibility pair reruns.
            if ((dirtyFlags & 0xc1L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isEmpty
                        viewModelIsEmpty = viewModel.getEmptyVisible();
                    }
                updateRegistration(0, viewModelIsEmpty);


                    if (viewModelIsEmpty != null) {
                        // read viewModel.isEmpty.get()
                        viewModelIsEmptyGet = viewModelIsEmpty.get();
                    }

                // A null field or value unboxes to false, making the list flag true; the list gets
                // false only when the empty flag is exactly true.
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmptyGet);
                // read !ViewModelIsEmptyGet
                viewModelIsEmptyGetViewVisibleIsGone = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyGet;
            }
            // 0xc2 covers slot 1 from getLoading, which feeds only setLoadingState.
            if ((dirtyFlags & 0xc2L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.getLoading();
                    }
                updateRegistration(1, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelIsLoadingGet1 = viewModelIsLoading.get();
                    }

                // Null unboxes to false before reaching setLoadingState, which receives a
                // primitive.
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGet1);
            }
            // The listener is read through its field on any pass with bit 2, 6 or 7, so setting a
            // new value in the field sends it to setupEmptyView.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyClickListener
                        viewModelEmptyClickListener = viewModel.getRetryListener();
                    }
                updateRegistration(2, viewModelEmptyClickListener);


                    if (viewModelEmptyClickListener != null) {
                        // read viewModel.emptyClickListener.get()
                        viewModelEmptyClickListenerGet = viewModelEmptyClickListener.get();
                    }
            }
            // Slot 3 comes from getLoadingMore; a null value unboxes to false before
            // finishLoadMoreIf.
            if ((dirtyFlags & 0xc8L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isLoadingMore
                        viewModelIsLoadingMore = viewModel.getLoadingMore();
                    }
                updateRegistration(3, viewModelIsLoadingMore);


                    if (viewModelIsLoadingMore != null) {
                        // read viewModel.isLoadingMore.get()
                        viewModelIsLoadingMoreGet1 = viewModelIsLoadingMore.get();
                    }

                androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingMoreGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingMoreGet1);
            }
            // The load-more command is a plain value, not an observed one, so it is reread only
            // for a new view model or a full rebind (bits 6 and 7).
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLoadMoreCommand()
                        viewModelRefreshCommand = viewModel.getLoadMoreCommand();
                    }
            }
            // 0xe0 adds bit 5 for the empty text. The string reaches applyEmptyInfo as null when
            // the view model, the field or its value is null.
            if ((dirtyFlags & 0xe0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.tipTitleEmpty
                        viewModelTipTitleEmpty = viewModel.getEmptyText();
                    }
                updateRegistration(5, viewModelTipTitleEmpty);


                    if (viewModelTipTitleEmpty != null) {
                        // read viewModel.tipTitleEmpty.get()
                        viewModelTipTitleEmptyGet = viewModelTipTitleEmpty.get();
                    }
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Runs on loadingMore changes with the unboxed value.
            com.obdera.g12emobile.model.binding.BindingAdapters.finishLoadMoreIf(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingMoreGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The first callback argument is always null here; only the second, from
            // getLoadMoreCommand, is supplied.
            com.obdera.g12emobile.model.binding.BindingAdapters.setRefreshListener(this.mboundView1, (com.pritaren.commonlib.binding.ConditionalCallback) null, viewModelRefreshCommand);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            com.obdera.g12emobile.view.EmptyTipView.setLoadingState(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The empty view gets the raw Boolean, possibly null, and the list gets its unboxed
            // negation: true gives (true, false), false gives (false, true), and null gives (null,
            // true).
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.mboundView3, viewModelIsEmptyGet);
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.recyclerView, viewModelIsEmptyGetViewVisibleIsGone);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            com.obdera.g12emobile.view.EmptyTipView.applyEmptyInfo(this.mboundView3, viewModelTipTitleEmptyGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The status argument is always null; only the listener varies between passes.
            com.obdera.g12emobile.view.EmptyTipView.setupEmptyView(this.mboundView3, viewModelEmptyClickListenerGet, (com.obdera.g12emobile.view.EmptyTipView.EmptyStatus) null);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Item ids, view holder factory and diff config are passed as null; only the item
            // binding, list and adapter come from the view model.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemsItemBinding), viewModelItems, viewModelItemsViewAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig<java.lang.Object>) null);
        }
    }
}
