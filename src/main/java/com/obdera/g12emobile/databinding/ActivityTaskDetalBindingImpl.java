/*
 * Binds a TaskDetailViewModel to the task detail screen. The detail field supplies the task's
 * name, owner, time and description, plus whether its inform list has entries. topicItems feeds
 * the notice view, a command drives the back button, and the loading and error flags drive the
 * empty-tip view and the coordinator. Five observables use registration slots 0 to 4 with dirty
 * bits 0x1 to 0x10; a new view model sets 0x20 and invalidateAll sets 0x40. executeBindings takes
 * and clears the bits under the lock, re-reads the values whose mask overlaps them and updates the
 * matching views. Nothing here writes back into the view model.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.R;

public class ActivityTaskDetalBindingImpl extends ActivityTaskDetalBinding  {

    /**
     * Always null: this layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 10 to 14 hold views found by id and kept by the base class. Together with slots 0
        // to 9, they fill the 15-entry array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_titlebar, 10);
        sViewsWithIds.put(R.id.appbar, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.tablayout, 13);
        sViewsWithIds.put(R.id.view_pager, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageButton backButton;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final com.obdera.g12emobile.view.VerticalTextview noticeView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView nameText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView userText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView timeText;
    @NonNull
    private final com.obdera.g12emobile.view.EmptyTipView emptyTipView;
    // dirty flags: one bit per observed field, 0x20 for the view model, 0x40 for a full rebind
    private long mDirtyFlags = -1L;

    public ActivityTaskDetalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 15 view slots under root. The casts in the private constructor depend on these
        // slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityTaskDetalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots, 0 to 4, match the cases in onFieldChange. description comes from
        // slot 8, coordinator from slot 2, and the other base views from the id-mapped slots.
        super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (com.obdera.g12emobile.researchplatform.coustom.ExpandableTextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.androidkun.xtablayout.XTabLayout) bindings[13]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (androidx.viewpager.widget.ViewPager) bindings[14]
            );
        // Clears the tag mapBindings used to find each tagged view, including the base-class
        // description and coordinator.
        this.description.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (android.widget.ImageButton) bindings[1];
        this.backButton.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[3];
        this.contentLayout.setTag(null);
        this.noticeView = (com.obdera.g12emobile.view.VerticalTextview) bindings[4];
        this.noticeView.setTag(null);
        this.nameText = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.nameText.setTag(null);
        this.userText = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.userText.setTag(null);
        this.timeText = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.timeText.setTag(null);
        this.emptyTipView = (com.obdera.g12emobile.view.EmptyTipView) bindings[9];
        this.emptyTipView.setTag(null);
        this.coordinator.setTag(null);
        // Marks root as belonging to this binding.
        setRootTag(root);
        // mDirtyFlags starts at -1. This replaces it with 0x40 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x40 is part of every mask in executeBindings (0x7f, 0x61, 0x62, 0x64, 0x68, 0x60,
        // 0x70). Overwriting pending field bits therefore still rebinds every view.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is still owed. No other bindings are consulted.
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
        // 38 is the only variable id accepted. Other ids return false and change nothing.
        if (38 == variableId) {
            setViewModel((com.obdera.g12emobile.researchplatform.viewmodel.TaskDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obdera.g12emobile.researchplatform.viewmodel.TaskDetailViewModel ViewModel) {
        // Only the reference is stored here. Its observables are registered when executeBindings
        // next runs.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every field mask and of 0x60. A new view model therefore re-reads
            // all five observables and the back command.
            mDirtyFlags |= 0x20L;
        }
        // Reports variable 38 as changed, then schedules executeBindings.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls: 0 is detail, 1 progressVisible, 2
        // emptyTip, 3 topicItems and 4 errorVisible. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return markEntityDirty((androidx.databinding.ObservableField<com.obdera.g12emobile.researchplatform.entities.TaskDetailEntity>) object, fieldId);
            case 1 :
                return markLoadingDirty((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return markTipDirty((androidx.databinding.ObservableField<com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener>) object, fieldId);
            case 3 :
                return markListDirty((androidx.databinding.ObservableArrayList<com.obdera.g12emobile.view.HomeTopicEntity>) object, fieldId);
            case 4 :
                return markRefreshDirty((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id for a change of the whole value, sets this slot's bit 0x1. The other
     * four methods do the same for 0x2, 0x4, 0x8 and 0x10, and return false for other ids.
     */
    private boolean markEntityDirty(androidx.databinding.ObservableField<com.obdera.g12emobile.researchplatform.entities.TaskDetailEntity> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean markLoadingDirty(androidx.databinding.ObservableField<java.lang.Boolean> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean markTipDirty(androidx.databinding.ObservableField<com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * topicItems is an ObservableArrayList. A change reported for it with fieldId 0 sets 0x8, and
     * the notice view is rebound with the same list reference.
     */
    private boolean markListDirty(androidx.databinding.ObservableArrayList<com.obdera.g12emobile.view.HomeTopicEntity> ObservableArrayList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean markRefreshDirty(androidx.databinding.ObservableField<java.lang.Boolean> ObservableField, int fieldId) {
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
        synchronized(this) {
            // Takes a snapshot and zeroes the flags under the lock. A change that arrives during
            // this pass then sets a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, false or 0. Each view update uses the same mask as the block that
        // fills its locals, so views whose block did not run are left untouched.
        java.lang.String viewModelDetailAloneTaskGetTaskName = null;
        java.lang.String viewModelDetailAloneTaskGetAllTime = null;
        boolean viewModelDetailTaskGetTaskInformJavaUtilListNull = false;
        java.lang.String viewModelDetailAloneTaskGetRealName = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelErrorVisibleVISIBLEINVISIBLE = false;
        androidx.databinding.ObservableField<com.obdera.g12emobile.researchplatform.entities.TaskDetailEntity> viewModelDetail = null;
        boolean viewModelProgressVisibleGetBooleanViewGONEViewVISIBLE = false;
        androidx.databinding.ObservableField<com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener> viewModelEmptyTip = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelProgressVisible = null;
        java.lang.String viewModelDetailAloneTaskGetTaskDesc = null;
        com.pritaren.commonlib.binding.ConditionalCallback viewModelRefreshCommand = null;
        androidx.databinding.ObservableArrayList<com.obdera.g12emobile.view.HomeTopicEntity> viewModelTopicItems = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelErrorVisible = null;
        com.obdera.g12emobile.view.EmptyTipView.OnEmptyViewClickListener viewModelEmptyTipGet = null;
        java.util.List<java.lang.String> viewModelDetailAloneTaskGetTaskInform = null;
        java.lang.Boolean viewModelErrorVisibleGet = null;
        com.obdera.g12emobile.researchplatform.entities.TaskDetailEntity viewModelDetailGet = null;
        int viewModelDetailAloneTaskGetTaskInformJavaUtilListSize = 0;
        java.lang.Boolean viewModelProgressVisibleGet = null;
        com.obdera.g12emobile.researchplatform.viewmodel.TaskDetailViewModel viewModel = this.viewModel;
        java.lang.String viewModelDetailAloneTaskGetTaskNameViewModelDetailAloneTaskGetRealName = null;
        com.obdera.g12emobile.researchplatform.entities.TaskDetailEntity.AloneTask viewModelDetailAloneTask = null;

        // 0x7f covers all seven bits, and each block below also runs on 0x20 or 0x40. For example,
        // if only errorVisible changed the flags are 0x10, so only the 0x70 block runs and only
        // emptyTipView and coordinator are updated.
        if ((dirtyFlags & 0x7fL) != 0) {


                // Walks from viewModel to detail, its value, then getAloneTask(). A null at any
                // step leaves the five task values null, the inform count at 0 and the content
                // flag false.
                if ((dirtyFlags & 0x61L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.detail
                            viewModelDetail = viewModel.getDetail();
                        }
                        // Moves slot 0's listener onto the current detail field, or drops it when
                        // the field is null.
                        updateRegistration(0, viewModelDetail);


                        if (viewModelDetail != null) {
                            // read viewModel.detail.get()
                            viewModelDetailGet = viewModelDetail.get();
                        }


                        if (viewModelDetailGet != null) {
                            // read viewModel.detail.get().getAloneTask()
                            viewModelDetailAloneTask = viewModelDetailGet.getAloneTask();
                        }


                        // Example: an inform list of 3 entries gives size 3 and a true flag for
                        // contentLayout, while a null or empty list gives 0 and false. userText is
                        // still formatted through R.string.task_user_name when the real name is
                        // null.
                        if (viewModelDetailAloneTask != null) {
                            // read viewModel.detail.get().getAloneTask().getTaskInform()
                            viewModelDetailAloneTaskGetTaskInform = viewModelDetailAloneTask.getTaskInform();
                            // read viewModel.detail.get().getAloneTask().getTaskName()
                            viewModelDetailAloneTaskGetTaskName = viewModelDetailAloneTask.getTaskName();
                            // read viewModel.detail.get().getAloneTask().getAllTime()
                            viewModelDetailAloneTaskGetAllTime = viewModelDetailAloneTask.getAllTime();
                            // read viewModel.detail.get().getAloneTask().getRealName()
                            viewModelDetailAloneTaskGetRealName = viewModelDetailAloneTask.getRealName();
                            // read viewModel.detail.get().getAloneTask().getTaskDesc()
                            viewModelDetailAloneTaskGetTaskDesc = viewModelDetailAloneTask.getTaskDesc();
                        }


                        // read (viewModel.detail.get().getAloneTask().getTaskInform()) != (null) ? (viewModel.detail.get().getAloneTask().getTaskInform().size()) : (0)
                        viewModelDetailAloneTaskGetTaskInformJavaUtilListSize = viewModelDetailAloneTaskGetTaskInform != null ? viewModelDetailAloneTaskGetTaskInform.size() : 0;
                        // read @string/task_user_name with viewModel.detail.get().getAloneTask().getRealName()
                        viewModelDetailAloneTaskGetTaskNameViewModelDetailAloneTaskGetRealName = this.userText.getResources().getString(R.string.task_user_name, viewModelDetailAloneTaskGetRealName);
                        // read (viewModel.detail.get().getAloneTask().getTaskInform()) != (null) ? (viewModel.detail.get().getAloneTask().getTaskInform().size()) : (0) > 0
                        viewModelDetailTaskGetTaskInformJavaUtilListNull = viewModelDetailAloneTaskGetTaskInformJavaUtilListSize > 0;
                }

                if ((dirtyFlags & 0x62L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.progressVisible
                            viewModelProgressVisible = viewModel.getProgressVisible();
                        }
                        updateRegistration(1, viewModelProgressVisible);


                        // A null view model or null progressVisible leaves the value null, and
                        // safeUnbox turns that into false for setLoadingState.
                        if (viewModelProgressVisible != null) {
                            // read viewModel.progressVisible.get()
                            viewModelProgressVisibleGet = viewModelProgressVisible.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progressVisible.get)
                        viewModelProgressVisibleGetBooleanViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressVisibleGet);
                }
                if ((dirtyFlags & 0x64L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.emptyTip
                            viewModelEmptyTip = viewModel.getEmptyTip();
                        }
                        updateRegistration(2, viewModelEmptyTip);


                        // The current listener held in emptyTip, or null, is passed to
                        // setupEmptyView.
                        if (viewModelEmptyTip != null) {
                            // read viewModel.emptyTip.get()
                            viewModelEmptyTipGet = viewModelEmptyTip.get();
                        }
                }
                // Only the list reference is registered and passed on.
                // VerticalTextview.bindTextList reads its contents.
                if ((dirtyFlags & 0x68L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.topicItems
                            viewModelTopicItems = viewModel.getTopicItems();
                        }
                        updateRegistration(3, viewModelTopicItems);
                }
                // The back command is read only on a new view model or a full rebind, because
                // nothing registers it for changes. It is held in viewModelRefreshCommand and
                // bound to backButton.
                if ((dirtyFlags & 0x60L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.backCommand
                            viewModelRefreshCommand = viewModel.getBackCommand();
                        }
                }
                if ((dirtyFlags & 0x70L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.errorVisible
                            viewModelErrorVisible = viewModel.getErrorVisible();
                        }
                        updateRegistration(4, viewModelErrorVisible);


                        // Example: errorVisible true gives the coordinator false, and false or
                        // null gives it true. emptyTipView receives the raw true, false or null.
                        if (viewModelErrorVisible != null) {
                            // read viewModel.errorVisible.get()
                            viewModelErrorVisibleGet = viewModelErrorVisible.get();
                        }


                        // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.errorVisible.get)
                        androidxDatabindingViewDataBindingSafeUnboxViewModelErrorVisibleVISIBLEINVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorVisibleGet)));
                }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // These five updates share mask 0x61, so all of them change together whenever the
            // detail chain is re-read.
            com.obdera.g12emobile.researchplatform.binding.ResearchBindingAdapter.setDescription(this.description, viewModelDetailAloneTaskGetTaskDesc);
            com.obdera.g12emobile.model.binding.BindingAdapters.setVisible(this.contentLayout, viewModelDetailTaskGetTaskInformJavaUtilListNull);
            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.nameText, viewModelDetailAloneTaskGetTaskName);
            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.userText, viewModelDetailAloneTaskGetTaskNameViewModelDetailAloneTaskGetRealName);
            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.timeText, viewModelDetailAloneTaskGetAllTime);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // With a null view model, backButton is bound with a null command.
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.backButton, viewModelRefreshCommand, false);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Passes the list itself, or null when the view model is null.
            com.obdera.g12emobile.view.VerticalTextview.bindTextList(this.noticeView, viewModelTopicItems);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Gets the unboxed progress flag, which is false for a null value.
            com.obdera.g12emobile.view.EmptyTipView.setLoadingState(this.emptyTipView, viewModelProgressVisibleGetBooleanViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // emptyTipView and coordinator receive opposite values whenever errorVisible is
            // non-null.
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.emptyTipView, viewModelErrorVisibleGet);
            com.obdera.g12emobile.model.binding.BindingAdapters.setVisible(this.coordinator, androidxDatabindingViewDataBindingSafeUnboxViewModelErrorVisibleVISIBLEINVISIBLE);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Passes the emptyTip listener with a null EmptyStatus. This runs after the loading
            // and visibility calls when their bits are set in the same pass.
            com.obdera.g12emobile.view.EmptyTipView.setupEmptyView(this.emptyTipView, viewModelEmptyTipGet, (com.obdera.g12emobile.view.EmptyTipView.EmptyStatus) null);
        }
    }
}
