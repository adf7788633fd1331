/*
 * Binds a MineViewModel to a history list screen made of a back button, a SmartRefreshLayout
 * around the RecyclerView, and an EmptyTipView whose visibility value is the opposite of the
 * list's. Six observable fields, watched through slots 0 to 5, each set their own bit in
 * mDirtyFlags; setViewModel sets 0x40 and invalidateAll sets 0x80. executeBindings takes and
 * clears those bits, re-reads only the model values whose bits are set, and updates only the
 * matching views. The refresh and load-more commands are handed to the refresh layout as its
 * listeners.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.R;
import com.pritaren.commonlib.binding.ConditionalCallback;

public class ActivityLookHistoryBindingImpl extends ActivityLookHistoryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the title bar has an id without a bound expression. It sits in slot 5, after the
        // bound views in slots 0 to 4.
        sViewsWithIds.put(R.id.rl_titlebar, 5);
    }
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageButton backButton;
    private final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    private final com.obdera.g12emobile.view.EmptyTipView emptyTipView;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ActivityLookHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Gathers the six views, slots 0 to 5, into one array, which the private constructor then
        // assigns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLookHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six here is the observable slot count. recyclerView in slot 3 and the title bar in slot
        // 5 are stored by the superclass as public fields.
        super(bindingComponent, root, 6
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (RelativeLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.backButton = (android.widget.ImageButton) bindings[1];
        this.backButton.setTag(null);
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2];
        this.refreshLayout.setTag(null);
        this.emptyTipView = (com.obdera.g12emobile.view.EmptyTipView) bindings[4];
        this.emptyTipView.setTag(null);
        // recyclerView is held by the superclass but is bound here as well, so its tag is cleared
        // like the others.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is contained in every mask that executeBindings tests, so this one bit
                // forces a full pass.
                mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 30 is the only one accepted. Other ids return false and leave the binding
        // untouched.
        if (30 == variableId) {
            setViewModel((com.obdera.g12emobile.mine.minehome.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.obdera.g12emobile.mine.minehome.MineViewModel ViewModel) {
        // Storing the model before setting 0x40 ensures the next pass reads it. Since 0x40 is in
        // every mask, all fields and commands are re-read and every slot is re-registered against
        // the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n, as registered in executeBindings, maps to dirty bit 1 << n. For example, a
        // change to loadingMore on slot 4 sets 0x10, which the 0xd0 mask turns into a
        // finishLoadMoreIf call.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onEmptyTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onEmptyVisibleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onEmptyTipChanged((androidx.databinding.ObservableField<com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener>) object, fieldId);
            case 4 :
                return onRefreshEnabledChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onEmptyFlagChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only fieldId 0, meaning a change of the whole value, marks the slot dirty. The handlers
        // below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds showEmptyLoading, a String that is passed to applyEmptyInfo.
     */
    private boolean onEmptyTextChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelShowEmptyLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds showEmptyTip, whose unboxed value is passed to setLoadingState.
     */
    private boolean onEmptyVisibleChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowEmptyTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyTipChanged(androidx.databinding.ObservableField<com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener> ViewModelEmptyTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onRefreshEnabledChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLoadingMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds showList, which sets the visibility of both the empty view and the list.
     */
    private boolean onEmptyFlagChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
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
            // The snapshot and reset happen under one lock, so bits set by a change during this
            // pass survive for the next one.
            mDirtyFlags = 0;
        }
        ConditionalCallback<Object> viewModelAccountCommand = null;
        java.lang.Boolean viewModelShowListGet = null;
        com.obdera.g12emobile.mine.minehome.MineViewModel viewModel = mViewModel;
        ConditionalCallback<Object> viewModelLoadMoreCommand = null;
        boolean viewModelLoadingMoreGet = false;
        androidx.databinding.ObservableField<com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener> viewModelEmptyTip = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowEmptyTip = null;
        boolean viewModelLoadingGet = false;
        ConditionalCallback<Object> viewModelRefreshCommand = null;
        java.lang.String viewModelShowEmptyLoadingGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLoadingMore = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowList = null;
        boolean viewModelShowEmptyTipGet = false;
        com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener viewModelEmptyTipGet = null;
        boolean viewModelShowListGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLoading = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelShowEmptyLoading = null;

        // 0xff spans all eight bits; when none is set, no model value is read.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                        // read viewModel.loading
                        if (viewModel != null) {
                            viewModelLoading = viewModel.getLoading();
                        }
                        // Re-points slot 0 at the current model's loading field. A null model
                        // passes null, and the slot stops listening.
                        updateRegistration(0, viewModelLoading);

                        // read viewModel.loading.get()
                        viewModelLoadingGet = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.get() : null);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                        // read viewModel.showEmptyLoading
                        if (viewModel != null) {
                            viewModelShowEmptyLoading = viewModel.getShowEmptyLoading();
                        }
                        updateRegistration(1, viewModelShowEmptyLoading);

                        // read viewModel.showEmptyLoading.get()
                        if (viewModelShowEmptyLoading != null) {
                            viewModelShowEmptyLoadingGet = viewModelShowEmptyLoading.get();
                        }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                        // read viewModel.showEmptyTip
                        if (viewModel != null) {
                            viewModelShowEmptyTip = viewModel.getShowEmptyTip();
                        }
                        updateRegistration(2, viewModelShowEmptyTip);

                        // read viewModel.showEmptyTip.get()
                        viewModelShowEmptyTipGet = ViewDataBinding.safeUnbox(viewModelShowEmptyTip != null ? viewModelShowEmptyTip.get() : null);
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                        // read viewModel.emptyTip
                        if (viewModel != null) {
                            viewModelEmptyTip = viewModel.getEmptyTip();
                        }
                        updateRegistration(3, viewModelEmptyTip);

                        // read viewModel.emptyTip.get()
                        if (viewModelEmptyTip != null) {
                            viewModelEmptyTipGet = viewModelEmptyTip.get();
                        }
            }
            // The three commands have no observable slot, so they are re-read only when the model
            // changes or on a full rebind.
            if ((dirtyFlags & 0xc0L) != 0) {

                        // read viewModel
                        if (viewModel != null) {
                            // The back button's command is read from getBackCommand and kept in
                            // the local named for an account command.
                            viewModelAccountCommand = viewModel.getBackCommand();
                            viewModelLoadMoreCommand = viewModel.getLoadMoreCommand();
                            viewModelRefreshCommand = viewModel.getRefreshCommand();
                        }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                        // read viewModel.loadingMore
                        if (viewModel != null) {
                            viewModelLoadingMore = viewModel.getLoadingMore();
                        }
                        updateRegistration(4, viewModelLoadingMore);

                        // read viewModel.loadingMore.get()
                        viewModelLoadingMoreGet = ViewDataBinding.safeUnbox(viewModelLoadingMore != null ? viewModelLoadingMore.get() : null);
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                        // read viewModel.showList
                        if (viewModel != null) {
                            viewModelShowList = viewModel.getShowList();
                        }
                        // With showList null, the raw value stays null for emptyTipView, while
                        // safeUnbox gives false and its negation true for recyclerView.
                        updateRegistration(5, viewModelShowList);

                        // read viewModel.showList.get()
                        viewModelShowListGet = viewModelShowList != null ? viewModelShowList.get() : null;


                        // read !viewModel.showList.get()
                        viewModelShowListGetBoolean = !(androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowListGet));
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.backButton, viewModelAccountCommand, false);
            // The refresh and load-more commands are installed together on the refresh layout,
            // under the same mask used to read them.
            com.obdera.g12emobile.model.binding.BindingAdapters.setRefreshListener(this.refreshLayout, viewModelRefreshCommand, viewModelLoadMoreCommand);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // finishLoadMoreIf here and finishRefreshIf below receive the unboxed loadingMore and
            // loading values. Each is false when its field or the model is missing.
            com.obdera.g12emobile.model.binding.BindingAdapters.finishLoadMoreIf(this.refreshLayout, viewModelLoadingMoreGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.finishRefreshIf(this.refreshLayout, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // applyEmptyInfo receives the showEmptyLoading text, which is null when the field or
            // model is unset.
            com.obdera.g12emobile.view.EmptyTipView.applyEmptyInfo(this.emptyTipView, viewModelShowEmptyLoadingGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.obdera.g12emobile.view.EmptyTipView.setLoadingState(this.emptyTipView, viewModelShowEmptyTipGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // emptyTipView gets showList as read, and recyclerView gets its negation. With
            // showList true, they get true and false.
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.emptyTipView, viewModelShowListGet);
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.recyclerView, viewModelShowListGetBoolean);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The listener held in emptyTip is applied together with a null EmptyStatus.
            com.obdera.g12emobile.view.EmptyTipView.setupEmptyView(this.emptyTipView, viewModelEmptyTipGet, (com.obdera.g12emobile.view.EmptyTipView.EmptyStatus)null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.showEmptyLoading
        flag 2 (0x4L): viewModel.showEmptyTip
        flag 3 (0x8L): viewModel.emptyTip
        flag 4 (0x10L): viewModel.loadingMore
        flag 5 (0x20L): viewModel.showList
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
