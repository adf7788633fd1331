/*
 * Binds a ThemeDetailItem to a task card inside a ShadowLayout. The TaskBean held in the view
 * model's observable task field supplies a name, a description, a formatted real-name line and a
 * formatted start-to-end time line, while two commands become click handlers on the icon and the
 * inner LinearLayout. The task observable is watched in slot 0, so replacing the task reformats
 * all four texts without rebinding the clicks. Bits 0x1 (task changed), 0x2 (view model replaced)
 * and 0x4 (invalidate all) are set by setters and callbacks and consumed by executeBindings.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.model.binding.BindingAdapters;
import com.obdera.g12emobile.teachandresearch.binding.ThemeDetailItem;
import com.obdera.g12emobile.teachandresearch.entities.TaskBean;
import com.pritaren.commonlib.binding.ConditionalCallback;
import com.pritaren.commonlib.binding.ViewClicks;
import com.pritaren.commonlib.view.ShadowLayout;

@SuppressWarnings("unchecked")
public class ItemTaskBindingImpl extends ItemTaskBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ShadowLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final AppCompatTextView mboundView3;
    @NonNull
    private final AppCompatTextView mboundView4;
    @NonNull
    private final AppCompatTextView mboundView5;
    @NonNull
    private final AppCompatTextView mboundView6;

    public ItemTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven bound views, indexes 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One listener slot for the task field; bindings[2] becomes ivIcon.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[2]
            );
        this.ivIcon.setTag(null);
        this.mboundView0 = (ShadowLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of 0x4 is enough because both update masks, 0x7 and 0x6,
                // include it.
                mDirtyFlags = 0x4L;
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
        // This binding answers to variable id 25, not 24; any other id returns false.
        if (25 == variableId) {
            setViewModel((ThemeDetailItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ThemeDetailItem ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x2 makes the next pass re-read the task field and both commands.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, holding the TaskBean field; other
                // slots return false.
                return onChangeViewModelTask((ObservableField<TaskBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTask(ObservableField<TaskBean> ViewModelTask, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true so a rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits set during this pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeDetailItem viewModel = mViewModel;
        String viewModelTaskGetRealName = null;
        String viewModelTaskGetStartTime = null;
        TaskBean viewModelTaskGet = null;
        String viewModelTaskGetEndTime = null;
        String viewModelTaskGetTaskDesc = null;
        String viewModelTaskGetTaskName = null;
        ObservableField<TaskBean> viewModelTask = null;
        ConditionalCallback<Object> viewModelActionCommand = null;
        ConditionalCallback<Object> viewModelDetailCommand = null;
        String realNameText = null;
        String startAndEndTimeText = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.task
                    viewModelTask = viewModel.getTask();
                }
                // Moves the slot-0 listener to the current task field, or drops it when the view
                // model or field is null.
                updateRegistration(0, viewModelTask);


                if (viewModelTask != null) {
                    // read viewModel.task.get()
                    viewModelTaskGet = viewModelTask.get();
                }


                // With no task, all five strings stay null, yet both format calls below still run
                // with those null arguments.
                if (viewModelTaskGet != null) {
                    // read viewModel.task.get().realName
                    viewModelTaskGetRealName = viewModelTaskGet.getRealName();
                    // read viewModel.task.get().endTime
                    viewModelTaskGetEndTime = viewModelTaskGet.getEndTime();
                    // read viewModel.task.get().taskName
                    viewModelTaskGetTaskName = viewModelTaskGet.getTaskName();
                    // read viewModel.task.get().taskDesc
                    viewModelTaskGetTaskDesc = viewModelTaskGet.getTaskDesc();
                    // read viewModel.task.get().startTime
                    viewModelTaskGetStartTime = viewModelTaskGet.getStartTime();
                }

                // Both lines come from string resources through the target views' Resources: the
                // real name fills the first format's argument, and the start and end times fill
                // the second's two arguments in that order.
                realNameText = mboundView4.getResources().getString(R.string.teach_task_real_name, viewModelTaskGetRealName);
                startAndEndTimeText = mboundView5.getResources().getString(R.string.teach_task_start_and_end_time, viewModelTaskGetStartTime, viewModelTaskGetEndTime);

                // The commands are plain reads, so they refresh only for a new view model or
                // invalidate all, never for a task-only change.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.detailCommand
                            viewModelDetailCommand = viewModel.getDetailCommand();
                            // read viewModel.actionCommand
                            viewModelActionCommand = viewModel.getActionCommand();
                        }
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // ivIcon gets the action command and the inner LinearLayout gets the detail command.
            ViewClicks.bindClick(this.ivIcon, viewModelActionCommand, false);
            ViewClicks.bindClick(this.mboundView1, viewModelDetailCommand, false);
        }
        // All four texts are rewritten for any bit, since each depends on the task value.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setText(this.mboundView3, viewModelTaskGetTaskName);
            BindingAdapters.setText(this.mboundView4, realNameText);
            BindingAdapters.setText(this.mboundView5, startAndEndTimeText);
            BindingAdapters.setText(this.mboundView6, viewModelTaskGetTaskDesc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.task
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
