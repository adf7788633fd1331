/*
 * Binds a DoubleCourseListViewModel to a course screen with a title, a subtitle, a
 * SmartRefreshLayout around a RecyclerView, and a player view found by id. Four observable slots
 * are watched: loadFinished, the item list, courseDetail and courseName. These set bits 0x1 to
 * 0x8, while a new view model sets 0x10 and invalidateAll sets 0x20. executeBindings snapshots and
 * clears the bits, re-reads the matching sources, and applies them through BindingAdapters and the
 * collection adapter helpers. The load-more callback is not observed, so it is read again only
 * when the model changes or everything is invalidated.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import com.obdera.g12emobile.R;

public class ActivityDoubleTeacherVideoCourseBindingImpl extends ActivityDoubleTeacherVideoCourseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // player_view goes to slot 5 of the bindings array and becomes the base class playerView.
        sViewsWithIds.put(R.id.player_view, 5);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final androidx.appcompat.widget.AppCompatTextView titleView;
    private final androidx.appcompat.widget.AppCompatTextView subtitleView;
    /**
     * Slot 3; it receives the load-finished state and the load-more callback.
     */
    private final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    public ActivityDoubleTeacherVideoCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six views are collected: 0 root, 1 title, 2 subtitle, 3 refresh layout, 4 list, 5
        // player.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityDoubleTeacherVideoCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots, matching updateRegistration indexes 0 to 3.
        super(bindingComponent, root, 4
            , (com.obdera.dlbizplayer.video.BizVideoPlayerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.subtitleView.setTag(null);
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3];
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value so that the first pass reads every source.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask tested later (0x30, 0x31, 0x32, 0x34, 0x38), so one pass
                // rebinds every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Other ids return false and change nothing.
        boolean variableSet = true;
        // 34 is the id of the viewModel binding variable
        if (34 == variableId) {
            setViewModel((com.obdera.g12emobile.resource.viewmodel.DoubleCourseListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.obdera.g12emobile.resource.viewmodel.DoubleCourseListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 also appears in every mask, so a new model re-reads all sources, including the
            // unobserved load-more callback.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 loadFinished, 1 item list, 2 courseDetail, 3 courseName; anything else returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onFlagChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onListChanged((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object>) object, fieldId);
            case 2 :
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onFlagChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelFlag, int fieldId) {
        // Other fieldIds return false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onListChanged(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ViewModelList, int fieldId) {
        // 0x2 only reaches mask 0x32, the adapter step.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        // 0x4 only reaches mask 0x34, which sets the subtitle text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // 0x8 only reaches mask 0x38, which sets the title text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are swapped out under the lock so that changes made during the pass trigger a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        boolean viewModelFlagGet = false;
        com.obdera.g12emobile.resource.viewmodel.DoubleCourseListViewModel viewModel = this.viewModel;
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> viewModelList = null;
        com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter viewModelAdapter = null;
        com.pritaren.commonlib.binding.ConditionalCallback viewModelFlagAndViewModelFlagCallback = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> viewModelItemBinding = null;
        java.lang.String viewModelSubtitleGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelFlag = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;

        // 0x3f is the union of all six bits.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x32L) != 0) {
                    // The list comes from getItemList, the item binding from getAdapter and the
                    // adapter instance from getRecyclerAdapter; with no model all three stay null.
                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getRecyclerAdapter();
                        // read viewModel.list
                        viewModelList = viewModel.getItemList();
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.getAdapter();
                    }
                    updateRegistration(1, viewModelList);
            }
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.flag
                        viewModelFlag = viewModel.getLoadFinished();
                    }
                    updateRegistration(0, viewModelFlag);


                    if (viewModelFlag != null) {
                        // read viewModel.flag.get()
                        viewModelFlagGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFlag.get());
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getCourseDetail();
                    }
                    updateRegistration(2, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
            }
            // Mask 0x30 has no observable bit, because the callback is a plain getter re-read only
            // on model change or full invalidation.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.flagCallback
                        viewModelFlagAndViewModelFlagCallback = viewModel.getLoadMoreCallback();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getCourseName();
                    }
                    // Slot 3 is registered before get(), so later title changes raise bit 0x8.
                    updateRegistration(3, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
        }
        // Each apply step reuses its read mask; flags of just 0x4 update only the subtitle.
        if ((dirtyFlags & 0x38L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.titleView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.subtitleView, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.finishLoadMoreIf(this.refreshLayout, viewModelFlagGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The first callback slot is always null; only the view model's load-more callback is
            // passed.
            com.obdera.g12emobile.model.binding.BindingAdapters.setRefreshListener(this.refreshLayout, (com.pritaren.commonlib.binding.ConditionalCallback)null, viewModelFlagAndViewModelFlagCallback);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Item ids, view holder factory and differ config are all passed as null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelList, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
