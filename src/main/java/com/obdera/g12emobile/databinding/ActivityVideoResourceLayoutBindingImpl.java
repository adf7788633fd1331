/*
 * Binds a ResourceViewModel to a layout with a root LinearLayout, an EmptyTipView, a RecyclerView
 * and a BizVideoPlayerView. Each of the view model's five observables has one dirty bit: 0x1
 * emptyTip, 0x2 mergedItems, 0x4 loading, 0x8 errorMessage, 0x10 refreshing. Setting the view
 * model raises 0x20, and invalidateAll raises 0x40. Change callbacks and setters only OR bits into
 * mDirtyFlags under the instance lock and ask for a rebind. executeBindings then takes and clears
 * the flags, re-reads and re-registers only the observables whose bits are set, and pushes their
 * values into the views.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.dlbizplayer.video.BizVideoPlayerView;
import com.obdera.g12emobile.BR;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter;
import com.obdera.g12emobile.resource.viewmodel.ResourceViewModel;
import com.obdera.g12emobile.view.EmptyTipView;
import com.pritaren.commonlib.binding.ViewClicks;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList;

public class ActivityVideoResourceLayoutBindingImpl extends ActivityVideoResourceLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // player_view is located by its id and stored at slot 3 of the four-slot bindings array
        // passed to mapBindings.
        sViewsWithIds.put(R.id.player_view, 3);
    }
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final EmptyTipView emptyTipView;

    public ActivityVideoResourceLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityVideoResourceLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 matches the observable slots 0 to 4 that updateRegistration
        // uses and onFieldChange dispatches on.
        super(bindingComponent, root, 5
            , (BizVideoPlayerView) bindings[3]
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The views' tags are cleared once mapBindings has used them to locate the views.
        this.rootLayout.setTag(null);
        this.emptyTipView = (EmptyTipView) bindings[2];
        this.emptyTipView.setTag(null);
        this.resourceList.setTag(null);
        setRootTag(root);
        // This starts the first full bind, so every view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40 rather than OR-ing it is enough, because 0x40 is included in
                // every mask executeBindings tests, so all blocks run.
                mDirtyFlags = 0x40L;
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
        // 34 is the same id that setViewModel passes to notifyPropertyChanged. Any other id is
        // rejected with false and leaves the binding unchanged.
        if (34 == variableId) {
            setViewModel((ResourceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ResourceViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x20 is part of every read mask in executeBindings, so a new view model re-reads all
            // five observables and re-registers listeners on them.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so slot 0 must stay the
        // empty tip, slot 1 the merged list, and so on.
        switch (localFieldId) {
            case 0 :
                return onTipStateChanged((ObservableField<EmptyTipView.OnEmptyViewClickListener>) object, fieldId);
            case 1 :
                return onListChanged((MergeObservableList<Object>) object, fieldId);
            case 2 :
                return onLoadingChanged((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onRefreshingChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onTipStateChanged(ObservableField<EmptyTipView.OnEmptyViewClickListener> ViewModelTipState, int fieldId) {
        // Only a whole-value change (BR._all) marks the bit. Returning true tells the framework a
        // rebind is needed, and other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onListChanged(MergeObservableList<Object> ViewModelList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(ObservableField<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onRefreshingChanged(ObservableField<Boolean> ViewModelRefreshing, int fieldId) {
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
            // Flags are taken and reset inside the lock, so a change that arrives during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResourceViewModel viewModel = mViewModel;
        ObservableField<EmptyTipView.OnEmptyViewClickListener> viewModelTipState = null;
        EmptyTipView.OnEmptyViewClickListener viewModelTipStateGet = null;
        String viewModelTitleGet = null;
        ObservableField<String> viewModelTitle = null;
        MergeObservableList<Object> viewModelList = null;
        ObservableField<Boolean> viewModelLoading = null;
        Boolean viewModelLoadingGet = null;
        boolean viewModelLoadingGetBoolean = false;
        Boolean viewModelRefreshingGet = null;
        boolean viewModelRefreshingGetBoolean = false;
        OnItemBindClass<Object> viewModelItemBinding = null;
        ObservableField<Boolean> viewModelRefreshing = null;
        CommonRecyclerViewAdapter viewModelAdapter = null;

        // 0x7f covers all seven bits. Each inner mask combines one observable's bit with 0x20 and
        // 0x40, so an observable is re-read only if it changed, the view model was replaced, or
        // everything was invalidated.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                        // read viewModel.mergedItems
                        viewModelList = viewModel.getMergedItems();
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.getItemBinding();
                    }
                    // updateRegistration runs even when viewModel is null, so a null value here
                    // drops the listener that was on the previous list.
                    updateRegistration(1, viewModelList);
            }
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.emptyTip
                        viewModelTipState = viewModel.getEmptyTip();
                    }
                    updateRegistration(0, viewModelTipState);
                    if (viewModelTipState != null) {
                        // read viewModel.emptyTip.get()
                        viewModelTipStateGet = viewModelTipState.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateRegistration(2, viewModelLoading);
                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
                // read !viewModel.loading.get()
                viewModelLoadingGetBoolean = !ViewDataBinding.safeUnbox(viewModelLoadingGet);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelTitle = viewModel.getErrorMessage();
                    }
                    updateRegistration(3, viewModelTitle);
                    if (viewModelTitle != null) {
                        // read viewModel.errorMessage.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.getRefreshing();
                    }
                    updateRegistration(4, viewModelRefreshing);
                    if (viewModelRefreshing != null) {
                        // read viewModel.refreshing.get()
                        viewModelRefreshingGet = viewModelRefreshing.get();
                    }
                // read viewModel.refreshing.get().booleanValue()
                viewModelRefreshingGetBoolean = ViewDataBinding.safeUnbox(viewModelRefreshingGet);
            }
        }
        // The apply blocks use the same masks as the read blocks, so each view is updated only
        // with values read in this pass and keeps its state otherwise.
        if ((dirtyFlags & 0x68L) != 0) {
            EmptyTipView.applyEmptyInfo(this.emptyTipView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            EmptyTipView.setLoadingState(this.emptyTipView, viewModelRefreshingGetBoolean);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The empty tip view and the list get opposite visibility from the same loading value.
            ViewClicks.setVisible(this.emptyTipView, viewModelLoadingGet);
            ViewClicks.setVisible(this.resourceList, viewModelLoadingGetBoolean);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Only the click listener from emptyTip is supplied, and a null EmptyStatus is passed.
            EmptyTipView.setupEmptyView(this.emptyTipView, viewModelTipStateGet, (EmptyTipView.EmptyStatus)null);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The RecyclerView adapter, item binding and merged list are applied together, because
            // all three come from the same 0x62 read block.
            BindingRecyclerViewAdapters.setAdapter(this.resourceList, BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelList, viewModelAdapter, (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null, (AsyncDifferConfig)null);
        }
    }
    /**
     * The field initializer sets every bit and runs before the constructor body, so the
     * invalidateAll call in the constructor then narrows it to 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
