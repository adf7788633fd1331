/*
 * Binds a TaskFragmentViewModel to a screen made of a root frame, a refresh layout around a
 * RecyclerView, an EmptyTipView, and a relative layout holding a title text. Observable fields
 * read from the view model are registered in local slots 0–9. When a slot reports a change, its
 * onChange handler sets bit 1<<slot in mDirtyFlags and a rebind follows. executeBindings takes and
 * clears those bits under the lock, re-reads only the getters whose mask is hit, and pushes values
 * to the views through static binding adapters. Bit 0x400 marks a new view model and 0x800 a full
 * invalidation; every mask contains both, so either one recomputes every view.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncDifferConfig;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter;
import com.obdera.g12emobile.researchplatform.viewmodel.TaskFragmentViewModel;
import com.obdera.g12emobile.view.EmptyTipView;
import com.pritaren.commonlib.binding.ConditionalCallback;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList;

public class TaskFragmentBindingImpl extends TaskFragmentBinding  {

    /**
     * There are no included layouts, so mapBindings is given null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the R.id.iv_no_data view, which has no binding expression, to slot 6 of the bindings
     * array; that slot is handed to the superclass as its image view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_no_data, 6);
    }
    // views
    @NonNull
    private final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    private final com.obdera.g12emobile.view.EmptyTipView emptyTipView;
    @NonNull
    private final android.widget.RelativeLayout relativeLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView titleTextView;
    @NonNull
    private final android.widget.FrameLayout frameLayout;

    public TaskFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's seven views into an array indexed 0–6; the last slot is found
        // through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TaskFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots, matching cases 0–9 of onFieldChange and the ids
        // given to updateRegistration. Slot 6 (the image) and slot 2 (the RecyclerView) are stored
        // by the superclass, which is where the recyclerView field cleared below comes from.
        super(bindingComponent, root, 10
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Slot 0 is the root FrameLayout. Each view's tag is cleared once the view is held in a
        // field.
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.emptyTipView = (com.obdera.g12emobile.view.EmptyTipView) bindings[3];
        this.emptyTipView.setTag(null);
        this.relativeLayout = (android.widget.RelativeLayout) bindings[4];
        this.relativeLayout.setTag(null);
        this.titleTextView = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.titleTextView.setTag(null);
        this.recyclerView.setTag(null);
        // Marks the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Schedules the first full bind; without it no view would get view-model values until some
        // field changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the bits. 0x800 alone is enough because every mask in
                // executeBindings contains it, so any field bits pending before this point are
                // covered.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including one from a field change not yet bound, counts as
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 39 is accepted, the same id setViewModel reports through notifyPropertyChanged.
        // Any other id leaves the binding untouched and returns false.
        if (39 == variableId) {
            setViewModel((com.obdera.g12emobile.researchplatform.viewmodel.TaskFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null. With null, every getter read in executeBindings yields null, and safeUnbox
     * turns each boolean into false.
     */
    public void setViewModel(@Nullable com.obdera.g12emobile.researchplatform.viewmodel.TaskFragmentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x400 is in every mask, so the next pass re-reads every getter from the new view
            // model and moves each slot registration to its fields.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, and each case
        // marks bit 1<<slot; for example, slot 5 marks 0x20. The handler names do not fix what a
        // slot holds; the registrations do, for example slot 0 holds getEmptyVisible(). An unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRefreshing((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelEmpty((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelError((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelTasks((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object>) object, fieldId);
            case 5 :
                return onChangeViewModelMoreEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelHasMore((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelTip((androidx.databinding.ObservableField<com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener>) object, fieldId);
            case 9 :
                return onChangeViewModelShowTip((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only a change reported with field id 0 counts. Any other id returns false and leaves the
        // flags alone, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelRefreshing, int fieldId) {
        // Slot 1, filled from getLoadingVisible(), drives the RecyclerView's initial-loading
        // adapter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmpty(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelEmpty, int fieldId) {
        // Slot 2 is also filled from getLoadingVisible() and feeds the EmptyTipView loading state.
        // Its bit 0x4 is kept separate from slot 1's bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelError(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelError, int fieldId) {
        // Slot 3 holds getContentVisible(). Bit 0x8 is in mask 0xc09, so it reruns the content and
        // empty visibility logic.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTasks(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ViewModelTasks, int fieldId) {
        // Slot 4 is the merged item list, and bit 0x10 rebinds the RecyclerView adapter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMoreEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMoreEnabled, int fieldId) {
        // Slot 5 holds getErrorVisible(), which feeds finishRefreshIf.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasMore(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelHasMore, int fieldId) {
        // Slot 6 holds getLoadMoreVisible(), which feeds finishLoadMoreIf.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Slot 7 holds getEmptyText(), which sets the title text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTip(androidx.databinding.ObservableField<com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener> ViewModelTip, int fieldId) {
        // Slot 8 holds getEmptyTip(), the EmptyTipView click listener.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowTip(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowTip, int fieldId) {
        // Slot 9 holds getHasNextPage(); bit 0x200 falls only in mask 0xe00.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the bits under the lock. A field change that lands while views are being
        // updated then sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so this whole pass works from one reference even if
        // setViewModel runs meanwhile.
        TaskFragmentViewModel viewModel = this.viewModel;
        ObservableField<Boolean> emptyStateViewViewModelEmptyVisible = null;
        Boolean viewModelEmptyGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyGet1 = false;
        ObservableField<Boolean> viewModelLoading = null;
        Boolean viewModelLoadingGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet5 = false;
        ObservableField<Boolean> viewModelContentVisible = null;
        Boolean viewModelLoading1Get = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet = false;
        ConditionalCallback<Object> viewModelLoadMoreCommand = null;
        ConditionalCallback<Object> viewModelRefreshCommand = null;
        CommonRecyclerViewAdapter viewModelAdapter = null;
        OnItemBindClass<Object> viewModelItemBinding = null;
        MergeObservableList<Object> viewModelTasks = null;
        ObservableField<Boolean> viewModelLoadingVisible = null;
        Boolean viewModelLoadingGet1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet6 = false;
        boolean loadingInvisible = false;
        ObservableField<Boolean> viewModelErrorVisible = null;
        Boolean viewModelErrorVisibleGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelErrorVisibleGet = false;
        ObservableField<Boolean> viewModelLoadMoreVisible = null;
        Boolean viewModelLoadMoreVisibleGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadMoreVisibleGet = false;
        ObservableField<String> viewModelEmptyText = null;
        String viewModelEmptyTextGet = null;
        ObservableField<EmptyTipView.OnEmptyViewClickListener> viewModelEmptyTip = null;
        EmptyTipView.OnEmptyViewClickListener viewModelEmptyTipGet = null;
        ObservableField<Boolean> viewModelShowTip = null;
        Boolean viewModelShowTipGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowTipGet = false;
        boolean emptyInvisible = false;
        boolean viewModelLoadingAndroidVisible = false;

        // 0xfff covers bits 0–11. Only bits 12 and 13 fall outside it, and those are set inside
        // this block.
        if ((dirtyFlags & 0xfffL) != 0) {


            if ((dirtyFlags & 0xc01L) != 0) {

                    // read viewModel != null ? viewModel.getEmptyVisible() : null
                    emptyStateViewViewModelEmptyVisible = (viewModel != null) ? viewModel.getEmptyVisible() : null;
                    // Points slot 0 at the field now returned, so later changes to that field come
                    // back through onFieldChange.
                    updateRegistration(0, emptyStateViewViewModelEmptyVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getEmptyVisible().get())
                    viewModelEmptyGet = (emptyStateViewViewModelEmptyVisible != null) ? emptyStateViewViewModelEmptyVisible.get() : null;
                    // safeUnbox maps a null Boolean (no view model, no field, or no value) to
                    // false.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyGet1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyGet);
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    // read viewModel != null ? viewModel.getLoadingVisible() : null
                    viewModelLoading = (viewModel != null) ? viewModel.getLoadingVisible() : null;
                    updateRegistration(1, viewModelLoading);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLoadingVisible().get())
                    viewModelLoadingGet = (viewModelLoading != null) ? viewModelLoading.get() : null;
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet5 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGet);
            }
            // Uses the same getter as the 0xc02 block, but registers it in slot 2, so a change
            // sets bit 0x4 as well and drives the EmptyTipView loading state on its own.
            if ((dirtyFlags & 0xc04L) != 0) {

                    // read viewModel != null ? viewModel.getLoadingVisible() : null
                    viewModelContentVisible = (viewModel != null) ? viewModel.getLoadingVisible() : null;
                    updateRegistration(2, viewModelContentVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLoadingVisible().get())
                    viewModelLoading1Get = (viewModelContentVisible != null) ? viewModelContentVisible.get() : null;
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading1Get);
            }
            // The two commands are plain getters with no observable slot, so they are re-read only
            // on a new view model or a full invalidation.
            if ((dirtyFlags & 0xc00L) != 0) {


                    // read viewModel.getLoadMoreCommand()
                    viewModelLoadMoreCommand = (viewModel != null) ? viewModel.getLoadMoreCommand() : null;

                    // read viewModel.getRefreshCommand()
                    viewModelRefreshCommand = (viewModel != null) ? viewModel.getRefreshCommand() : null;
            }
            // The adapter, item list and item binding are read together because setAdapter needs
            // all three. Only the list is observed (slot 4).
            if ((dirtyFlags & 0xc10L) != 0) {


                    // read viewModel.getAdapter()
                    viewModelAdapter = (viewModel != null) ? viewModel.getAdapter() : null;

                    // read viewModel.getMergedItems()
                    viewModelTasks = (viewModel != null) ? viewModel.getMergedItems() : null;

                    // read viewModel.getItemBinding()
                    viewModelItemBinding = (viewModel != null) ? viewModel.getItemBinding() : null;
                    updateRegistration(4, viewModelTasks);
            }
            if ((dirtyFlags & 0xc09L) != 0) {

                    // read viewModel != null ? viewModel.getContentVisible() : null
                    viewModelLoadingVisible = (viewModel != null) ? viewModel.getContentVisible() : null;
                    // Mask 0xc09 includes bit 0 as well as bit 3, so a change in the empty flag
                    // also reruns this block.
                    updateRegistration(3, viewModelLoadingVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getContentVisible().get())
                    viewModelLoadingGet1 = (viewModelLoadingVisible != null) ? viewModelLoadingVisible.get() : null;
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet6 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGet1);
                    // True when getContentVisible() gives false or null.
                    loadingInvisible = !androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet6;
                    // the empty state only needs to be read while loading is hidden
                    if (loadingInvisible) {
                            // Bit 0x2000 exists only in the local copy and requests the empty-flag
                            // read below. 0x1000 records the other branch and triggers nothing.
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {


                    // read viewModel.getErrorVisible()
                    viewModelErrorVisible = (viewModel != null) ? viewModel.getErrorVisible() : null;
                    // Slot 5 is re-read on its own bit 0x20 or on 0x400/0x800.
                    updateRegistration(5, viewModelErrorVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getErrorVisible())
                    viewModelErrorVisibleGet = (viewModelErrorVisible != null) ? viewModelErrorVisible.get() : null;
                    androidxDatabindingViewDataBindingSafeUnboxViewModelErrorVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorVisibleGet);
            }
            if ((dirtyFlags & 0xc40L) != 0) {


                    // read viewModel.getLoadMoreVisible()
                    viewModelLoadMoreVisible = (viewModel != null) ? viewModel.getLoadMoreVisible() : null;
                    // Slot 6, the load-more visibility, is read under mask 0xc40.
                    updateRegistration(6, viewModelLoadMoreVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLoadMoreVisible())
                    viewModelLoadMoreVisibleGet = (viewModelLoadMoreVisible != null) ? viewModelLoadMoreVisible.get() : null;
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadMoreVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadMoreVisibleGet);
            }
            if ((dirtyFlags & 0xc80L) != 0) {


                    // read viewModel.getEmptyText()
                    viewModelEmptyText = (viewModel != null) ? viewModel.getEmptyText() : null;
                    // The empty text is used as a raw String, so null passes straight to setText.
                    updateRegistration(7, viewModelEmptyText);


                    // read viewModel.getEmptyText().get()
                    viewModelEmptyTextGet = (viewModelEmptyText != null) ? viewModelEmptyText.get() : null;
            }
            // 0xd00 is the tip bit 0x100 plus 0x400 and 0x800.
            if ((dirtyFlags & 0xd00L) != 0) {


                    // read viewModel.getEmptyTip()
                    viewModelEmptyTip = (viewModel != null) ? viewModel.getEmptyTip() : null;
                    updateRegistration(8, viewModelEmptyTip);


                    // read viewModel.getEmptyTip().get()
                    viewModelEmptyTipGet = (viewModelEmptyTip != null) ? viewModelEmptyTip.get() : null;
            }
            // 0xe00 is bit 0x200 plus 0x400 and 0x800. The slot variable is named for a tip, but
            // it holds getHasNextPage().
            if ((dirtyFlags & 0xe00L) != 0) {


                    // read viewModel.getHasNextPage()
                    viewModelShowTip = (viewModel != null) ? viewModel.getHasNextPage() : null;
                    updateRegistration(9, viewModelShowTip);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getHasNextPage())
                    viewModelShowTipGet = (viewModelShowTip != null) ? viewModelShowTip.get() : null;
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowTipGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowTipGet);
            }
        }

        // Runs only while content is hidden. It re-reads getEmptyVisible() and re-registers slot
        // 0, because the 0xc01 block may not have run this pass, for example when only bit 0x8
        // changed.
        if ((dirtyFlags & 0x2000L) != 0) {

                // read !viewModel.getEmptyVisible().get()
                if (viewModel != null) {
                    emptyStateViewViewModelEmptyVisible = viewModel.getEmptyVisible();
                }
                updateRegistration(0, emptyStateViewViewModelEmptyVisible);
                if (emptyStateViewViewModelEmptyVisible != null) {
                    viewModelEmptyGet = emptyStateViewViewModelEmptyVisible.get();
                }
                androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyGet1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyGet);
                emptyInvisible = !androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyGet1;
        }

        // The EmptyTipView shows only when content is hidden and the empty flag is off. With
        // contentVisible=false and emptyVisible=false, loadingInvisible and emptyInvisible are
        // both true, so the result is true. With contentVisible=true, the 0x1000 branch leaves
        // emptyInvisible false, so the result is false.
        viewModelLoadingAndroidVisible = ((dirtyFlags & 0xc09L) != 0) ? ((loadingInvisible) ? (emptyInvisible) : (false)) : false;
        if ((dirtyFlags & 0xc20L) != 0) {

            // finishRefreshIf gets the error-visible flag each time slot 5 or the view model
            // changes.
            com.obdera.g12emobile.model.binding.BindingAdapters.finishRefreshIf(this.refreshLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelErrorVisibleGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.finishLoadMoreIf(this.refreshLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelLoadMoreVisibleGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            // Passes hasNextPage, false when absent, to setRefreshEnabled.
            com.obdera.g12emobile.teachandresearch.binding2.ViewBindings.setRefreshEnabled(this.refreshLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelShowTipGet);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            // Both commands go in one call, so each is reinstalled together with the other. With
            // no view model, both are null.
            com.obdera.g12emobile.model.binding.BindingAdapters.setRefreshListener(this.refreshLayout, viewModelRefreshCommand, viewModelLoadMoreCommand);
        }
        if ((dirtyFlags & 0xc09L) != 0) {

            // Uses the combined value computed above, not either raw flag.
            com.obdera.g12emobile.model.binding.BindingAdapters.setVisible(this.emptyTipView, viewModelLoadingAndroidVisible);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // Driven by slot 2 (getLoadingVisible()), independent of the content and empty
            // visibility above.
            com.obdera.g12emobile.view.EmptyTipView.setLoadingState(this.emptyTipView, androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // The status argument is always null here; only the listener from getEmptyTip()
            // varies.
            com.obdera.g12emobile.view.EmptyTipView.setupEmptyView(this.emptyTipView, viewModelEmptyTipGet, (com.obdera.g12emobile.view.EmptyTipView.EmptyStatus) null);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // The RelativeLayout follows getEmptyVisible() directly. The EmptyTipView needs that
            // flag to be off, so the two are never both shown by one pass.
            com.obdera.g12emobile.model.binding.BindingAdapters.setVisible(this.relativeLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyGet1);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.titleTextView, viewModelEmptyTextGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // Slot 1's loading flag goes to setInitialLoading on the RecyclerView.
            com.obdera.g12emobile.researchplatform.binding.ResearchBindingAdapter.setInitialLoading(this.recyclerView, androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet5);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // Uses the unboxed getContentVisible() value. Mask 0xc08 leaves out bit 0, so a change
            // in the empty flag alone does not touch the RecyclerView's visibility.
            com.obdera.g12emobile.model.binding.BindingAdapters.setVisible(this.recyclerView, androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet6);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // ItemBinding.of wraps the view model's OnItemBindClass. Item ids, the view-holder
            // factory and the diff config are passed as null.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, ItemBinding.of(viewModelItemBinding), viewModelTasks, viewModelAdapter, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, (AsyncDifferConfig) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emptyVisible
        flag 1 (0x2L): viewModel.initialLoading
        flag 2 (0x4L): viewModel.contentVisible
        flag 3 (0x8L): viewModel.loadingVisible
        flag 4 (0x10L): viewModel.tasks
        flag 5 (0x20L): viewModel.errorVisible
        flag 6 (0x40L): viewModel.loadMoreVisible
        flag 7 (0x80L): viewModel.emptyText
        flag 8 (0x100L): viewModel.emptyTip
        flag 9 (0x200L): viewModel.hasNextPage
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
        flag 12 (0x1000L): !viewModel.loadingVisible is false
        flag 13 (0x2000L): !viewModel.loadingVisible is true
    flag mapping end*/
}
