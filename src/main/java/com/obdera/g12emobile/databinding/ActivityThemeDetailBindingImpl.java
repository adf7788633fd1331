/*
 * Binds the theme-detail screen's views to a ThemeDetailViewModel. The constructor collects the
 * views into fields, setViewModel stores the model and marks it dirty, and executeBindings copies
 * model values and click callbacks onto the views. Each observable the model exposes is registered
 * under a local field id from 0 to 8. When one fires, onFieldChange sets that id's bit in
 * mDirtyFlags, and the next executeBindings takes and clears the bits and reruns only the blocks
 * whose masks overlap them. mDirtyFlags is shared between the change callbacks and the bind pass,
 * and every read or write of it happens under the object's own lock.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdera.g12emobile.R;

/**
 * Concrete binding for the theme-detail layout. Fourteen views go up to the
 * ActivityThemeDetailBinding constructor, and the views it does not take are held here in private
 * mboundView fields.
 */
public class ActivityThemeDetailBindingImpl extends ActivityThemeDetailBinding {

    /**
     * No included layouts are mapped, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 13 to 21 are located by id; slots 0 to
     * 12 are the tagged views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_titlebar, 13);
        sViewsWithIds.put(R.id.collsping_Toolbar, 14);
        sViewsWithIds.put(R.id.rl_user_layout, 15);
        sViewsWithIds.put(R.id.v_line, 16);
        sViewsWithIds.put(R.id.tv_plan_desc, 17);
        sViewsWithIds.put(R.id.iv_zytz, 18);
        sViewsWithIds.put(R.id.v_vertical_line, 19);
        sViewsWithIds.put(R.id.rl_task_layout, 20);
        sViewsWithIds.put(R.id.tv_task_desc, 21);
    }
    /**
     * Slot 0 is the root LinearLayout. Its tag is cleared but it gets no bound value.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Back button, wired to backCommand whenever the model changes or a full rebind runs.
     */
    @NonNull
    private final android.widget.ImageButton mboundView1;
    /**
     * Clicking this view runs addTaskCommand.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    /**
     * Shows themeInfo's theme name.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    /**
     * Clicking this view runs settingCommand.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    /**
     * Clicking this view runs lookUpMemberCommand.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    /**
     * Shown only when the topics list has at least one item.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView8;
    /**
     * Receives the topics list through VerticalTextview.bindTextList.
     */
    @NonNull
    private final com.obdera.g12emobile.view.VerticalTextview mboundView9;

