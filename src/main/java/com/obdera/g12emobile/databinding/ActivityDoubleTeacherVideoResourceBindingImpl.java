/*
 * Binds a DoubleTeacherListViewModel to a refresh layout and a recycler view, and hands a video
 * player view to the base class without binding any value to it. Setting the view model, or a
 * change in either of two observed values, sets bits in mDirtyFlags and schedules a rebind. Slot 0
 * holds the Boolean field from getFinished and slot 1 the list from getMergedItems.
 * executeBindings then takes and clears those bits and re-applies only the views whose bit masks
 * they hit.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.R;

public class ActivityDoubleTeacherVideoResourceBindingImpl extends ActivityDoubleTeacherVideoResourceBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression; player_view is put in slot 3 of the
     * bindings array so the constructor can pass it to the base class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.player_view, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Kept privately because executeBindings feeds it the finished flag and the load-more command.
     */
    @NonNull
    private final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * mapBindings walks the root and fills a 4-slot array: slots 0 to 2 are the root, the refresh
     * layout and the recycler view, as cast below, and slot 3 is the player view found by id.
     */
    public ActivityDoubleTeacherVideoResourceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDoubleTeacherVideoResourceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching slots 0 and 1 used by
        // updateRegistration.
        super(bindingComponent, root, 2
            , (com.obdera.dlbizplayer.video.BizVideoPlayerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout used to mark this view for mapBindings, so the tag is free for
        // app code.
        this.rootLayout.setTag(null);
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        // Links this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks the binding fully dirty so the first pass binds every view, even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing loses nothing: 0x8 is part of every mask in
                // executeBindings (0xe, 0xd and 0xc), so this bit alone rereads everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still waiting for executeBindings; there are no child
        // bindings to check.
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
        // 34 is the variable id for viewModel; any other id changes nothing and returns false, so
        // the caller can tell this layout has no such variable.
        if (34 == variableId) {
            setViewModel((com.obdera.g12emobile.resource.viewmodel.DoubleTeacherListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obdera.g12emobile.resource.viewmodel.DoubleTeacherListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every group mask, so a new view model rereads the list, the finished
            // flag and the load-more command.
            mDirtyFlags |= 0x4L;
        }
        // Observers of this binding are told first, then a rebind is scheduled.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observable registered through updateRegistration changes; localFieldId is
        // its slot, and returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingField((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeListField((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingField(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // fieldId 0 reports that the whole value changed; notices for any other property id are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListField(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ViewModelList, int fieldId) {
        // List changes arrive with fieldId 0 and set bit 0x2, which only the 0xe group reads.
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
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obdera.g12emobile.resource.viewmodel.DoubleTeacherListViewModel viewModel = this.viewModel;
        boolean viewModelLoading = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLoadingField = null;
        java.lang.Boolean viewModelLoadingGet = null;

        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> viewModelLoadMoreCommand = null;

        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> viewModelItemBinding = null;
        com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter viewModelAdapter = null;
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> viewModelList = null;

        // 0xf covers all four bits; with none set there is nothing to read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xe is list, view model or full invalidation; a change to the finished flag alone
            // does not reread the list.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                        // read viewModel.list
                        viewModelList = viewModel.getMergedItems();
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.getItemBinding();
                    }


                    // Re-registers slot 1 on the current list; when there is no view model the
                    // null drops any earlier listener.
                    updateRegistration(1, viewModelList);
            }
            // 0xd is the finished flag, view model or full invalidation.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoadingField = viewModel.getFinished();
                    }


                    updateRegistration(0, viewModelLoadingField);


                    if (viewModelLoadingField != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoadingField.get();
                    }


                    // safeUnbox turns a null Boolean into false, so a missing view model or field
                    // yields false.
                    viewModelLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGet);
            }
            // 0xc is only view model or full invalidation, because the command comes from a plain
            // getter that is not observed.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadMoreCommand
                        viewModelLoadMoreCommand = viewModel.getLoadMoreCommand();
                    }
            }
        }
        // Example: the finished field is set, giving dirty bits 0x1; only this block matches, and
        // finishLoadMoreIf gets the new value while the list and listener stay as they were.
        if ((dirtyFlags & 0xdL) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.finishLoadMoreIf(this.refreshLayout, viewModelLoading);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Passes no refresh callback, only the load-more command.
            com.obdera.g12emobile.model.binding.BindingAdapters.setRefreshListener(this.refreshLayout, (com.pritaren.commonlib.binding.ConditionalCallback) null, viewModelLoadMoreCommand);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // No item ids, view holder factory or differ config are passed.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter2.ItemBinding.of(viewModelItemBinding), viewModelList, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.list
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
