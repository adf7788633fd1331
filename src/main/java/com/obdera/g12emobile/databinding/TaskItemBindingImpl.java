/*
 * Binds one task view model to a task-card layout through a single 64-bit dirty mask. Each
 * observable property read from the view model owns one bit, and a new view model and a full
 * invalidation own one more each. Setters and change callbacks only set bits and request a rebind.
 * executeBindings later copies and clears the mask, re-reads only the properties whose bits are
 * set, moves listeners onto them and derives visibility flags. It then pushes values, icons and
 * click commands to the views through binding adapter helpers, so views change only in that
 * method.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncDifferConfig;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter;
import com.obdera.g12emobile.model.binding.BindingAdapters;
import com.obdera.g12emobile.researchplatform.binding.ResearchBindingAdapter;
import com.obdera.g12emobile.researchplatform.entities.TaskFragmentEntity;
import com.obdera.g12emobile.researchplatform.viewmodel.taskitem.TaskCommentItemViewModel;
import com.obdera.g12emobile.researchplatform.viewmodel.taskitem.TaskItemViewModel;
import com.obdera.g12emobile.view.EmptyTipView;
import com.pritaren.commonlib.binding.ConditionalCallback;
import com.pritaren.commonlib.binding.ViewClicks;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

/**
 * The casts in onFieldChange from an untyped object to parameterized observable types are
 * unchecked, and this annotation silences the warnings they produce.
 */
