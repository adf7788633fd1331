/*
 * Binds the theme-list screen's views to a ThemeListViewModel through the same dirty-bit scheme.
 * Five observables are registered under local ids 0 to 4. Bit 5 marks a new model and bit 6 a full
 * rebind. onFieldChange sets the bit for a changed observable, and executeBindings takes and
 * clears all bits under the lock, rereads the affected values and applies them to the title
 * button, the empty tip, the recycler and the refresh layout.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdera.g12emobile.R;

/**
 * Three views go to ActivityThemeListBinding, and the root, title text and empty tip are kept
 * privately.
 */
public class ActivityThemeListBindingImpl extends ActivityThemeListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the title bar, at slot 5, is located by id; slots 0 to 4 are tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_titlebar, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final com.obdera.g12emobile.view.EmptyTipView mboundView4;

    /**
     * Six slots, indexes 0 to 5, are filled by mapBindings.
     */
    public ActivityThemeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityThemeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of local observable ids (0 to 4) this binding registers.
        super(bindingComponent, root, 5
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            );
        // Each captured tagged view has its binding tag cleared before it is used.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (com.obdera.g12emobile.view.EmptyTipView) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerview.setTag(null);
        this.verticaltextviewPlanRv.setTag(null);
        // Links this binding to the root, then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 6 (0x40). Every apply block's mask includes it, and it is the only bit that
     * sets the vertical layout direction.
     */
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 41 is the view-model variable id for this layout. Other ids return false, and a value of the
     * wrong type throws at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((com.obdera.g12emobile.teachandresearch.viewmodel.ThemeListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 5 (0x20) is in every mask except the 0x40-only one, so a new model causes every value to
     * be reread and every observable re-registered.
     */
    public void setViewModel(@Nullable com.obdera.g12emobile.teachandresearch.viewmodel.ThemeListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Ids 0 to 4 map to refreshing, loading, pageIndex, loadingMore and the merged list, in the
     * order registered below. Any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFinishLoadMore((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelFinishRefresh((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPageIndex((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelShowEmpty((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelItems((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to fieldId 0; other property ids return false and mark nothing. The handlers
     * below follow the same rule.
     */
    private boolean onChangeViewModelFinishLoadMore(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelFinishLoadMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFinishRefresh(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelFinishRefresh, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageIndex(androidx.databinding.ObservableField<java.lang.Integer> ViewModelPageIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowEmpty(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are swapped out under the lock, so changes during the pass queue another one. With
     * a null model every local keeps its null, false or 0 default and is still applied.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obdera.g12emobile.teachandresearch.viewmodel.ThemeListViewModel viewModel = mViewModel;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> viewModelAddThemeCommand = null;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> viewModelReloadCommand = null;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> viewModelLoadMoreCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelFinishLoadMore = null;
        java.lang.Boolean viewModelFinishLoadMoreGet = null;
        boolean viewModelFinishLoadMoreGetBoolean = false;
        com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter viewModelAdapter = null;
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> viewModelItems = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> viewModelItemBinding = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelFinishRefresh = null;
        java.lang.Boolean viewModelFinishRefreshGet = null;
        boolean viewModelFinishRefreshGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelPageIndex = null;
        java.lang.Integer viewModelPageIndexGet = null;
        int viewModelPageIndexGetUnboxed = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowEmpty = null;
        java.lang.Boolean viewModelShowEmptyGet = null;
        boolean viewModelShowEmptyGetBooleanFalse = false;

        // 0x7f spans all seven bits, so a full-rebind-only pass still enters here.
        if ((dirtyFlags & 0x7fL) != 0) {


            // The three commands are read only on a new model or full rebind, because they are not
            // observed.
            if ((dirtyFlags & 0x60L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.addThemeCommand
                        viewModelAddThemeCommand = viewModel.getAddThemeCommand();
                        // read viewModel.reloadCommand
                        viewModelReloadCommand = viewModel.getReloadCommand();
                        // read viewModel.loadMoreCommand
                        viewModelLoadMoreCommand = viewModel.getLoadMoreCommand();
                    }
            }
            // The model's refreshing field is registered as id 0, and its unboxed value (null
            // becomes false) feeds finishLoadMoreIf.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelFinishLoadMore = viewModel.getRefreshing();
                    }
                    updateRegistration(0, viewModelFinishLoadMore);


                    if (viewModelFinishLoadMore != null) {
                        // read viewModel.refreshing.get()
                        viewModelFinishLoadMoreGet = viewModelFinishLoadMore.get();
                    }


                    viewModelFinishLoadMoreGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFinishLoadMoreGet);
            }
            // Only the merged list is registered (id 4). The adapter and item binding are reread
            // alongside it but are not observed themselves.
            if ((dirtyFlags & 0x70L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                        // read viewModel.mergedItems
                        viewModelItems = viewModel.getMergedItems();
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.getItemBinding();
                    }
                    updateRegistration(4, viewModelItems);
            }
            // The model's loading field is registered as id 1 and drives finishRefreshIf.
            if ((dirtyFlags & 0x62L) != 0) {




                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelFinishRefresh = viewModel.getLoading();
                    }
                    updateRegistration(1, viewModelFinishRefresh);


                    if (viewModelFinishRefresh != null) {
                        // read viewModel.loading.get()
                        viewModelFinishRefreshGet = viewModelFinishRefresh.get();
                    }


                    viewModelFinishRefreshGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFinishRefreshGet);
            }
            // A null page index unboxes to 0 for setHeaderHeight.
            if ((dirtyFlags & 0x64L) != 0) {




                    if (viewModel != null) {
                        // read viewModel.pageIndex
                        viewModelPageIndex = viewModel.getPageIndex();
                    }
                    updateRegistration(2, viewModelPageIndex);


                    if (viewModelPageIndex != null) {
                        // read viewModel.pageIndex.get()
                        viewModelPageIndexGet = viewModelPageIndex.get();
                    }


                    viewModelPageIndexGetUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPageIndexGet);
            }
            // The model's loadingMore field is registered as id 3. The tip gets the raw Boolean,
            // and the recycler gets its negation with null treated as false.
            if ((dirtyFlags & 0x68L) != 0) {




                    if (viewModel != null) {
                        // read viewModel.loadingMore
                        viewModelShowEmpty = viewModel.getLoadingMore();
                    }
                    updateRegistration(3, viewModelShowEmpty);


                    if (viewModelShowEmpty != null) {
                        // read viewModel.loadingMore.get()
                        viewModelShowEmptyGet = viewModelShowEmpty.get();
                    }


                    // read !viewModel.showEmpty.get()
                    viewModelShowEmptyGetBooleanFalse = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowEmptyGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {

            // The title text runs addThemeCommand when clicked, and reload and load-more are
            // attached to the refresh layout.
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.mboundView1, viewModelAddThemeCommand, false);
            com.obdera.g12emobile.model.binding.BindingAdapters.setRefreshListener(this.verticaltextviewPlanRv, viewModelReloadCommand, viewModelLoadMoreCommand);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.mboundView4, viewModelShowEmptyGet);
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.recyclerview, viewModelShowEmptyGetBooleanFalse);
        }
        // Applied only on a full rebind, because the direction is a constant.
        if ((dirtyFlags & 0x40L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.setLinearLayoutDirection(this.recyclerview, androidx.recyclerview.widget.RecyclerView.VERTICAL);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // No item ids, view holder factory or differ config are supplied; the adapter, item
            // binding and merged list all come from the model.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerview, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelItems, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.setHeaderHeight(this.verticaltextviewPlanRv, viewModelPageIndexGetUnboxed);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.finishRefreshIf(this.verticaltextviewPlanRv, viewModelFinishRefreshGetBoolean);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.finishLoadMoreIf(this.verticaltextviewPlanRv, viewModelFinishLoadMoreGetBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.finishLoadMore
        flag 1 (0x2L): viewModel.finishRefresh
        flag 2 (0x4L): viewModel.pageIndex
        flag 3 (0x8L): viewModel.showEmpty
        flag 4 (0x10L): viewModel.mergedItems
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
