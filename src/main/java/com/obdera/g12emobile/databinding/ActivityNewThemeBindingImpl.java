/*
 * Keeps the new-theme screen's views in step with a NewThemeViewModel. It shows the theme name,
 * plan and title, wires five click commands, and shows or hides four text views from the loading2
 * flag. It also writes edits from the two EditTexts back into the view model. Each observed
 * ObservableField sits in one of four registration slots, and a change in slot n sets dirty bit
 * 1<<n; a new view model sets 0x10 and invalidateAll sets 0x20. requestRebind schedules
 * executeBindings, which takes and clears the bits under this object's lock and refreshes only the
 * views whose mask overlaps them. The two inverse listeners carry user edits back into the fields,
 * and those fields then set their own dirty bits.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.R;

public class ActivityNewThemeBindingImpl extends ActivityNewThemeBinding  {

    /**
     * Always null: this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding-array slots 9 to 12 so that mapBindings can place these four
        // views, which only the base class keeps. The other views fill slots 0 to 8 of the
        // 13-entry array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_titlebar, 9);
        sViewsWithIds.put(R.id.tv_theme_name, 10);
        sViewsWithIds.put(R.id.v_name_line, 11);
        sViewsWithIds.put(R.id.tv_plan_info, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageButton backButton;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView subtitleView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView statusView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView detailView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView hintView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView actionView;
    // dirty flags: one bit per observed field, 0x10 for the view model, 0x20 for a full rebind
    private long mDirtyFlags = -1L;

    public ActivityNewThemeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a 13-slot array of the views under root, then delegates. The casts in the private
        // constructor depend on these slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityNewThemeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable registration slots, 0 to 3. onFieldChange and the
        // updateRegistration calls in executeBindings share these slots. The six views passed here
        // are kept by the base class.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[11]
            );
        // Clears the tag on each view that mapBindings found through its tag.
        this.themeNameEdit.setTag(null);
        this.themeDescEdit.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (android.widget.ImageButton) bindings[1];
        this.backButton.setTag(null);
        this.subtitleView = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.subtitleView.setTag(null);
        this.statusView = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.statusView.setTag(null);
        this.detailView = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.detailView.setTag(null);
        this.hintView = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.hintView.setTag(null);
        this.actionView = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.actionView.setTag(null);
        // Marks root as belonging to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // mDirtyFlags starts at -1, with every bit set. This call narrows it to 0x20 and schedules
        // the first full bind, which is also the pass that attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwriting the flags drops any pending field bits. Nothing is lost, because 0x20 is
        // part of every mask tested in executeBindings, so every view is rebound.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, even a single field bit, means executeBindings still has work. The lock
        // pairs with the writers in the mark methods and in executeBindings.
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
        // Id 32 is the only variable this binding accepts. Any other id returns false without
        // changing state, so the caller can tell the variable does not belong here.
        if (32 == variableId) {
            setViewModel((com.obdera.g12emobile.teachandresearch.viewmodel.NewThemeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obdera.g12emobile.teachandresearch.viewmodel.NewThemeViewModel ViewModel) {
        // Only the reference is stored here. Its ObservableField members are registered later,
        // during executeBindings.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of every field mask (0x31, 0x32, 0x34, 0x38) and of 0x30. A new
            // view model therefore reloads all four fields and rebinds all five click commands.
            // The text watchers are not reattached, since they need 0x20.
            mDirtyFlags |= 0x10L;
        }
        // Reports variable 32 as changed to observers of this binding, then schedules
        // executeBindings.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is themeName, 1 is loading2, 2
        // is themePlan and 3 is title. The return value says whether the change needs a rebind,
        // and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return markNameDirty((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return markDirtyBoolean((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return markDirtyPlan((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return markInfoDirty((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only for fieldId 0, the id an ObservableField reports when its whole value is
     * set. Other ids leave the flags alone and return false. The next three methods follow the
     * same rule for bits 0x2, 0x4 and 0x8.
     */
    private boolean markNameDirty(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyBoolean(androidx.databinding.ObservableField<java.lang.Boolean> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyPlan(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean markInfoDirty(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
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
        // The flags are copied and zeroed under the lock. A field that changes while views are
        // being updated then raises a fresh bit and schedules another pass, instead of being wiped
        // when this pass ends.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts as null or false. A view is touched only under the same mask as the
        // block that fills its locals, so views whose block did not run keep their current state.
        java.lang.String viewModelThemeNameGet = null;
        java.lang.String viewModelThemePlanGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLoading2 = null;
        java.lang.Boolean viewModelLoading2Get = null;
        com.pritaren.commonlib.binding.ConditionalCallback viewModelAddCommand = null;
        java.lang.String viewModelTitleGet = null;
        com.pritaren.commonlib.binding.ConditionalCallback viewModelExitCommand = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoading2GetBoolean2 = false;
        com.pritaren.commonlib.binding.ConditionalCallback viewModelModifyCommand = null;
        com.pritaren.commonlib.binding.ConditionalCallback viewModelDetailCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelThemePlan = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelThemeName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        com.obdera.g12emobile.teachandresearch.viewmodel.NewThemeViewModel viewModel = this.viewModel;
        com.pritaren.commonlib.binding.ConditionalCallback viewModelBackCommand = null;

        // 0x3f covers all six bits, and each inner block runs when its own bit, 0x10 or 0x20 is
        // set. For example, after setViewModel the flags are 0x10 and every block runs. If only
        // themePlan changed they are 0x4, so only the 0x34 block runs and only themeDescEdit is
        // updated.
        if ((dirtyFlags & 0x3fL) != 0) {
                if ((dirtyFlags & 0x30L) != 0) {
                        // The five commands are read only on a new view model or a full rebind,
                        // because nothing registers them for changes. getAddCommand ends up on
                        // detailView and getRemoveCommand on actionView.
                        if (viewModel != null) {
                            // read viewModel.getBackCommand()
                            viewModelBackCommand = viewModel.getBackCommand();
                            // read viewModel.getExitCommand()
                            viewModelExitCommand = viewModel.getExitCommand();
                            // read viewModel.getModifyCommand()
                            viewModelModifyCommand = viewModel.getModifyCommand();
                            // read viewModel.getAddCommand()
                            viewModelDetailCommand = viewModel.getAddCommand();
                            // read viewModel.getRemoveCommand()
                            viewModelAddCommand = viewModel.getRemoveCommand();
                        }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.themeName
                            viewModelThemeName = viewModel.getThemeName();
                        }
                        // Moves slot 0's listener onto the current themeName, or drops it when the
                        // field is null. After that, set() calls on a replaced field no longer
                        // reach this binding.
                        updateRegistration(0, viewModelThemeName);


                        if (viewModelThemeName != null) {
                            // read viewModel.themeName.get()
                            viewModelThemeNameGet = viewModelThemeName.get();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loading2
                            viewModelLoading2 = viewModel.getLoading2();
                        }
                        updateRegistration(1, viewModelLoading2);


                        // With a null view model or null loading2, the value stays null. safeUnbox
                        // then yields false, so the negated flag computed next is true.
                        if (viewModelLoading2 != null) {
                            // read viewModel.loading2.get()
                            viewModelLoading2Get = viewModelLoading2.get();
                        }


                        // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading2.get)
                        androidxDatabindingViewDataBindingSafeUnboxViewModelLoading2GetBoolean2 = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading2Get);
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.themePlan
                            viewModelThemePlan = viewModel.getThemePlan();
                        }
                        // Slot 2 follows themePlan the same way slot 0 follows themeName. Its
                        // changes set bit 0x4.
                        updateRegistration(2, viewModelThemePlan);


                        if (viewModelThemePlan != null) {
                            // read viewModel.themePlan.get()
                            viewModelThemePlanGet = viewModelThemePlan.get();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                        // Slot 3 follows title. Its changes set bit 0x8, which refreshes only
                        // subtitleView.
                        updateRegistration(3, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.title.get()
                            viewModelTitleGet = viewModelTitle.get();
                        }
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Pushes the name into themeNameEdit under bits 0x1, 0x10 or 0x20. This includes the
            // pass that follows nameTextListener writing the user's own edit into themeName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.themeNameEdit, viewModelThemeNameGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Watchers are attached only on a full rebind (0x20), so later field or view-model
            // changes leave them in place. The last argument is the listener that copies changed
            // text back into the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.themeNameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.themeDescEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, infoTextListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // themeDescEdit shows themePlan, and infoTextListener writes edits to it back into
            // themePlan.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.themeDescEdit, viewModelThemePlanGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Each click view gets the command read above. With a null view model, all five
            // receive null.
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.backButton, viewModelBackCommand, false);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.statusView, viewModelModifyCommand, false);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.detailView, viewModelDetailCommand, false);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.hintView, viewModelExitCommand, false);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.actionView, viewModelAddCommand, false);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Shows the title through the project's own adapter. With a null view model or title,
            // the value passed is null.
            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.subtitleView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Example: with loading2 true, statusView, hintView and actionView get false, and
            // detailView gets the raw value true. With loading2 null, the three views get true and
            // detailView gets null.
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.statusView, java.lang.Boolean.valueOf(androidxDatabindingViewDataBindingSafeUnboxViewModelLoading2GetBoolean2));
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.detailView, viewModelLoading2Get);
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.hintView, java.lang.Boolean.valueOf(androidxDatabindingViewDataBindingSafeUnboxViewModelLoading2GetBoolean2));
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.actionView, java.lang.Boolean.valueOf(androidxDatabindingViewDataBindingSafeUnboxViewModelLoading2GetBoolean2));
        }
    }
    /**
     * Runs when themeNameEdit's text changes. It copies the text into viewModel.themeName only
     * when both the view model and the field exist; otherwise the edit is dropped. Setting the
     * field reports fieldId 0 to slot 0, which sets bit 0x1 and schedules a rebind.
     */
    private androidx.databinding.InverseBindingListener nameTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.themeName.get()
            //         is viewModel.themeName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(themeNameEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.themeName != null
            boolean viewModelThemeNameJavaLangObjectNull = false;
            // viewModel
            com.obdera.g12emobile.teachandresearch.viewmodel.NewThemeViewModel viewModel = ActivityNewThemeBindingImpl.this.viewModel;
            // viewModel.themeName
            androidx.databinding.ObservableField<java.lang.String> viewModelThemeName = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelThemeName = viewModel.getThemeName();

                viewModelThemeNameJavaLangObjectNull = (viewModelThemeName) != (null);
                if (viewModelThemeNameJavaLangObjectNull) {




                    viewModelThemeName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Works like nameTextListener, but copies themeDescEdit's text into viewModel.themePlan. That
     * change sets bit 0x4 and rebinds themeDescEdit.
     */
    private androidx.databinding.InverseBindingListener infoTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.themePlan.get()
            //         is viewModel.themePlan.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(themeDescEdit);
            // viewModel.themePlan
            androidx.databinding.ObservableField<java.lang.String> viewModelThemePlan = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.themePlan != null
            boolean viewModelThemePlanJavaLangObjectNull = false;
            // viewModel
            com.obdera.g12emobile.teachandresearch.viewmodel.NewThemeViewModel viewModel = ActivityNewThemeBindingImpl.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelThemePlan = viewModel.getThemePlan();

                viewModelThemePlanJavaLangObjectNull = (viewModelThemePlan) != (null);
                if (viewModelThemePlanJavaLangObjectNull) {




                    viewModelThemePlan.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
}