    /**
     * mapBindings walks the inflated root and fills a 22-slot array, one slot for each index 0 to
     * 21 used by the casts below.
     */
    public ActivityThemeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 passed up is the number of local observable field ids (0 to 8) that onFieldChange and
     * updateRegistration use. Each cast must match the view type at that slot in the layout, or
     * the constructor throws ClassCastException.
     */
    private ActivityThemeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[14]
            , (com.obdera.g12emobile.view.EmptyTipView) bindings[12]
            , (com.obdera.g12emobile.researchplatform.coustom.ExpandableTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[19]
            );
        // Clears the binding tags left on tagged views once they are captured, so the views carry
        // no leftover tag.
        this.emptyTipView.setTag(null);
        this.expandableTextView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.obdera.g12emobile.view.VerticalTextview) bindings[9];
        this.mboundView9.setTag(null);
        this.recyclerView.setTag(null);
        this.verticaltextviewPlanRv.setTag(null);
        this.tvRealName.setTag(null);
        // Associates this binding with the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first bind; without it no values reach the views until something else
        // marks a bit dirty.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so only bit 10 (0x400) is set. Every block in executeBindings tests
     * a mask containing 0x400, so a full pass follows. This is the only bit that runs the vertical
     * layout-direction block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, that is, between a change and the executeBindings
     * pass that clears it.
     */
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
     * 40 is the variable id for the view model, the same id setViewModel notifies. Any other id
     * returns false so the caller knows this layout has no such variable. A null value for 40 is
     * accepted; a value of another type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (40 == variableId) {
            setViewModel((com.obdera.g12emobile.teachandresearch.viewmodel.ThemeDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the lock is taken. Bit 9 (0x200) is in every block mask except
     * the 0x400-only one, so the next pass rereads every value from the new model and re-registers
     * each observable.
     */
    public void setViewModel(@Nullable com.obdera.g12emobile.teachandresearch.viewmodel.ThemeDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    /**
     * Dispatches on the local field id given to updateRegistration. A true result means a dirty
     * bit was set and a rebind is wanted. Ids outside 0 to 8 return false. Example: a change to
     * the pageIndex field, registered as id 4, sets 0x10, so the 0x610 blocks rerun and
     * setHeaderHeight gets the new value.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTheme((androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.ThemeBean>) object, fieldId);
            case 1 :
                return onChangeViewModelShowEmpty((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelThemeInfo((androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.ThemeBean>) object, fieldId);
            case 3 :
                return onChangeViewModelFinishLoadMore((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelPageIndex((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelFinishRefresh((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelMergedItems((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object>) object, fieldId);
            case 7 :
                return onChangeViewModelTopics((androidx.databinding.ObservableArrayList<com.obdera.g12emobile.view.HomeTopicEntity>) object, fieldId);
            case 8 :
                return onChangeViewModelCanRefresh((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Like each handler below, this reacts only to fieldId 0, the whole-object change these
     * observables report. Any other property id leaves the flags alone and returns false.
     */
    private boolean onChangeViewModelTheme(androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.ThemeBean> ViewModelTheme, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowEmpty(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThemeInfo(androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.ThemeBean> ViewModelThemeInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFinishLoadMore(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelFinishLoadMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageIndex(androidx.databinding.ObservableField<java.lang.Integer> ViewModelPageIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFinishRefresh(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelFinishRefresh, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered as id 6, so a change reported by the merged list sets 0x40 and reruns the adapter
     * block.
     */
    private boolean onChangeViewModelMergedItems(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ViewModelMergedItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered as id 7; a change sets 0x80, which recomputes the topics visibility and text
     * list.
     */
    private boolean onChangeViewModelTopics(androidx.databinding.ObservableArrayList<com.obdera.g12emobile.view.HomeTopicEntity> ViewModelTopics, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanRefresh(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCanRefresh, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and zeroes the flags under the lock, so a change that arrives during this pass
     * sets a fresh bit for another pass instead of being lost. The first phase reads values only
     * for the dirty groups; the second phase pushes them onto the views. With a null model every
     * read leaves its local at null, false or 0, and those defaults are what the views receive.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obdera.g12emobile.teachandresearch.viewmodel.ThemeDetailViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.ThemeBean> viewModelTheme = null;
        com.obdera.g12emobile.teachandresearch.entities.ThemeBean viewModelThemeGet = null;
        java.lang.String viewModelThemeRealName = null;
        java.lang.String viewModelThemePlan = null;
        com.pritaren.commonlib.binding.ConditionalCallback viewModelBackCommand = null;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> viewModelSettingCommand = null;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> viewModelLookUpMemberCommand = null;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> viewModelReloadCommand = null;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> viewModelAddTaskCommand = null;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> viewModelLoadMoreCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowEmpty = null;
        java.lang.Boolean viewModelShowEmptyGet = null;
        boolean viewModelShowEmptyGetBooleanFalse = false;
        androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.ThemeBean> viewModelThemeInfo = null;
        com.obdera.g12emobile.teachandresearch.entities.ThemeBean viewModelThemeInfoGet = null;
        java.lang.String viewModelThemeNameGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelFinishLoadMore = null;
        java.lang.Boolean viewModelFinishLoadMoreGet = null;
        boolean viewModelFinishLoadMoreGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelPageIndex = null;
        java.lang.Integer viewModelPageIndexGet = null;
        int viewModelPageIndexGetUnboxed = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelFinishRefresh = null;
        java.lang.Boolean viewModelFinishRefreshGet = null;
        boolean viewModelFinishRefreshGetBoolean = false;
        com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter viewModelAdapter = null;
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> viewModelMergedItems = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> viewModelItemBinding = null;
        androidx.databinding.ObservableArrayList<com.obdera.g12emobile.view.HomeTopicEntity> viewModelTopics = null;
        boolean viewModelTopicsSizeNotZero = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelCanRefresh = null;
        java.lang.Boolean viewModelCanRefreshGet = null;
        boolean viewModelCanRefreshGetBoolean = false;

        // 0x7ff covers all eleven bits. A pass with only bit 10 set enters here too, because every
        // inner mask also contains 0x400.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x601 is the theme bit plus the model and full-rebind bits. updateRegistration(0,
            // ...) moves the listener for id 0 onto whichever theme observable is current. If the
            // theme holds null, the real name and plan stay null and are passed on as null.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.theme
                        viewModelTheme = viewModel.getTheme();
                    }
                    updateRegistration(0, viewModelTheme);


                    if (viewModelTheme != null) {
                        // read viewModel.theme.get()
                        viewModelThemeGet = viewModelTheme.get();
                    }


                    if (viewModelThemeGet != null) {
                        // read viewModel.theme.get().getRealName()
                        viewModelThemeRealName = viewModelThemeGet.getRealName();
                        // read viewModel.theme.get().getThemePlan()
                        viewModelThemePlan = viewModelThemeGet.getThemePlan();
                    }
            }
            // The command callbacks are plain getters with no registration, so they are reread
            // only when the model is replaced or a full rebind runs.
            if ((dirtyFlags & 0x600L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.settingCommand
                        viewModelSettingCommand = viewModel.getSettingCommand();
                        // read viewModel.lookUpMemberCommand
                        viewModelLookUpMemberCommand = viewModel.getLookUpMemberCommand();
                        // read viewModel.reloadCommand
                        viewModelReloadCommand = viewModel.getReloadCommand();
                        // read viewModel.addTaskCommand
                        viewModelAddTaskCommand = viewModel.getAddTaskCommand();
                        // read viewModel.loadMoreCommand
                        viewModelLoadMoreCommand = viewModel.getLoadMoreCommand();
                        // read viewModel.backCommand()
                        viewModelBackCommand = viewModel.getBackCommand();
                    }
            }
            // The observable registered as id 1 here is the model's loadingMore field. Its raw
            // Boolean goes to the empty tip, and its negation goes to the recycler. safeUnbox
            // turns null into false, so a null value gives the recycler true.
            if ((dirtyFlags & 0x602L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.loadingMore
                        viewModelShowEmpty = viewModel.getLoadingMore();
                    }
                    updateRegistration(1, viewModelShowEmpty);


                    if (viewModelShowEmpty != null) {
                        // read viewModel.loadingMore.get()
                        viewModelShowEmptyGet = viewModelShowEmpty.get();
                    }


                    // read !viewModel.showEmpty.get()
                    viewModelShowEmptyGetBooleanFalse = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowEmptyGet);
            }
            // Registered as id 2; only the theme name is taken from this ThemeBean.
            if ((dirtyFlags & 0x604L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.themeInfo
                        viewModelThemeInfo = viewModel.getThemeInfo();
                    }
                    updateRegistration(2, viewModelThemeInfo);


                    if (viewModelThemeInfo != null) {
                        // read viewModel.themeInfo.get()
                        viewModelThemeInfoGet = viewModelThemeInfo.get();
                    }


                    if (viewModelThemeInfoGet != null) {
                        // read viewModel.themeInfo.get().getThemeName()
                        viewModelThemeNameGet = viewModelThemeInfoGet.getThemeName();
                    }
            }
            // The model's refreshing field is registered as id 3, and its unboxed value (null
            // becomes false) later feeds finishLoadMoreIf.
            if ((dirtyFlags & 0x608L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelFinishLoadMore = viewModel.getRefreshing();
                    }
                    updateRegistration(3, viewModelFinishLoadMore);


                    if (viewModelFinishLoadMore != null) {
                        // read viewModel.refreshing.get()
                        viewModelFinishLoadMoreGet = viewModelFinishLoadMore.get();
                    }


                    viewModelFinishLoadMoreGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFinishLoadMoreGet);
            }
            // A null page index unboxes to 0 before it reaches setHeaderHeight.
            if ((dirtyFlags & 0x610L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.pageIndex
                        viewModelPageIndex = viewModel.getPageIndex();
                    }
                    updateRegistration(4, viewModelPageIndex);


                    if (viewModelPageIndex != null) {
                        // read viewModel.pageIndex.get()
                        viewModelPageIndexGet = viewModelPageIndex.get();
                    }


                    viewModelPageIndexGetUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPageIndexGet);
            }
            // The model's loading field is registered as id 5, and its unboxed value feeds
            // finishRefreshIf.
            if ((dirtyFlags & 0x620L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelFinishRefresh = viewModel.getLoading();
                    }
                    updateRegistration(5, viewModelFinishRefresh);


                    if (viewModelFinishRefresh != null) {
                        // read viewModel.loading.get()
                        viewModelFinishRefreshGet = viewModelFinishRefresh.get();
                    }


                    viewModelFinishRefreshGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFinishRefreshGet);
            }
            // The adapter, merged list and item binding are read together, but only the merged
            // list is registered (id 6). Swapping just the adapter or the item binding on the
            // model is picked up only when the model is set again, a full rebind runs or the
            // merged list reports a change.
            if ((dirtyFlags & 0x640L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                        // read viewModel.mergedItems
                        viewModelMergedItems = viewModel.getMergedItems();
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.getItemBinding();
                    }
                    updateRegistration(6, viewModelMergedItems);
            }
            // A null topics list counts as size 0, so the block holding mboundView9 is then
            // hidden.
            if ((dirtyFlags & 0x680L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.topics
                        viewModelTopics = viewModel.getTopics();
                    }
                    updateRegistration(7, viewModelTopics);


                    // read viewModel.topics.size() != 0
                    viewModelTopicsSizeNotZero = ((viewModelTopics != null) ? viewModelTopics.size() : 0) != 0;
            }
            // The model's enableLoadMore field is registered as id 8, and its unboxed value drives
            // setRefreshEnabled.
            if ((dirtyFlags & 0x700L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.enableLoadMore
                        viewModelCanRefresh = viewModel.getEnableLoadMore();
                    }
                    updateRegistration(8, viewModelCanRefresh);


                    if (viewModelCanRefresh != null) {
                        // read viewModel.enableLoadMore.get()
                        viewModelCanRefreshGet = viewModelCanRefresh.get();
                    }


                    viewModelCanRefreshGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanRefreshGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x602L) != 0) {

            // The empty tip gets the possibly null Boolean as read, while the recycler gets the
            // unboxed negation.
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.emptyTipView, viewModelShowEmptyGet);
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.recyclerView, viewModelShowEmptyGetBooleanFalse);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            com.obdera.g12emobile.researchplatform.binding.ResearchBindingAdapter.setPlanText(this.expandableTextView, viewModelThemePlan);
            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.tvRealName, viewModelThemeRealName);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // Each click binding passes the same false third argument.
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.mboundView1, viewModelBackCommand, false);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.mboundView10, viewModelAddTaskCommand, false);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.mboundView3, viewModelSettingCommand, false);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.mboundView6, viewModelLookUpMemberCommand, false);
            // Reload and load-more commands are handed to the refresh layout together, so both are
            // replaced whenever the model changes.
            com.obdera.g12emobile.model.binding.BindingAdapters.setRefreshListener(this.verticaltextviewPlanRv, viewModelReloadCommand, viewModelLoadMoreCommand);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.mboundView2, viewModelThemeNameGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.mboundView8, viewModelTopicsSizeNotZero);
            com.obdera.g12emobile.view.VerticalTextview.bindTextList(this.mboundView9, viewModelTopics);
        }
        // Runs only on bit 10 (the constructor and invalidateAll), not on a new model, because the
        // direction is a constant.
        if ((dirtyFlags & 0x400L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.setLinearLayoutDirection(this.recyclerView, androidx.recyclerview.widget.RecyclerView.VERTICAL);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // Passes null item ids, view holder factory and differ config, so only the model's
            // item binding, merged list and adapter shape the list.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelMergedItems, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // Runs when pageIndex or the model changes, with 0 standing in for a null index.
            com.obdera.g12emobile.model.binding.BindingAdapters.setHeaderHeight(this.verticaltextviewPlanRv, viewModelPageIndexGetUnboxed);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // Tells the refresh layout whether to finish refreshing, based on the loading value.
            com.obdera.g12emobile.model.binding.BindingAdapters.finishRefreshIf(this.verticaltextviewPlanRv, viewModelFinishRefreshGetBoolean);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // Tells the refresh layout whether to finish loading more, based on the refreshing
            // value.
            com.obdera.g12emobile.model.binding.BindingAdapters.finishLoadMoreIf(this.verticaltextviewPlanRv, viewModelFinishLoadMoreGetBoolean);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // Enables or disables refreshing on the refresh layout from enableLoadMore, with null
            // treated as false.
            com.obdera.g12emobile.teachandresearch.binding2.ViewBindings.setRefreshEnabled(this.verticaltextviewPlanRv, viewModelCanRefreshGetBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.theme
        flag 1 (0x2L): viewModel.showEmpty
        flag 2 (0x4L): viewModel.themeInfo
        flag 3 (0x8L): viewModel.finishLoadMore
        flag 4 (0x10L): viewModel.pageIndex
        flag 5 (0x20L): viewModel.finishRefresh
        flag 6 (0x40L): viewModel.mergedItems
        flag 7 (0x80L): viewModel.topics
        flag 8 (0x100L): viewModel.canRefresh
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