@SuppressWarnings("unchecked")
public class TaskItemBindingImpl extends TaskItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No layouts are included, and fl_video is mapped to slot 20 so mapBindings stores that
        // view in the array by its id; the constructor hands it to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_video, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameRoot;
    @NonNull
    private final android.widget.RelativeLayout relativeRoot;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    private final android.view.View dividerFirst;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView labelFirst;
    @NonNull
    private final android.view.View dividerSecond;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView labelSecond;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView imageFirst;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView labelThird;
    @NonNull
    private final android.view.View dividerThird;
    @NonNull
    private final com.obdera.g12emobile.researchplatform.coustom.RPRecycleView itemsRecycler;
    @NonNull
    private final com.obdera.g12emobile.researchplatform.coustom.ItemEmptyView emptyView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView materialIcon;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView typeIcon;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView countText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView badgeImage;
    @NonNull
    private final android.widget.LinearLayout footerLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView statusText;

    /**
     * Bits 0x1 through 0x100 mark the nine observed properties in local slots 0 to 8, 0x200 marks
     * a new view model and 0x400 marks a full invalidation. Bits from 0x800 up are only ever set
     * on the local copy inside executeBindings. Starting at -1 keeps hasPendingBindings true until
     * the constructor's invalidateAll replaces the value with 0x400.
     */
    private long mDirtyFlags = -1L;

    public TaskItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 21-slot array, indexed the way the
        // private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private TaskItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots used by updateRegistration and onFieldChange. The
        // superclass receives the views at indices 20, 5 and 4, which is why those indices do not
        // appear among the private fields set below.
        super(bindingComponent, root, 9
            , (android.widget.FrameLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that located this view during mapping; each setTag(null) below does the
        // same for its view.
        this.frameRoot.setTag(null);
        this.relativeRoot = (android.widget.RelativeLayout) bindings[1];
        this.relativeRoot.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.titleText.setTag(null);
        this.dividerFirst = (android.view.View) bindings[11];
        this.dividerFirst.setTag(null);
        this.labelFirst = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.labelFirst.setTag(null);
        this.dividerSecond = (android.view.View) bindings[13];
        this.dividerSecond.setTag(null);
        this.labelSecond = (androidx.appcompat.widget.AppCompatTextView) bindings[14];
        this.labelSecond.setTag(null);
        this.imageFirst = (androidx.appcompat.widget.AppCompatImageView) bindings[15];
        this.imageFirst.setTag(null);
        this.labelThird = (androidx.appcompat.widget.AppCompatTextView) bindings[16];
        this.labelThird.setTag(null);
        this.dividerThird = (android.view.View) bindings[17];
        this.dividerThird.setTag(null);
        this.itemsRecycler = (com.obdera.g12emobile.researchplatform.coustom.RPRecycleView) bindings[18];
        this.itemsRecycler.setTag(null);
        this.emptyView = (com.obdera.g12emobile.researchplatform.coustom.ItemEmptyView) bindings[19];
        this.emptyView.setTag(null);
        this.materialIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.materialIcon.setTag(null);
        this.typeIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.typeIcon.setTag(null);
        this.countText = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.countText.setTag(null);
        this.badgeImage = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.badgeImage.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[8];
        this.footerLayout.setTag(null);
        this.statusText = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.statusText.setTag(null);
        // titleView and subtitleView are superclass fields, but their tags are cleared here as
        // well.
        titleView.setTag(null);
        subtitleView.setTag(null);
        // Associates this binding with the root view so the binding can later be found from that
        // view.
        setRootTag(root);
        // Schedules the first full bind; until then no view shows view model data.
        invalidateAll();
    }

    /**
     * Replaces the mask instead of OR-ing into it because every mask tested in executeBindings
     * includes 0x400, so this one bit already forces every view to be rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the -1 start value before the constructor finishes.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setTaskViewModel((com.obdera.g12emobile.researchplatform.viewmodel.taskitem.TaskItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x200 is part of every mask in executeBindings, so any new view model, null included,
     * rewrites every view. With null, every read keeps its default (null, 0 or false), and each
     * registration is updated to null.
     */
    public void setTaskViewModel(@Nullable com.obdera.g12emobile.researchplatform.viewmodel.taskitem.TaskItemViewModel TaskViewModel) {
        this.mViewModel = TaskViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Observers of this binding hear that variable 28 changed before the rebind is requested.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTaskViewModelLikeCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeTaskViewModelComments((androidx.databinding.ObservableArrayList<com.obdera.g12emobile.researchplatform.entities.TaskFragmentEntity.Comment>) object, fieldId);
            case 2 :
                return onChangeTaskViewModelCommentCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeTaskViewModelItems((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object>) object, fieldId);
            case 4 :
                return onChangeTaskViewModelExpanded((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeTaskViewModelLikeNames((androidx.databinding.ObservableArrayList<com.obdera.g12emobile.researchplatform.entities.TaskFragmentEntity.LikeName>) object, fieldId);
            case 6 :
                return onChangeTaskViewModelLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeTaskViewModelCommentItems((androidx.databinding.ObservableArrayList<com.obdera.g12emobile.researchplatform.viewmodel.taskitem.TaskCommentItemViewModel>) object, fieldId);
            case 8 :
                return onChangeTaskViewModelPosition((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, the id for a whole-object change. It sets its slot's
     * bit and returns true so a rebind is requested; any other field id returns false and leaves
     * the mask as it was.
     */
    private boolean onChangeTaskViewModelLikeCount(androidx.databinding.ObservableField<java.lang.Integer> TaskViewModelLikeCount, int fieldId) {
        if (fieldId == com.obdera.g12emobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds the list from getComments, which is registered only while like names are
     * visible. Its bit 0x2 belongs to mask 0x622.
     */
    private boolean onChangeTaskViewModelComments(androidx.databinding.ObservableArrayList<com.obdera.g12emobile.researchplatform.entities.TaskFragmentEntity.Comment> TaskViewModelComments, int fieldId) {
        if (fieldId == com.obdera.g12emobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTaskViewModelCommentCount(androidx.databinding.ObservableField<java.lang.Integer> TaskViewModelCommentCount, int fieldId) {
        if (fieldId == com.obdera.g12emobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTaskViewModelItems(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> TaskViewModelItems, int fieldId) {
        if (fieldId == com.obdera.g12emobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTaskViewModelExpanded(androidx.databinding.ObservableField<java.lang.Boolean> TaskViewModelExpanded, int fieldId) {
        if (fieldId == com.obdera.g12emobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds the getLikeNames list, and mask 0x622 pairs its bit 0x20 with the comments bit
     * so both are re-evaluated together.
     */
    private boolean onChangeTaskViewModelLikeNames(androidx.databinding.ObservableArrayList<com.obdera.g12emobile.researchplatform.entities.TaskFragmentEntity.LikeName> TaskViewModelLikeNames, int fieldId) {
        if (fieldId == com.obdera.g12emobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTaskViewModelLoading(androidx.databinding.ObservableField<java.lang.Boolean> TaskViewModelLoading, int fieldId) {
        if (fieldId == com.obdera.g12emobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTaskViewModelCommentItems(androidx.databinding.ObservableArrayList<com.obdera.g12emobile.researchplatform.viewmodel.taskitem.TaskCommentItemViewModel> TaskViewModelCommentItems, int fieldId) {
        if (fieldId == com.obdera.g12emobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 holds the field from getMaterialType. It is read together with slot 2
     * (getButtonStatus) under mask 0x704, because countText's style needs both values.
     */
    private boolean onChangeTaskViewModelPosition(androidx.databinding.ObservableField<java.lang.Integer> TaskViewModelPosition, int fieldId) {
        if (fieldId == com.obdera.g12emobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask under the lock means a change that arrives during this
            // pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so every stage of this pass uses the same instance even if
        // setTaskViewModel runs meanwhile.
        TaskItemViewModel taskViewModel = mViewModel;
        // Each local starts at the value its views get when the view model, entity or field is
        // null.
        java.lang.String taskViewModelLiveTitle = null;
        TaskFragmentEntity taskViewModelTask = null;
        int taskViewModelTaskMaterialType = 0;
        boolean taskViewModelTaskOwnCreateInt1 = false;
        boolean taskViewModelTaskMaterialTypeInt6 = false;
        ConditionalCallback<Object> taskViewModelOnJumpCommand = null;
        ConditionalCallback<Object> taskViewModelOnDiscussCommand = null;
        ConditionalCallback<Object> taskViewModelOnRenameCommand = null;
        ConditionalCallback<Object> taskViewModelOnRemoveCommand = null;
        ConditionalCallback<Object> taskViewModelOnCommentsCommand = null;
        ConditionalCallback<Object> taskViewModelOnCommentCommand = null;
        ConditionalCallback<Object> taskViewModelOnLikeCommand = null;
        int safeUnboxTaskViewModelLikeCountGet = 0;
        int safeUnboxTaskViewModelCommentCountGet = 0;
        int safeUnboxTaskViewModelPositionGet = 0;
        CommonRecyclerViewAdapter taskViewModelMergeAdapter = null;
        OnItemBindClass<Object> taskViewModelMergedItemBinding = null;
        MergeObservableList taskViewModelItems = null;
        boolean safeUnboxTaskViewModelExpandedGet = false;
        ObservableArrayList<TaskFragmentEntity.LikeName> taskViewModelLikeNames = null;
        boolean taskViewModelLikeNamesNotNull = false;
        boolean safeUnboxTaskViewModelLoadingGet = false;
        ObservableArrayList<TaskCommentItemViewModel> taskViewModelCommentItems = null;
        boolean taskViewModelCommentItemsNotNull = false;

        // Flag bits above 0x400 record which side of each condition was taken in this pass.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Mask 0x600 means a new view model or a full invalidation. The entity and commands
            // are plain getters with no listener, so they are re-read only in that case.
            if ((dirtyFlags & 0x600L) != 0) {
                if (taskViewModel != null) {
                    taskViewModelOnLikeCommand = taskViewModel.getLikeCommand();
                    taskViewModelOnJumpCommand = taskViewModel.getClickCommand();
                    taskViewModelOnRemoveCommand = taskViewModel.getRemoveCommand();
                    taskViewModelOnCommentsCommand = taskViewModel.getStatusCommand();
                    taskViewModelTask = taskViewModel.getItemEntity();
                    taskViewModelOnCommentCommand = taskViewModel.getSelectCommand();
                    taskViewModelOnRenameCommand = taskViewModel.getRenameCommand();
                    taskViewModelOnDiscussCommand = taskViewModel.getDiscussCommand();
                }
                // Without an entity, the material type and ownCreate stay 0 and the live title
                // stays null, so the owner-only views below are hidden.
                int taskViewModelTaskOwnCreate = 0;
                if (taskViewModelTask != null) {
                    taskViewModelTaskMaterialType = taskViewModelTask.getMaterialType();
                    taskViewModelLiveTitle = taskViewModelTask.getLiveTitle();
                    taskViewModelTaskOwnCreate = taskViewModelTask.getOwnCreate();
                }
                taskViewModelTaskMaterialTypeInt6 = taskViewModelTaskMaterialType == 6;
                taskViewModelTaskOwnCreateInt1 = taskViewModelTaskOwnCreate == 1;
                // Bit 0x100000 records material type 6 and 0x80000 any other type; only 0x80000 is
                // tested later, to check for type 7.
                if ((dirtyFlags & 0x600L) != 0) {
                    if (taskViewModelTaskMaterialTypeInt6) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            }
            // Like state comes from getLikeState in slot 0, and safeUnbox turns a null field or
            // null value into 0.
            if ((dirtyFlags & 0x601L) != 0) {
                ObservableField<Integer> taskViewModelLikeCount = null;
                if (taskViewModel != null) {
                    taskViewModelLikeCount = taskViewModel.getLikeState();
                }
                // Moves the slot-0 listener to the current field, dropping any earlier one, so a
                // replaced view model's field no longer marks this binding dirty.
                updateRegistration(0, taskViewModelLikeCount);
                safeUnboxTaskViewModelLikeCountGet = ViewDataBinding.safeUnbox(taskViewModelLikeCount != null ? taskViewModelLikeCount.get() : null);
            }
            // Mask 0x704 covers slot 2 (getButtonStatus) and slot 8 (getMaterialType). Both are
            // re-read when either one changes.
            if ((dirtyFlags & 0x704L) != 0) {
                ObservableField<Integer> taskViewModelCommentCount = null;
                ObservableField<Integer> taskViewModelPosition = null;
                if (taskViewModel != null) {
                    taskViewModelCommentCount = taskViewModel.getButtonStatus();
                    taskViewModelPosition = taskViewModel.getMaterialType();
                }
                updateRegistration(2, taskViewModelCommentCount);
                updateRegistration(8, taskViewModelPosition);
                Integer taskViewModelCommentCountGet = taskViewModelCommentCount != null ? taskViewModelCommentCount.get() : null;
                Integer taskViewModelPositionGet = taskViewModelPosition != null ? taskViewModelPosition.get() : null;
                safeUnboxTaskViewModelCommentCountGet = ViewDataBinding.safeUnbox(taskViewModelCommentCountGet);
                safeUnboxTaskViewModelPositionGet = ViewDataBinding.safeUnbox(taskViewModelPositionGet);
            }
            // The adapter, item binding and merged list are fetched together because setAdapter
            // below takes all three; only the merged list is observed, in slot 3.
            if ((dirtyFlags & 0x608L) != 0) {
                if (taskViewModel != null) {
                    taskViewModelMergeAdapter = taskViewModel.getAdapter();
                    taskViewModelMergedItemBinding = taskViewModel.getItemBinding();
                    taskViewModelItems = taskViewModel.getMergedItems();
                }
                updateRegistration(3, taskViewModelItems);
            }
            // Slot 4 holds the getLiked field, and its unboxed value, false when null, drives
            // footerLayout's visibility.
            if ((dirtyFlags & 0x610L) != 0) {
                ObservableField<Boolean> taskViewModelExpanded = null;
                if (taskViewModel != null) {
                    taskViewModelExpanded = taskViewModel.getLiked();
                }
                updateRegistration(4, taskViewModelExpanded);
                safeUnboxTaskViewModelExpandedGet = ViewDataBinding.safeUnbox(taskViewModelExpanded != null ? taskViewModelExpanded.get() : null);
            }
            if ((dirtyFlags & 0x622L) != 0) {
                if (taskViewModel != null) {
                    taskViewModelLikeNames = taskViewModel.getLikeNames();
                }
                updateRegistration(5, taskViewModelLikeNames);
                taskViewModelLikeNamesNotNull = taskViewModelLikeNames != null;
                // Bit 0x10000 records a non-null like-name list and 0x8000 a null one; the size
                // check below runs only in the non-null case.
                if ((dirtyFlags & 0x622L) != 0) {
                    if (taskViewModelLikeNamesNotNull) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            }
            // Slot 6 holds getLoading, and a null field or value unboxes to false.
            if ((dirtyFlags & 0x640L) != 0) {
                ObservableField<Boolean> taskViewModelLoading = null;
                if (taskViewModel != null) {
                    taskViewModelLoading = taskViewModel.getLoading();
                }
                updateRegistration(6, taskViewModelLoading);
                safeUnboxTaskViewModelLoadingGet = ViewDataBinding.safeUnbox(taskViewModelLoading != null ? taskViewModelLoading.get() : null);
            }
            if ((dirtyFlags & 0x680L) != 0) {
                if (taskViewModel != null) {
                    taskViewModelCommentItems = taskViewModel.getCommentItems();
                }
                updateRegistration(7, taskViewModelCommentItems);
                taskViewModelCommentItemsNotNull = taskViewModelCommentItems != null;
                // Bit 0x4000 records a non-null comment-item list, which gates the size check
                // below; 0x2000 records null.
                if ((dirtyFlags & 0x680L) != 0) {
                    if (taskViewModelCommentItemsNotNull) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
        }

        // True only for a non-null, non-empty comment-item list. For example, an empty list has
        // size 0, so itemsRecycler is hidden.
        boolean taskViewModelCommentItemsSizeInt0 = (dirtyFlags & 0x4000L) != 0
                && (taskViewModelCommentItems != null ? taskViewModelCommentItems.size() : 0) > 0;
        // Starts true only for material type 7, since bit 0x80000 means the type was not 6; type 6
        // is added below.
        boolean taskViewModelTaskMaterialTypeInt6Or7 = (dirtyFlags & 0x80000L) != 0 && taskViewModelTaskMaterialType == 7;
        // True only for a non-null like-name list with at least one entry.
        boolean likeNamesVisible = (dirtyFlags & 0x10000L) != 0
                && (taskViewModelLikeNames != null ? taskViewModelLikeNames.size() : 0) > 0;
        boolean itemsRecyclerVisible;
        // Outside mask 0x680 the value is unused, because the recycler's visibility is applied
        // only under that mask.
        if ((dirtyFlags & 0x680L) != 0) {
            itemsRecyclerVisible = taskViewModelCommentItemsNotNull ? taskViewModelCommentItemsSizeInt0 : false;
        } else {
            itemsRecyclerVisible = false;
        }
        // Under mask 0x622 a null like-name list forces false. Bit 0x400000 then marks visible
        // like names, which gates the comments read below.
        if ((dirtyFlags & 0x622L) != 0) {
            if (!taskViewModelLikeNamesNotNull) {
                likeNamesVisible = false;
            }
            if ((dirtyFlags & 0x622L) != 0) {
                if (likeNamesVisible) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
        } else {
            likeNamesVisible = false;
        }
        // A material type of 6 or 7 ends with bit 0x1000 and any other type with 0x800. For
        // example, type 7 fails the test for 6, gets 0x80000, passes the test for 7 and gets
        // 0x1000.
        if ((dirtyFlags & 0x600L) != 0) {
            if (taskViewModelTaskMaterialTypeInt6) {
                taskViewModelTaskMaterialTypeInt6Or7 = true;
            }
            if ((dirtyFlags & 0x600L) != 0) {
                if (taskViewModelTaskMaterialTypeInt6Or7) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            taskViewModelTaskMaterialTypeInt6Or7 = false;
        }
        // Comments are fetched and registered in slot 1 only when like names are visible, and here
        // the code checks only that the list exists.
        ObservableArrayList<TaskFragmentEntity.Comment> taskViewModelComments = null;
        boolean likesAndCommentsPresent = false;
        if ((dirtyFlags & 0x400000L) != 0) {
            if (taskViewModel != null) {
                taskViewModelComments = taskViewModel.getComments();
            }
            updateRegistration(1, taskViewModelComments);
            likesAndCommentsPresent = taskViewModelComments != null;
        }
        // typeIcon shows for material types 1, 6 and 7: bit 0x800 covers every other type, of
        // which only 1 passes here, and 6 and 7 are forced true below. For type 3 both tests fail
        // and the icon is hidden.
        boolean typeIconVisible = (dirtyFlags & 0x800L) != 0 && taskViewModelTaskMaterialType == 1;
        if ((dirtyFlags & 0x600L) != 0) {
            if (taskViewModelTaskMaterialTypeInt6Or7) {
                typeIconVisible = true;
            }
        } else {
            typeIconVisible = false;
        }
        // True only when like names are visible and the comment list exists; bit 0x40000 then
        // gates the comment-size read.
        if ((dirtyFlags & 0x622L) != 0) {
            if (!likeNamesVisible) {
                likesAndCommentsPresent = false;
            }
            if ((dirtyFlags & 0x622L) != 0) {
                if (likesAndCommentsPresent) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            likesAndCommentsPresent = false;
        }
        boolean dividerThirdVisible = false;
        // For example, three like names and an empty comment list give size 0, so dividerThird
        // stays hidden.
        if ((dirtyFlags & 0x40000L) != 0) {
            if (taskViewModel != null) {
                taskViewModelComments = taskViewModel.getComments();
            }
            updateRegistration(1, taskViewModelComments);
            dividerThirdVisible = (taskViewModelComments != null ? taskViewModelComments.size() : 0) > 0;
        }
        boolean likeNamesOrCommentsDirty = (dirtyFlags & 0x622L) != 0;
        // dividerThird is visible only when the like-name list and the comment list are both
        // non-empty, and it is re-applied only on passes where mask 0x622 is dirty.
        if (!likeNamesOrCommentsDirty || !likesAndCommentsPresent) {
            dividerThirdVisible = false;
        }

        // The entity's ownCreate value of 1 shows dividerFirst, labelFirst, dividerSecond and
        // labelSecond, and labelFirst and labelSecond carry the rename and remove commands. Click
        // commands come from the view model's getters, so each one is null when no view model is
        // set.
        if ((dirtyFlags & 0x600L) != 0) {
            ViewClicks.onClickCommand(this.relativeRoot, taskViewModelOnJumpCommand, false);
            ViewClicks.onClickCommand(this.titleText, taskViewModelOnDiscussCommand, false);
            BindingAdapters.setVisible(this.dividerFirst, taskViewModelTaskOwnCreateInt1);
            BindingAdapters.setVisible((View) this.labelFirst, taskViewModelTaskOwnCreateInt1);
            ViewClicks.onClickCommand(this.labelFirst, taskViewModelOnRenameCommand, false);
            BindingAdapters.setVisible(this.dividerSecond, taskViewModelTaskOwnCreateInt1);
            BindingAdapters.setVisible((View) this.labelSecond, taskViewModelTaskOwnCreateInt1);
            ViewClicks.onClickCommand(this.labelSecond, taskViewModelOnRemoveCommand, false);
            ResearchBindingAdapter.setMaterialIcon(this.materialIcon, taskViewModelTaskMaterialType);
            BindingAdapters.setVisible(this.typeIcon, typeIconVisible);
            ViewClicks.onClickCommand(this.countText, taskViewModelOnCommentsCommand, false);
            ViewClicks.onClickCommand(this.badgeImage, taskViewModelOnCommentCommand, false);
            ViewClicks.onClickCommand(this.statusText, taskViewModelOnLikeCommand, false);
            // titleView receives the whole entity, which may be null, and subtitleView receives
            // its live title.
            ResearchBindingAdapter.setTitleInfo(this.titleView, taskViewModelTask);
            BindingAdapters.setText(this.subtitleView, taskViewModelLiveTitle);
        }
        // Mask 0x620 leaves out the comments bit 0x2 because imageFirst and labelThird depend only
        // on the like-name list.
        if ((dirtyFlags & 0x620L) != 0) {
            BindingAdapters.setVisible(this.imageFirst, likeNamesVisible);
            ResearchBindingAdapter.setLikeNames(this.labelThird, taskViewModelLikeNames);
            BindingAdapters.setVisible((View) this.labelThird, likeNamesVisible);
        }
        if (likeNamesOrCommentsDirty) {
            BindingAdapters.setVisible(this.dividerThird, dividerThirdVisible);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            BindingAdapters.setVisible(this.itemsRecycler, itemsRecyclerVisible);
        }
        // The adapter is rebuilt whenever the merged list, its item binding or the view model
        // changes, and no item ids, view holder factory or AsyncDifferConfig is passed.
        if ((dirtyFlags & 0x608L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.itemsRecycler, BindingCollectionAdapters.toItemBinding(taskViewModelMergedItemBinding), taskViewModelItems, taskViewModelMergeAdapter,
                    (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null,
                    (AsyncDifferConfig) null);
        }
        // The same loading value both shows emptyView and sets its loading state, so the two never
        // disagree.
        if ((dirtyFlags & 0x640L) != 0) {
            BindingAdapters.setVisible(this.emptyView, safeUnboxTaskViewModelLoadingGet);
            EmptyTipView.setLoadingState(this.emptyView, safeUnboxTaskViewModelLoadingGet);
        }
        // The material-type field value comes first and the button-status value second; both unbox
        // to 0 when null.
        if ((dirtyFlags & 0x704L) != 0) {
            ResearchBindingAdapter.setCountStyle(this.countText, safeUnboxTaskViewModelPositionGet, safeUnboxTaskViewModelCommentCountGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // footerLayout is shown only while the getLiked field holds true.
            BindingAdapters.setVisible(this.footerLayout, safeUnboxTaskViewModelExpandedGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // statusText gets the like-state value, which is 0 when the field or its value is
            // null.
            ResearchBindingAdapter.setLikeCount(this.statusText, safeUnboxTaskViewModelLikeCountGet);
        }
    }
}
