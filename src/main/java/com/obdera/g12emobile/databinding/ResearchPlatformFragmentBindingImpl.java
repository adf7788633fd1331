/*
 * Binds a ResearchPlatformViewModel to the views of a research-platform fragment layout.
 * View-model state flows into the views, and the search box text flows back into the view model.
 * The constructor looks up the views, then invalidateAll marks everything dirty and asks for a
 * rebind. Each of the sixteen observable slots registered in executeBindings sets its own bit in
 * mDirtyFlags through onFieldChange when it reports a change, and setViewModel sets one more bit.
 * executeBindings takes and clears those bits, rereads only the dirty view-model values and calls
 * only the matching view setters, with all access to the shared flags done while synchronized on
 * this.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.BR;
import com.obdera.g12emobile.R;

public class ResearchPlatformFragmentBindingImpl extends ResearchPlatformFragmentBinding {

    /**
     * There are no included layouts, so mapBindings creates no nested bindings, and
     * hasPendingBindings only has this object's own flags to check.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The views at indices 20 to 23 are found by resource id rather than by binding tag. They
        // go only to the superclass constructor, and the constructor below does not clear their
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_titlebar, 20);
        sViewsWithIds.put(R.id.v_work, 21);
        sViewsWithIds.put(R.id.v_grade, 22);
        sViewsWithIds.put(R.id.v_subject, 23);
    }
    /**
     * These views have no public field and are touched only by executeBindings or the text
     * listener. The constructor casts each one from the mapBindings array at a fixed index.
     */
    @NonNull
    private final android.widget.RelativeLayout rlSearchBar;
    @NonNull
    private final android.widget.EditText etSearch;
    @NonNull
    private final android.widget.RelativeLayout rlWork;
    @NonNull
    private final android.widget.EditText etWork;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView ivWorkClear;
    @NonNull
    private final android.widget.RelativeLayout rlGrade;
    @NonNull
    private final android.widget.EditText etGrade;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView ivGradeClear;
    @NonNull
    private final android.widget.RelativeLayout rlSubject;
    @NonNull
    private final android.widget.EditText etSubject;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView ivSubjectClear;
    @NonNull
    private final android.widget.LinearLayout llContent;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvHint;
    @NonNull
    private final com.obdera.g12emobile.view.EmptyTipView emptyTipView;
    @NonNull
    private final android.widget.LinearLayout llLoading;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvCancel;
    /**
     * This is the write-back half of the search box binding. executeBindings installs it on
     * etSearch, and on each text change it copies the current text into viewModel.getRealName().
     * With no view model, or a null realName field, the typed text is dropped. The set call
     * notifies slot 4, which schedules etSearch.setText with the same string, and
     * TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so the
     * round trip stops there.
     */
    private androidx.databinding.InverseBindingListener editTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.realName.get()
            //         is viewModel.realName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSearch);
            // viewModel.realName
            androidx.databinding.ObservableField<java.lang.String> viewModelRealName = null;
            // viewModel
            com.obdera.g12emobile.teachandresearch.viewmodel.ResearchPlatformViewModel viewModel = mViewModel;
            boolean viewModelRealNameJavaLangObjectNull = false;



            viewModelRealNameJavaLangObjectNull = (viewModel) != (null);
            if (viewModelRealNameJavaLangObjectNull) {




                viewModelRealName = viewModel.getRealName();

                viewModelRealNameJavaLangObjectNull = (viewModelRealName) != (null);
                if (viewModelRealNameJavaLangObjectNull) {




                    viewModelRealName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Holds one bit per local observable slot, 0x1 for slot 0 up to 0x8000 for slot 15, then
     * 0x10000 for a new view model and 0x20000 for a full invalidation. The initial -1 sets every
     * bit, but invalidateAll in the constructor replaces it with 0x20000 before any binding pass
     * runs.
     */
    private long mDirtyFlags = -1L;
    public ResearchPlatformFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the number of views mapBindings gathers into the bindings array, indices 0 to 23,
        // found either by binding tag or through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ResearchPlatformFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of local observable slots, 0 to 15, used by updateRegistration and
        // onFieldChange. The superclass receives the views that have public fields, including the
        // four found by id.
        super(bindingComponent, root, 16
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[21]
            );
        // Each view found through its binding tag has that tag cleared right after the cast. The
        // four views found by id are not in this list.
        this.rlSearchBar = (android.widget.RelativeLayout) bindings[0];
        this.rlSearchBar.setTag(null);
        this.etSearch = (android.widget.EditText) bindings[10];
        this.etSearch.setTag(null);
        this.rlWork = (android.widget.RelativeLayout) bindings[11];
        this.rlWork.setTag(null);
        this.etWork = (android.widget.EditText) bindings[12];
        this.etWork.setTag(null);
        this.ivWorkClear = (androidx.appcompat.widget.AppCompatImageView) bindings[13];
        this.ivWorkClear.setTag(null);
        this.rlGrade = (android.widget.RelativeLayout) bindings[14];
        this.rlGrade.setTag(null);
        this.etGrade = (android.widget.EditText) bindings[15];
        this.etGrade.setTag(null);
        this.ivGradeClear = (androidx.appcompat.widget.AppCompatImageView) bindings[16];
        this.ivGradeClear.setTag(null);
        this.rlSubject = (android.widget.RelativeLayout) bindings[17];
        this.rlSubject.setTag(null);
        this.etSubject = (android.widget.EditText) bindings[18];
        this.etSubject.setTag(null);
        this.ivSubjectClear = (androidx.appcompat.widget.AppCompatImageView) bindings[19];
        this.ivSubjectClear.setTag(null);
        this.llContent = (android.widget.LinearLayout) bindings[3];
        this.llContent.setTag(null);
        this.tvHint = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.tvHint.setTag(null);
        this.emptyTipView = (com.obdera.g12emobile.view.EmptyTipView) bindings[7];
        this.emptyTipView.setTag(null);
        this.llLoading = (android.widget.LinearLayout) bindings[8];
        this.llLoading.setTag(null);
        this.tvCancel = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.tvCancel.setTag(null);
        this.recyclerView.setTag(null);
        this.topLayout.setTag(null);
        this.refreshLayout.setTag(null);
        this.titleText.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll comes after every view
        // field is assigned and schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns the flags rather than ORing into them. 0x20000 alone matches every mask in
        // executeBindings, including the one that installs the search text watcher and the list
        // direction, so bits set earlier are covered by it.
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings clears the flags, and
        // again after any field change, setViewModel or invalidateAll.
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
        // Only variable id 33 is accepted. Any other id leaves the binding unchanged and returns
        // false.
        if (33 == variableId) {
            setViewModel((com.obdera.g12emobile.teachandresearch.viewmodel.ResearchPlatformViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model without comparing it to the current one, so even a repeat call
     * forces a full reread. Bit 0x10000 is in every executeBindings mask except the text-watcher
     * one. The next pass therefore rereads all sixteen observables and the command callbacks and
     * re-registers each slot against the new object. With null, every slot is unregistered and the
     * views get null text, false flags, 0 for the header height and true for the two negated
     * flags.
     */
    public void setViewModel(@Nullable com.obdera.g12emobile.teachandresearch.viewmodel.ResearchPlatformViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        // notifyPropertyChanged(33) tells listeners on this binding that the variable changed, and
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable reports a change, with localFieldId set to the slot
        // index passed to updateRegistration in executeBindings. The slot a handler serves is
        // fixed by that registration, not by the handler's name. For example, slot 1 holds
        // loadingMore, slot 3 fullMemberState, slot 10 pageCount and slot 15 hasMore2. Returning
        // true marks the binding for a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onUnitInfoChanged((androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean>) object, fieldId);
            case 1 :
                return onWorkEnabledChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onGradeEnabledChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onSubjectEnabledChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onSearchTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onSelectionFlagChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onItemListChanged((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object>) object, fieldId);
            case 7 :
                return onSubInfoChanged((androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean>) object, fieldId);
            case 8 :
                return onLoadingChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onEmptyChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onCountChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 11 :
                return onCheckedChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onHintVisibleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onGradeInfoChanged((androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean>) object, fieldId);
            case 14 :
                return onCancelVisibleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onRefreshingChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, bit 0x1, is registered to viewModel.getSelectedWorkUnit() and feeds the etWork text.
     * Each handler sets its bit only when fieldId is BR._all, the id an ObservableField reports
     * when its value is set. Any other property id from the same object is ignored and returns
     * false.
     */
    private boolean onUnitInfoChanged(androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean> ViewModelSelectedWorkUnit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2, is registered to viewModel.getLoadingMore(). A change reruns the
     * emptyTipView and recyclerView visibility setters.
     */
    private boolean onWorkEnabledChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelWorkEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4, is registered to viewModel.getShowWorkUnitPicker() and drives the
     * ivWorkClear arrow image.
     */
    private boolean onGradeEnabledChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelGradeEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8, is registered to viewModel.getFullMemberState() and drives llContent
     * visibility.
     */
    private boolean onSubjectEnabledChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSubjectEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10, is registered to viewModel.getRealName(), the same field editTextListener
     * writes into, and it drives the etSearch text.
     */
    private boolean onSearchTextChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelRealName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20, is registered to viewModel.getShowGradePicker() and drives the
     * ivGradeClear arrow image.
     */
    private boolean onSelectionFlagChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelFullMemberState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40, is registered to viewModel.getMergedItems(). A change reapplies the
     * recyclerView adapter.
     */
    private boolean onItemListChanged(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ViewModelMergedItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80, is registered to viewModel.getSelectedSubject() and feeds the etSubject
     * text.
     */
    private boolean onSubInfoChanged(androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean> ViewModelSelectedSubject, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100, is registered to viewModel.getNotFullMemberState() and drives llLoading
     * visibility.
     */
    private boolean onLoadingChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelNotFullMemberState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200, is registered to viewModel.getShowSubjectPicker() and drives the
     * ivSubjectClear arrow image.
     */
    private boolean onEmptyChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowSubjectPicker, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400, is registered to viewModel.getPageCount() and sets the refresh layout
     * header height.
     */
    private boolean onCountChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelPendingCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800, is registered to viewModel.getLoading() and feeds finishRefreshIf.
     */
    private boolean onCheckedChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000, is registered to viewModel.getRefreshing() and feeds finishLoadMoreIf.
     */
    private boolean onHintVisibleChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelRefreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000, is registered to viewModel.getSelectedGrade() and feeds the etGrade
     * text.
     */
    private boolean onGradeInfoChanged(androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean> ViewModelSelectedGrade, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000, is registered to viewModel.getLoggedIn() and drives topLayout
     * visibility after negation.
     */
    private boolean onCancelVisibleChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLoggedIn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000, is registered to viewModel.getHasMore2() and feeds setRefreshEnabled on
     * the refresh layout.
     */
    private boolean onRefreshingChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelHasMore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First it rereads every dirty value from the view model and refreshes
     * that slot's registration. Then it calls only the setters whose masks share a bit with the
     * snapshot. Each mask combines the slot's bit with 0x10000 and 0x20000, so a new view model or
     * a full invalidation refreshes everything. Example: if only loading changed, the snapshot is
     * 0x800, so only the 0x30800 read and the finishRefreshIf call run.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change reported while this pass runs
        // therefore sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts as null, false or 0 and is overwritten only when its read mask
        // matches. Each setter uses the same mask as its read, so a default reaches a view only
        // when the view model, the field or its value is itself missing.
        com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean viewModelSelectedWorkUnitGetValue = null;
        java.lang.String viewModelRealNameGet = null;
        java.lang.Boolean viewModelFullMemberStateGetValue = null;
        com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean viewModelSelectedSubjectGetValue = null;
        com.obdera.g12emobile.teachandresearch.viewmodel.ResearchPlatformViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowGradePickerGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowWorkUnitPickerGet = false;
        java.lang.Boolean viewModelWorkEnabledGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasMoreGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelWorkEnabled = null;
        java.lang.Integer viewModelPendingCountGetValue = null;
        com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter viewModelAdapter = null;
        java.lang.Boolean viewModelNotFullMemberStateGetValue = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelFullMemberState = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelRealName = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> viewModelItemBinding = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowGradePicker = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelNotFullMemberState = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelRefreshingGet = false;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> viewModelLoginCommand = null;
        java.lang.String viewModelSelectedWorkUnitGetValueUnitName = null;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> viewModelRefreshCommand = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowSubjectPickerGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoggedInGet = false;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> viewModelAddThemeCommand = null;
        java.lang.String viewModelSelectedGradeGetValueGradeName = null;
        com.pritaren.commonlib.binding.ConditionalCallback<com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean> viewModelGradeCommandHandle = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowSubjectPicker = null;
        androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean> viewModelSelectedGrade = null;
        com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean viewModelSelectedGradeGetValue = null;
        com.pritaren.commonlib.binding.ConditionalCallback<com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean> viewModelSubjectCommandHandle = null;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> viewModelSubmitCommand = null;
        java.lang.String viewModelSelectedSubjectGetValueSubName = null;
        androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean> viewModelSelectedSubject = null;
        java.lang.Boolean viewModelLoggedInGetValue = null;
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList viewModelMergedItems = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelWorkEnabledGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelHasMore = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLoggedIn = null;
        java.lang.Boolean viewModelRefreshingGetValue = null;
        androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean> viewModelUnitInfo = null;
        com.pritaren.commonlib.binding.ConditionalCallback<java.util.List<com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean>> viewModelWorkUnitCommandHandle = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRefreshing = null;
        java.lang.Boolean viewModelShowWorkUnitPickerGetValue = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelPendingCount = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowWorkUnitPicker = null;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> viewModelLoadMoreCommand = null;
        java.lang.Boolean viewModelShowSubjectPickerGetValue = null;
        java.lang.Boolean viewModelShowGradePickerGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPendingCountGet = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelLoadingGetValue = null;
        java.lang.Boolean viewModelHasMoreGetValue = null;


        // 0x3ffff covers all eighteen flag bits, so the reads are skipped only when the snapshot
        // is empty.
        if ((dirtyFlags & 0x3ffffL) != 0) {


            // The work unit name is reached in three guarded steps: view model, observable, then
            // bean. A missing link at any step leaves etWork with null text.
            if ((dirtyFlags & 0x30001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.selectedWorkUnit
                        viewModelUnitInfo = viewModel.getSelectedWorkUnit();
                    }
                    // updateRegistration also runs when the observable is null. It then drops any
                    // listener left on the previous object for this slot, so stale fields stop
                    // setting bit 0x1.
                    updateRegistration(0, viewModelUnitInfo);


                    if (viewModelUnitInfo != null) {
                        // read viewModel.selectedWorkUnit.get()
                        viewModelSelectedWorkUnitGetValue = viewModelUnitInfo.get();
                    }


                    if (viewModelSelectedWorkUnitGetValue != null) {
                        // read viewModel.selectedWorkUnit.get().unitName
                        viewModelSelectedWorkUnitGetValueUnitName = viewModelSelectedWorkUnitGetValue.getUnitName();
                    }
            }
            // The command callbacks are plain getters with no observable slot. They are reread
            // only when the view model is replaced or everything is invalidated, so a command
            // swapped inside the same view model does not reach the views.
            if ((dirtyFlags & 0x30000L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.gradeCommand
                        viewModelGradeCommandHandle = viewModel.getGradeCommand();
                        // read viewModel.loginCommand
                        viewModelLoginCommand = viewModel.getLoginCommand();
                        // read viewModel.reloadCommand
                        viewModelRefreshCommand = viewModel.getReloadCommand();
                        // read viewModel.workUnitCommand
                        viewModelWorkUnitCommandHandle = viewModel.getWorkUnitCommand();
                        // read viewModel.submitCommand
                        viewModelSubmitCommand = viewModel.getSubmitCommand();
                        // read viewModel.addThemeCommand
                        viewModelAddThemeCommand = viewModel.getAddThemeCommand();
                        // read viewModel.subjectCommand
                        viewModelSubjectCommandHandle = viewModel.getSubjectCommand();
                        // read viewModel.loadMoreCommand
                        viewModelLoadMoreCommand = viewModel.getLoadMoreCommand();
                    }
            }
            // safeUnbox turns a null loadingMore into false. The negated flag then makes the list
            // visible, while emptyTipView receives the raw nullable value.
            if ((dirtyFlags & 0x30002L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.loadingMore
                        viewModelWorkEnabled = viewModel.getLoadingMore();
                    }
                    updateRegistration(1, viewModelWorkEnabled);


                    if (viewModelWorkEnabled != null) {
                        // read viewModel.loadingMore.get()
                        viewModelWorkEnabledGetValue = viewModelWorkEnabled.get();
                    }


                    // read !viewModel.loadingMore.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelWorkEnabledGet = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelWorkEnabledGetValue);
            }
            // A null showWorkUnitPicker becomes false before it picks the arrow image.
            if ((dirtyFlags & 0x30004L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.showWorkUnitPicker
                        viewModelShowWorkUnitPicker = viewModel.getShowWorkUnitPicker();
                    }
                    updateRegistration(2, viewModelShowWorkUnitPicker);


                    if (viewModelShowWorkUnitPicker != null) {
                        // read viewModel.showWorkUnitPicker.get()
                        viewModelShowWorkUnitPickerGetValue = viewModelShowWorkUnitPicker.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showWorkUnitPicker.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowWorkUnitPickerGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowWorkUnitPickerGetValue);
            }
            // fullMemberState is kept as a raw Boolean and passed to setVisible unchanged, so a
            // null value is forwarded as null rather than unboxed.
            if ((dirtyFlags & 0x30008L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.fullMemberState
                        viewModelFullMemberState = viewModel.getFullMemberState();
                    }
                    updateRegistration(3, viewModelFullMemberState);


                    if (viewModelFullMemberState != null) {
                        // read viewModel.fullMemberState.get()
                        viewModelFullMemberStateGetValue = viewModelFullMemberState.get();
                    }
            }
            // This null-safe read of realName feeds etSearch, and a null view model or field gives
            // null text.
            if ((dirtyFlags & 0x30010L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.realName
                        viewModelRealName = viewModel.getRealName();
                    }
                    updateRegistration(4, viewModelRealName);


                    if (viewModelRealName != null) {
                        // read viewModel.realName.get()
                        viewModelRealNameGet = viewModelRealName.get();
                    }
            }
            if ((dirtyFlags & 0x30020L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.showGradePicker
                        viewModelShowGradePicker = viewModel.getShowGradePicker();
                    }
                    updateRegistration(5, viewModelShowGradePicker);


                    if (viewModelShowGradePicker != null) {
                        // read viewModel.showGradePicker.get()
                        viewModelShowGradePickerGetValue = viewModelShowGradePicker.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showGradePicker.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowGradePickerGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowGradePickerGetValue);
            }
            // Only mergedItems gets a slot. The adapter and itemBinding are read alongside it, so
            // whenever slot 6 fires, setAdapter is called again with the current adapter and item
            // binding.
            if ((dirtyFlags & 0x30040L) != 0) {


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
            // Mirrors the work unit chain: a missing view model, field or bean leaves etSubject
            // with null text.
            if ((dirtyFlags & 0x30080L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.selectedSubject
                        viewModelSelectedSubject = viewModel.getSelectedSubject();
                    }
                    updateRegistration(7, viewModelSelectedSubject);


                    if (viewModelSelectedSubject != null) {
                        // read viewModel.selectedSubject.get()
                        viewModelSelectedSubjectGetValue = viewModelSelectedSubject.get();
                    }


                    if (viewModelSelectedSubjectGetValue != null) {
                        // read viewModel.selectedSubject.get().subName
                        viewModelSelectedSubjectGetValueSubName = viewModelSelectedSubjectGetValue.getSubName();
                    }
            }
            // Like fullMemberState, notFullMemberState stays a raw Boolean for setVisible.
            if ((dirtyFlags & 0x30100L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.notFullMemberState
                        viewModelNotFullMemberState = viewModel.getNotFullMemberState();
                    }
                    updateRegistration(8, viewModelNotFullMemberState);


                    if (viewModelNotFullMemberState != null) {
                        // read viewModel.notFullMemberState.get()
                        viewModelNotFullMemberStateGetValue = viewModelNotFullMemberState.get();
                    }
            }
            if ((dirtyFlags & 0x30200L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.showSubjectPicker
                        viewModelShowSubjectPicker = viewModel.getShowSubjectPicker();
                    }
                    updateRegistration(9, viewModelShowSubjectPicker);


                    if (viewModelShowSubjectPicker != null) {
                        // read viewModel.showSubjectPicker.get()
                        viewModelShowSubjectPickerGetValue = viewModelShowSubjectPicker.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showSubjectPicker.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowSubjectPickerGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowSubjectPickerGetValue);
            }
            // A null pageCount unboxes to 0 before it is used as the header height.
            if ((dirtyFlags & 0x30400L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.pageCount
                        viewModelPendingCount = viewModel.getPageCount();
                    }
                    updateRegistration(10, viewModelPendingCount);


                    if (viewModelPendingCount != null) {
                        // read viewModel.pageCount.get()
                        viewModelPendingCountGetValue = viewModelPendingCount.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.pageCount.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPendingCountGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPendingCountGetValue);
            }
            // A null loading value unboxes to false before it reaches finishRefreshIf.
            if ((dirtyFlags & 0x30800L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateRegistration(11, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGetValue = viewModelLoading.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            }
            // A null refreshing value unboxes to false before it reaches finishLoadMoreIf.
            if ((dirtyFlags & 0x31000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.getRefreshing();
                    }
                    updateRegistration(12, viewModelRefreshing);


                    if (viewModelRefreshing != null) {
                        // read viewModel.refreshing.get()
                        viewModelRefreshingGetValue = viewModelRefreshing.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.refreshing.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelRefreshingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRefreshingGetValue);
            }
            // Same three-step guard as the other selections, ending in the bean's gradeName for
            // etGrade.
            if ((dirtyFlags & 0x32000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.selectedGrade
                        viewModelSelectedGrade = viewModel.getSelectedGrade();
                    }
                    updateRegistration(13, viewModelSelectedGrade);


                    if (viewModelSelectedGrade != null) {
                        // read viewModel.selectedGrade.get()
                        viewModelSelectedGradeGetValue = viewModelSelectedGrade.get();
                    }


                    if (viewModelSelectedGradeGetValue != null) {
                        // read viewModel.selectedGrade.get().gradeName
                        viewModelSelectedGradeGetValueGradeName = viewModelSelectedGradeGetValue.getGradeName();
                    }
            }
            // Negated after unboxing. With loggedIn true, topLayout gets false, and with false or
            // null it gets true.
            if ((dirtyFlags & 0x34000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.loggedIn
                        viewModelLoggedIn = viewModel.getLoggedIn();
                    }
                    updateRegistration(14, viewModelLoggedIn);


                    if (viewModelLoggedIn != null) {
                        // read viewModel.loggedIn.get()
                        viewModelLoggedInGetValue = viewModelLoggedIn.get();
                    }


                    // read !viewModel.loggedIn.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoggedInGet = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoggedInGetValue);
            }
            // A null hasMore2 reaches setRefreshEnabled as false.
            if ((dirtyFlags & 0x38000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.hasMore2
                        viewModelHasMore = viewModel.getHasMore2();
                    }
                    updateRegistration(15, viewModelHasMore);


                    if (viewModelHasMore != null) {
                        // read viewModel.hasMore2.get()
                        viewModelHasMoreGetValue = viewModelHasMore.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasMore2.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHasMoreGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasMoreGetValue);
            }
        }
        if ((dirtyFlags & 0x30010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSearch, viewModelRealNameGet);
        }
        // Runs only on a full invalidation, which the constructor triggers once. The text watcher
        // and the fixed direction value 1 are therefore applied at the first bind and not on
        // setViewModel. The listener reads mViewModel on every text change, so it follows
        // view-model swaps without being reinstalled.
        if ((dirtyFlags & 0x20000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextListener);
            com.obdera.g12emobile.model.binding.BindingAdapters.setLinearLayoutDirection(this.recyclerView, 1);
        }
        // The six bindClick targets and both refresh-layout callbacks are rebound together from
        // the commands read above. With a null view model, each of them receives null.
        if ((dirtyFlags & 0x30000L) != 0) {

            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.rlWork, viewModelWorkUnitCommandHandle, false);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.rlGrade, viewModelGradeCommandHandle, false);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.rlSubject, viewModelSubjectCommandHandle, false);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.tvHint, viewModelAddThemeCommand, false);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.tvCancel, viewModelSubmitCommand, false);
            com.obdera.g12emobile.model.binding.BindingAdapters.setRefreshListener(this.refreshLayout, viewModelRefreshCommand, viewModelLoadMoreCommand);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.titleText, viewModelLoginCommand, false);
        }
        // The three selection fields show the name from their selected bean, or null when the view
        // model, field or bean is missing.
        if ((dirtyFlags & 0x30001L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.etWork, viewModelSelectedWorkUnitGetValueUnitName);
        }
        // Each arrow image follows its own picker flag: the work unit on slot 2, the grade on slot
        // 5 and the subject on slot 9.
        if ((dirtyFlags & 0x30004L) != 0) {

            com.obdera.g12emobile.teachandresearch.binding2.ViewBindings.setArrowImage(this.ivWorkClear, androidxDatabindingViewDataBindingSafeUnboxViewModelShowWorkUnitPickerGet);
        }
        if ((dirtyFlags & 0x32000L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.etGrade, viewModelSelectedGradeGetValueGradeName);
        }
        if ((dirtyFlags & 0x30020L) != 0) {

            com.obdera.g12emobile.teachandresearch.binding2.ViewBindings.setArrowImage(this.ivGradeClear, androidxDatabindingViewDataBindingSafeUnboxViewModelShowGradePickerGet);
        }
        if ((dirtyFlags & 0x30080L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.etSubject, viewModelSelectedSubjectGetValueSubName);
        }
        if ((dirtyFlags & 0x30200L) != 0) {

            com.obdera.g12emobile.teachandresearch.binding2.ViewBindings.setArrowImage(this.ivSubjectClear, androidxDatabindingViewDataBindingSafeUnboxViewModelShowSubjectPickerGet);
        }
        // llContent and llLoading read separate slots, fullMemberState and notFullMemberState, so
        // this binding does not force their visibility to be opposite.
        if ((dirtyFlags & 0x30008L) != 0) {

            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.llContent, viewModelFullMemberStateGetValue);
        }
        if ((dirtyFlags & 0x30002L) != 0) {

            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.emptyTipView, viewModelWorkEnabledGetValue);
            // The list and emptyTipView get opposite visibility from the same loadingMore value.
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.recyclerView, java.lang.Boolean.valueOf(androidxDatabindingViewDataBindingSafeUnboxViewModelWorkEnabledGet));
        }
        if ((dirtyFlags & 0x30100L) != 0) {

            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.llLoading, viewModelNotFullMemberStateGetValue);
        }
        // setAdapter receives the view model's adapter, merged list and item binding, and the
        // three trailing nulls supply no item ids, view holder factory or diff config.
        if ((dirtyFlags & 0x30040L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelMergedItems, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
        if ((dirtyFlags & 0x34000L) != 0) {

            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.topLayout, java.lang.Boolean.valueOf(androidxDatabindingViewDataBindingSafeUnboxViewModelLoggedInGet));
        }
        if ((dirtyFlags & 0x30400L) != 0) {

            // The header height comes from pageCount, with 0 when the value is null.
            com.obdera.g12emobile.model.binding.BindingAdapters.setHeaderHeight(this.refreshLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelPendingCountGet);
        }
        // finishRefreshIf reads loading, while finishLoadMoreIf below reads refreshing. Each
        // receives false when its field or the view model is null.
        if ((dirtyFlags & 0x30800L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.finishRefreshIf(this.refreshLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet);
        }
        if ((dirtyFlags & 0x31000L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.finishLoadMoreIf(this.refreshLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelRefreshingGet);
        }
        if ((dirtyFlags & 0x38000L) != 0) {

            com.obdera.g12emobile.teachandresearch.binding2.ViewBindings.setRefreshEnabled(this.refreshLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelHasMoreGet);
        }
    }
}
