/*
 * Binds a SettingViewModel to the settings screen. View-model swaps and changes to four observed
 * fields only set bits in pendingFlags. executeBindings later takes those bits, reads the matching
 * values from the view model and writes them to the switch, the value text, the version text and
 * eight clickable views. The four fields are version text, push enabled, switch listener and
 * logged in, registered under local ids 0–3, so a change to one of them refreshes only the views
 * that depend on it. Every change to pendingFlags is made inside a lock on this binding, so bits
 * set from any thread are collected for the next pass.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.mine.viewmodel.SettingViewModel;
import com.obdera.g12emobile.model.binding.BindingAdapters;
import com.pritaren.commonlib.binding.ConditionalCallback;
import com.pritaren.commonlib.binding.ViewClicks;

public class ActivityMySettingBindingImpl extends ActivityMySettingBinding {

    /**
     * No included layouts, so mapBindings parses only this layout's own views.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Puts views found by id into slots 11–13 of the bindings array; those views go straight to
     * the base class and, unlike the tagged views, never have setTag(null) called on them.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final com.pritaren.commonlib.view.SwitchView switchView;
    private final androidx.appcompat.widget.AppCompatTextView valueTextView;
    private final androidx.appcompat.widget.AppCompatTextView versionText;
    private final android.widget.RelativeLayout rowOne;
    private final android.widget.RelativeLayout rowTwo;
    private final android.widget.RelativeLayout rowThree;
    private final android.widget.RelativeLayout rowFour;
    private final android.widget.RelativeLayout rowFive;
    private final android.widget.ImageButton backButton;

    static {
        viewIdMap.put(R.id.rl_recever_news, 11);
        viewIdMap.put(R.id.iv_cache_row, 12);
        viewIdMap.put(R.id.iv_evaluate_row, 13);
    }

    /**
     * mapBindings walks the view tree into a 14-slot array, filling slots 11–13 from viewIdMap,
     * before the private constructor casts each slot to its view type.
     */
    public ActivityMySettingBindingImpl(androidx.databinding.DataBindingComponent s, View v) {
        this(s, v, mapBindings(s, v, 14, includes, viewIdMap));
    }

    // Bits 0x1-0x8 mark the observed fields, 0x10 the view model and 0x20 a full rebind.
    private long pendingFlags = -1L;

    private ActivityMySettingBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // 4 is the number of local observable fields, matching ids 0–3 used by updateRegistration
        // and onFieldChange.
        super(component, view, 4
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[11]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag mapBindings used to find each view leaves getTag free for other code.
        this.rootLayout.setTag(null);
        this.switchView = (com.pritaren.commonlib.view.SwitchView) bindings[1];
        this.switchView.setTag(null);
        this.valueTextView = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.valueTextView.setTag(null);
        this.versionText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.versionText.setTag(null);
        this.rowOne = (android.widget.RelativeLayout) bindings[4];
        this.rowOne.setTag(null);
        this.rowTwo = (android.widget.RelativeLayout) bindings[5];
        this.rowTwo.setTag(null);
        this.rowThree = (android.widget.RelativeLayout) bindings[6];
        this.rowThree.setTag(null);
        this.rowFour = (android.widget.RelativeLayout) bindings[7];
        this.rowFour.setTag(null);
        this.rowFive = (android.widget.RelativeLayout) bindings[8];
        this.rowFive.setTag(null);
        this.backButton = (android.widget.ImageButton) bindings[9];
        this.backButton.setTag(null);
        // settingRow is declared in the base binding and assigned by super, so its tag is cleared
        // here after the call.
        this.settingRow.setTag(null);
        // Links the root view back to this binding so the binding can be looked up from the view
        // later.
        setRootTag(view);
        // Replaces the initial -1 with the full-rebind bit and schedules the first pass, so every
        // view gets a value (null or false while no view model is set).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: 0x20 is in every mask executeBindings tests, so one
            // full pass covers any finer bits already pending.
            pendingFlags = 32L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included child bindings, so only this binding's own bits decide the
            // answer.
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 35 is the id this binding answers to, the same id announced in setViewModel; any other
        // id returns false so the caller knows the variable was not taken.
        if (35 == variableId) {
            setViewModel((com.obdera.g12emobile.mine.viewmodel.SettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 version text,
        // 1 push enabled, 2 switch listener, 3 logged in. Each handler marks bit 1 << slot, and
        // returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 3:
                return onFlagFieldChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2:
                return onClickFieldChange((androidx.databinding.ObservableField<android.view.View.OnClickListener>) object, fieldId);
            case 1:
                return onBooleanFieldChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 0:
                return onStringFieldChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    public void setViewModel(com.obdera.g12emobile.mine.viewmodel.SettingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x10 is in every mask below, so a new view model refreshes every view and moves all
            // four registrations onto the new model's fields. A null model leaves every value null
            // or false.
            pendingFlags |= 16L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * Runs for slot 0, the version text. fieldId 0 means the whole value changed; any other id is
     * ignored and returns false, so no rebind is scheduled.
     */
    private boolean onStringFieldChange(androidx.databinding.ObservableField<java.lang.String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs for slot 1, the push-enabled field, and marks bit 0x2 so only the switch state is
     * reapplied.
     */
    private boolean onBooleanFieldChange(androidx.databinding.ObservableField<java.lang.Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs for slot 2, the switch listener field; bit 0x4 reapplies only the switch's click
     * listener.
     */
    private boolean onClickFieldChange(androidx.databinding.ObservableField<android.view.View.OnClickListener> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs for slot 3, the logged-in field; bit 0x8 reapplies only valueTextView's visibility.
     */
    private boolean onFlagFieldChange(androidx.databinding.ObservableField<java.lang.Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are read and cleared under one lock, so a change arriving during this pass
            // sets a fresh bit and leads to another pass instead of being lost.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        SettingViewModel viewModel = mViewModel;
        boolean switchOpened;
        View.OnClickListener switchClickListener;
        Boolean valueVisible;
        String versionValue;
        ConditionalCallback<Object> backClick;
        ConditionalCallback<Object> valueClick;
        ConditionalCallback<Object> settingRowClick;
        ConditionalCallback<Object> rowTwoClick;
        ConditionalCallback<Object> rowFourClick;
        ConditionalCallback<Object> rowFiveClick;
        ConditionalCallback<Object> rowOneClick;
        ConditionalCallback<Object> rowThreeClick;
        // 0x3f covers all six bits. Example: push enabled changes, so dirtyFlags is 0x2. Only the
        // 0x32 steps read the field and update switchView; the version, listener, visibility and
        // click steps are skipped both here and in the apply steps below.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField<String> versionField;
                if (viewModel != null) {
                    versionField = viewModel.getVersionText();
                } else {
                    versionField = null;
                }
                // Moves the slot-0 listener onto this field, or drops it when the field is null,
                // so a later set() on it calls onStringFieldChange.
                updateRegistration(0, versionField);
                if (versionField != null) {
                    versionValue = versionField.get();
                } else {
                    versionValue = null;
                }
            } else {
                versionValue = null;
            }
            // The commands come from plain getters and are not observed, so they are reread only
            // on a view-model or full-rebind pass; with a null view model all eight stay null.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                backClick = viewModel.getEmptyCommand();
                valueClick = viewModel.getLogoutCommand();
                settingRowClick = viewModel.getClearMessageCommand();
                rowTwoClick = viewModel.getFeedbackCommand();
                rowFourClick = viewModel.getAboutCommand();
                rowFiveClick = viewModel.getShareCommand();
                rowOneClick = viewModel.getAccountCommand();
                rowThreeClick = viewModel.getServiceCommand();
            } else {
                backClick = null;
                valueClick = null;
                settingRowClick = null;
                rowTwoClick = null;
                rowFourClick = null;
                rowFiveClick = null;
                rowOneClick = null;
                rowThreeClick = null;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<Boolean> switchField;
                if (viewModel != null) {
                    switchField = viewModel.getPushEnabled();
                } else {
                    switchField = null;
                }
                updateRegistration(1, switchField);
                // safeUnbox turns a missing field or a null Boolean into false, so the switch then
                // shows as off.
                switchOpened = ViewDataBinding.safeUnbox(switchField != null ? switchField.get() : null);
            } else {
                switchOpened = false;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<View.OnClickListener> listenerField;
                if (viewModel != null) {
                    listenerField = viewModel.getSwitchListener();
                } else {
                    listenerField = null;
                }
                updateRegistration(2, listenerField);
                if (listenerField != null) {
                    switchClickListener = listenerField.get();
                } else {
                    switchClickListener = null;
                }
            } else {
                switchClickListener = null;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField<Boolean> visibleField;
                if (viewModel != null) {
                    visibleField = viewModel.getLoggedIn();
                } else {
                    visibleField = null;
                }
                updateRegistration(3, visibleField);
                if (visibleField != null) {
                    // valueVisible stays a boxed Boolean and may be null when it reaches
                    // ViewClicks.setVisible.
                    valueVisible = visibleField.get();
                } else {
                    valueVisible = null;
                }
            } else {
                valueVisible = null;
            }
        } else {
            switchOpened = false;
            valueVisible = null;
            valueClick = null;
            switchClickListener = null;
            rowOneClick = null;
            rowTwoClick = null;
            rowThreeClick = null;
            rowFourClick = null;
            rowFiveClick = null;
            backClick = null;
            settingRowClick = null;
            versionValue = null;
        }
        // Each apply step uses the same mask as its read step, so a view is written only with a
        // value read in this pass.
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdapters.setSwitchOpened(this.switchView, switchOpened);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            BindingAdapters.setSwitchClickListener(this.switchView, switchClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            ViewClicks.setVisible(this.valueTextView, valueVisible);
        }
        // With no view model every command here is null, and the null is what bindClick receives
        // for each of the eight views.
        if ((dirtyFlags & 0x30L) != 0) {
            ViewClicks.bindClick(this.valueTextView, valueClick, false);
            ViewClicks.bindClick(this.rowOne, rowOneClick, false);
            ViewClicks.bindClick(this.rowTwo, rowTwoClick, false);
            ViewClicks.bindClick(this.rowThree, rowThreeClick, false);
            ViewClicks.bindClick(this.rowFour, rowFourClick, false);
            ViewClicks.bindClick(this.rowFive, rowFiveClick, false);
            ViewClicks.bindClick(this.backButton, backClick, false);
            ViewClicks.bindClick(this.settingRow, settingRowClick, false);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The version string goes through the project's BindingAdapters.setText, not the
            // library text adapter.
            BindingAdapters.setText(this.versionText, versionValue);
        }
    }
}
