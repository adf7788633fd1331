/*
 * Binds a NewTaskViewModel to the new-task form in both directions. executeBindings copies seven
 * observed fields (task name, end time, remark, task inform, start time, task desc and the
 * manager's name) into text views. Three InverseBindingListeners copy what the user types into the
 * name, description and note boxes back into their fields. Each observed field has a local id 0–6
 * whose changes set bit 1 << id in pendingFlags; setViewModel adds 0x80 and invalidateAll sets
 * 0x100. executeBindings consumes the bits and refreshes only views whose masks they hit. The
 * member, start-time and end-time boxes get click commands but no watcher.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.model.binding.BindingAdapters;
import com.obdera.g12emobile.teachandresearch.entities.MemberBean;
import com.obdera.g12emobile.teachandresearch.viewmodel.NewTaskViewModel;
import com.pritaren.commonlib.binding.ConditionalCallback;
import com.pritaren.commonlib.binding.ViewClicks;

public class ActivityNewTaskBindingImpl extends ActivityNewTaskBinding {

    /**
     * No included layouts, so only this layout's own views are parsed.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The title bar, name line and theme-name views are found by id into slots 10–12 and go
     * straight to the base class without having their tags cleared.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.rl_titlebar, 10);
        viewIdMap.put(R.id.v_name_line, 11);
        viewIdMap.put(R.id.tv_theme_name, 12);
    }

    private final LinearLayout rootLayout;
    private final ImageButton backButton;
    private final AppCompatTextView titleText;
    private final EditText editDesc;
    private final EditText editMember;
    private final EditText editTime;
    private final EditText editPlace;
    private final EditText editNote;
    /**
     * Called by the watcher installed in executeBindings whenever nameEdit's text changes. It
     * reads this.viewModel at call time, so the same listener follows a later setViewModel. A null
     * view model or task-name field drops the typed text. Setting the field fires
     * onNameFieldChange, which schedules setText with the same string; the library setText skips
     * unchanged text, so this does not loop.
     */
    private InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(nameEdit);
            NewTaskViewModel viewModel = ActivityNewTaskBindingImpl.this.viewModel;
            boolean viewModelNotNull = (viewModel) != null;
            if (viewModelNotNull) {
                ObservableField<String> nameField = viewModel.getTaskName();
                boolean fieldNotNull = (nameField) != null;
                if (fieldNotNull) {
                    nameField.set(textValue);
                }
            }
        }
    };

    /**
     * Same pattern for editDesc and the task-desc field, which is also the field shown in editDesc
     * under bit 0x20.
     */
    private InverseBindingListener descWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(editDesc);
            NewTaskViewModel viewModel = ActivityNewTaskBindingImpl.this.viewModel;
            boolean viewModelNotNull = (viewModel) != null;
            if (viewModelNotNull) {
                ObservableField<String> descField = viewModel.getTaskDesc();
                boolean fieldNotNull = (descField) != null;
                if (fieldNotNull) {
                    descField.set(textValue);
                }
            }
        }
    };

    /**
     * Same pattern for editNote and the task-inform field, the field shown in editNote under bit
     * 0x8.
     */
    private InverseBindingListener noteWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(editNote);
            NewTaskViewModel viewModel = ActivityNewTaskBindingImpl.this.viewModel;
            boolean viewModelNotNull = (viewModel) != null;
            if (viewModelNotNull) {
                ObservableField<String> noteField = viewModel.getTaskInform();
                boolean fieldNotNull = (noteField) != null;
                if (fieldNotNull) {
                    noteField.set(textValue);
                }
            }
        }
    };
    // Bits 0x1-0x40 mark the observed fields, 0x80 the view model and 0x100 a full rebind.
    private long pendingFlags = -1L;

    private ActivityNewTaskBindingImpl(DataBindingComponent binding, View root, Object[] parsed) {
        // 7 is the number of local observable fields, ids 0–6. nameEdit and saveText are assigned
        // by the base constructor, which is why their tags are cleared below rather than here.
        super(binding, root, 7, (EditText) parsed[9], (RelativeLayout) parsed[10], (AppCompatTextView) parsed[3], (AppCompatTextView) parsed[12], (View) parsed[11]);

        nameEdit.setTag(null);

        rootLayout = (LinearLayout) parsed[0];
        rootLayout.setTag(null);

        backButton = (ImageButton) parsed[1];
        backButton.setTag(null);

        titleText = (AppCompatTextView) parsed[2];
        titleText.setTag(null);

        editDesc = (EditText) parsed[4];
        editDesc.setTag(null);

        editMember = (EditText) parsed[5];
        editMember.setTag(null);

        editTime = (EditText) parsed[6];
        editTime.setTag(null);

        editPlace = (EditText) parsed[7];
        editPlace.setTag(null);

        editNote = (EditText) parsed[8];
        editNote.setTag(null);

        saveText.setTag(null);

        setRootTag(root);

        // Replaces the initial -1 with 0x100, so the first pass also installs the text watchers,
        // which happens only under that bit.
        invalidateAll();
    }

    public ActivityNewTaskBindingImpl(androidx.databinding.DataBindingComponent s, View v) {
        // mapBindings fills 13 slots; slots 10–12 come from viewIdMap.
        this(s, v, mapBindings(s, v, 13, includes, viewIdMap));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is in every mask and is the only bit that reinstalls the watchers, so
            // assignment is enough.
            pendingFlags = 0x100L;
        }
        requestRebind();
    }

    public void setViewModel(NewTaskViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x80 is in every mask except the watcher step's, so a new view model rereads every
            // field and moves each registration while the watchers stay as installed.
            pendingFlags |= 0x80L;
        }
        // 31 is this binding's id for the view model, the same id setVariable accepts.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 31 returns false, so the caller knows the variable was not taken.
        if (31 == variableId) {
            setViewModel((NewTaskViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot given to updateRegistration decides the handler: 0 task name, 1 end time, 2
        // remark, 3 task inform, 4 start time, 5 task desc, 6 manager.
        switch (localFieldId) {
            case 6:
                return onMemberFieldChange((ObservableField<MemberBean>) object, fieldId);
            case 5:
                return onNoteFieldChange((ObservableField<String>) object, fieldId);
            case 4:
                return onDescFieldChange((ObservableField<String>) object, fieldId);
            case 3:
                return onPlaceFieldChange((ObservableField<String>) object, fieldId);
            case 2:
                return onTimeFieldChange((ObservableField<String>) object, fieldId);
            case 1:
                return onThemeFieldChange((ObservableField<String>) object, fieldId);
            case 0:
                return onNameFieldChange((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Runs for slot 1, the end-time field; bit 0x2 refreshes editPlace. fieldId other than 0 is
     * ignored, as in every handler here.
     */
    private boolean onThemeFieldChange(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs for slot 6, the manager field; bit 0x40 refreshes editMember with the manager's real
     * name.
     */
    private boolean onMemberFieldChange(ObservableField<MemberBean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs for slot 5, the task-desc field; bit 0x20 refreshes editDesc.
     */
    private boolean onNoteFieldChange(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs for slot 4, the start-time field; bit 0x10 refreshes editTime.
     */
    private boolean onDescFieldChange(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs for slot 3, the task-inform field; bit 0x8 refreshes editNote.
     */
    private boolean onPlaceFieldChange(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs for slot 2, the remark field; bit 0x4 refreshes titleText.
     */
    private boolean onTimeFieldChange(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs for slot 0, the task-name field; bit 0x1 refreshes nameEdit.
     */
    private boolean onNameFieldChange(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under one lock keeps any change that arrives during this pass
            // for the next one.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        NewTaskViewModel viewModel = this.viewModel;
        String nameValue;
        ConditionalCallback backClick;
        String titleValue;
        String descValue;
        String realName;
        String noteValue;
        ConditionalCallback<Object> placeClick;
        ConditionalCallback<Object> timeClick;
        ConditionalCallback<Object> saveClick;
        ConditionalCallback<Object> memberClick;
        String placeValue;
        String timeValue;
        // 0x1ff covers all nine bits. Example: a manager is picked, so dirtyFlags is 0x40. Only
        // the 0x1c0 step reads the member and its real name; every other read step leaves its
        // value null. The apply steps test the same masks, so only editMember is written.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableField<String> nameField;
                if (viewModel != null) {
                    nameField = viewModel.getTaskName();
                } else {
                    nameField = null;
                }
                // Moves the slot-0 listener onto this field, or drops it when the field is null;
                // each numbered updateRegistration below does the same for its slot.
                updateRegistration(0, nameField);
                if (nameField != null) {
                    nameValue = nameField.get();
                } else {
                    nameValue = null;
                }
            } else {
                nameValue = null;
            }
            // Commands come from plain getters and are not observed, so a different command from a
            // getter is picked up only on a view-model or full-rebind pass.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                placeClick = viewModel.getPickEndTimeCommand();
                backClick = viewModel.getBackClick();
                timeClick = viewModel.getPickStartTimeCommand();
                saveClick = viewModel.getSubmitCommand();
                memberClick = viewModel.getSelectMemberCommand();
            } else {
                backClick = null;
                placeClick = null;
                timeClick = null;
                saveClick = null;
                memberClick = null;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableField<String> placeField;
                if (viewModel != null) {
                    placeField = viewModel.getEndTime();
                } else {
                    placeField = null;
                }
                updateRegistration(1, placeField);
                if (placeField != null) {
                    placeValue = placeField.get();
                } else {
                    placeValue = null;
                }
            } else {
                placeValue = null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField<String> titleField;
                if (viewModel != null) {
                    titleField = viewModel.getRemark();
                } else {
                    titleField = null;
                }
                updateRegistration(2, titleField);
                if (titleField != null) {
                    titleValue = titleField.get();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableField<String> noteField;
                if (viewModel != null) {
                    noteField = viewModel.getTaskInform();
                } else {
                    noteField = null;
                }
                updateRegistration(3, noteField);
                if (noteField != null) {
                    noteValue = noteField.get();
                } else {
                    noteValue = null;
                }
            } else {
                noteValue = null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableField<String> timeField;
                if (viewModel != null) {
                    timeField = viewModel.getStartTime();
                } else {
                    timeField = null;
                }
                updateRegistration(4, timeField);
                if (timeField != null) {
                    timeValue = timeField.get();
                } else {
                    timeValue = null;
                }
            } else {
                timeValue = null;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableField<String> descField;
                if (viewModel != null) {
                    descField = viewModel.getTaskDesc();
                } else {
                    descField = null;
                }
                updateRegistration(5, descField);
                if (descField != null) {
                    descValue = descField.get();
                } else {
                    descValue = null;
                }
            } else {
                descValue = null;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableField<MemberBean> memberField;
                if (viewModel != null) {
                    memberField = viewModel.getManager();
                } else {
                    memberField = null;
                }
                updateRegistration(6, memberField);
                MemberBean member;
                if (memberField != null) {
                    member = memberField.get();
                } else {
                    member = null;
                }
                // A null field, a null member or a null real name all end as null for
                // BindingAdapters.setText.
                if (member != null) {
                    realName = member.getRealName();
                } else {
                    realName = null;
                }
            } else {
                realName = null;
            }
        } else {
            // No bit is set, so these defaults are never applied: every apply step tests part of
            // 0x1ff.
            realName = null;
            nameValue = null;
            descValue = null;
            placeClick = null;
            backClick = null;
            placeValue = null;
            memberClick = null;
            timeValue = null;
            titleValue = null;
            timeClick = null;
            saveClick = null;
            noteValue = null;
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The library setText leaves nameEdit alone when its text already matches, which keeps
            // the two-way round trip through nameWatcher from resetting the text.
            TextViewBindingAdapter.setText(this.nameEdit, nameValue);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Watchers are installed only on a full rebind; with the before, on and after
            // callbacks null, only the InverseBindingListener runs on each text change.
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, nameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editDesc, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, descWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editNote, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, noteWatcher);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            ViewClicks.bindClick(this.backButton, backClick, false);
            ViewClicks.bindClick(this.editMember, memberClick, false);
            ViewClicks.bindClick(this.editTime, timeClick, false);
            // editPlace gets the end-time picker command and shows the end-time field; editTime
            // pairs with the start time in the same way.
            ViewClicks.bindClick(this.editPlace, placeClick, false);
            ViewClicks.bindClick(this.saveText, saveClick, false);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.editDesc, descValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // editMember, editTime and editPlace are written through the project's
            // BindingAdapters.setText; nameEdit, editDesc, editNote and titleText use the library
            // adapter.
            BindingAdapters.setText(this.editMember, realName);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            BindingAdapters.setText(this.editTime, timeValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            BindingAdapters.setText(this.editPlace, placeValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.editNote, noteValue);
        }
    }
}
