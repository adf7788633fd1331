/*
 * Binds a FillInfoViewModel to a form of name, unit, grade and subject rows, keeping each view's
 * text, icons and click handlers in step with the model's observable fields. Each of the seven
 * observables, watched through slots 0 to 6, sets its own bit in mDirtyFlags when it changes.
 * setViewModel sets bit 0x80 and invalidateAll sets 0x100. executeBindings takes and clears those
 * bits, reads only the model values whose groups are dirty, and writes only the matching views.
 * Text typed into nameEdit flows the other way, through nameTextListener, into the model's
 * realName field.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean;
import com.obdera.g12emobile.teachandresearch.viewmodel.FillInfoViewModel;
import com.pritaren.commonlib.binding.ConditionalCallback;

import java.util.List;

public class ActivityFillInfoBindingImpl extends ActivityFillInfoBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no bound expression to their slots in the bindings array: slots
     * 12 to 15, which follow the twelve bound views in slots 0 to 11.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_titlebar, 12);
        sViewsWithIds.put(R.id.v_work, 13);
        sViewsWithIds.put(R.id.v_grade, 14);
        sViewsWithIds.put(R.id.v_subject, 15);
    }
    /**
     * Each bound view below is taken from a fixed slot of the bindings array built in the
     * constructor. The slot numbers must match the layout, or the casts throw or pick up the wrong
     * view.
     */
    private final android.widget.LinearLayout mboundView0;
    private final androidx.appcompat.widget.AppCompatTextView titleText;
    private final android.widget.EditText subjectEdit;
    private final androidx.appcompat.widget.AppCompatImageView nameClearIcon;
    private final android.widget.EditText nameEdit;
    private final RelativeLayout unitRow;
    private final android.widget.EditText unitEdit;
    private final androidx.appcompat.widget.AppCompatImageView unitClearIcon;
    private final RelativeLayout gradeRow;
    private final android.widget.EditText gradeEdit;
    private final androidx.appcompat.widget.AppCompatImageView gradeClearIcon;
    private final RelativeLayout subjectRow;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ActivityFillInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects all 16 views of the layout, slots 0 through 15, into one array, which the
        // private constructor then splits up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityFillInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven is the number of observable slots, 0 to 6, that executeBindings registers. The
        // four views listed in sViewsWithIds go to the superclass in its parameter order, slots
        // 12, 14, 15, 13, not in slot order.
        super(bindingComponent, root, 7
            , (android.widget.RelativeLayout) bindings[12]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each captured view has its tag cleared here and below, which removes the marker used to
        // find it in the layout. The root gets its own tag through setRootTag.
        this.mboundView0.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.titleText.setTag(null);
        this.subjectEdit = (android.widget.EditText) bindings[10];
        this.subjectEdit.setTag(null);
        this.nameClearIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[11];
        this.nameClearIcon.setTag(null);
        this.nameEdit = (android.widget.EditText) bindings[2];
        this.nameEdit.setTag(null);
        this.unitRow = (RelativeLayout) bindings[3];
        this.unitRow.setTag(null);
        this.unitEdit = (android.widget.EditText) bindings[4];
        this.unitEdit.setTag(null);
        this.unitClearIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.unitClearIcon.setTag(null);
        this.gradeRow = (RelativeLayout) bindings[6];
        this.gradeRow.setTag(null);
        this.gradeEdit = (android.widget.EditText) bindings[7];
        this.gradeEdit.setTag(null);
        this.gradeClearIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.gradeClearIcon.setTag(null);
        this.subjectRow = (RelativeLayout) bindings[9];
        this.subjectRow.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first executeBindings pass. Nothing is
        // written to the views until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which discards any pending bits. 0x100 alone is enough,
                // because every mask tested in executeBindings includes it and the nameEdit text
                // watcher is attached only under it. The starting value -1L also counts as dirty
                // until this runs.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so this stays true from invalidateAll, setViewModel or an
            // observable change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted and routed to setViewModel, and a value of another type
        // makes the cast throw ClassCastException. Any other id leaves the binding as it is and
        // returns false.
        if (4 == variableId) {
            setViewModel((com.obdera.g12emobile.teachandresearch.viewmodel.FillInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.obdera.g12emobile.teachandresearch.viewmodel.FillInfoViewModel ViewModel) {
        // The field is stored before the dirty bit is set, so the next executeBindings pass reads
        // the new model. Bit 0x80 is part of every mask except the watcher's, so all model-derived
        // values and click commands are re-read and every slot is re-registered.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Property 4 is announced to this binding's listeners before a rebind is scheduled. With a
        // null model, the next pass reads null commands, null text and false flags, and
        // unregisters all seven slots.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings, and slot
        // n sets dirty bit 1 << n. For example, a change on slot 3, selectedSubject, sets 0x8;
        // only the 0x188 mask picks that up, so only subjectEdit is refreshed. Unknown slots
        // return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onNameClearVisibleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onUnitClearVisibleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onSubjectChanged((androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean>) object, fieldId);
            case 4 :
                return onUnitChanged((androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean>) object, fieldId);
            case 5 :
                return onGradeChanged((androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean>) object, fieldId);
            case 6 :
                return onGradeClearVisibleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onNameChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        // A fieldId of 0 signals that the observable's whole value changed. Any other property id
        // is ignored, and false tells the caller not to rebind. Each handler below uses the same
        // test.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds the model's showEmpty field, whose unboxed value is passed to setArrowImage for
     * nameClearIcon.
     */
    private boolean onNameClearVisibleChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelNameClearVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the model's showLoading field, which drives the unitClearIcon image.
     */
    private boolean onUnitClearVisibleChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelUnitClearVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubjectChanged(androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean> ViewModelSubject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onUnitChanged(androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean> ViewModelUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onGradeChanged(androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean> ViewModelGrade, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds the model's showRetry field, which drives the gradeClearIcon image.
     */
    private boolean onGradeClearVisibleChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelGradeClearVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and reset happen under the same lock the setters use. A change that arrives
            // while views are being written therefore sets fresh bits and is handled by a later
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local below starts as null or false. A group whose bits are clear keeps these
        // defaults, but its views are skipped as well, because the write phase tests the same
        // masks.
        FillInfoViewModel viewModel = this.viewModel;
        java.lang.String viewModelNameGet = null;
        androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean> viewModelSubject = null;
        boolean viewModelNameClearVisibleGet = false;
        java.lang.String viewModelSubjectGetSubName = null;
        com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean viewModelSelectedWorkUnitGet = null;
        java.lang.String viewModelSelectedGradeGetGradeName = null;
        com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean viewModelSelectedGradeGet = null;
        TypeInfoBean viewModelSelectedSubjectGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelUnitClearVisible = null;
        java.lang.String viewModelSelectedWorkUnitGetUnitName = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelGradeClearVisible = null;
        ObservableField<TypeInfoBean> viewModelGrade = null;
        boolean viewModelUnitClearVisibleGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelName = null;
        androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean> viewModelUnit = null;
        ConditionalCallback<List<TypeInfoBean>> viewModelWorkUnitCommand = null;
        ConditionalCallback<Object> viewModelSubmitCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelNameClearVisible = null;
        ConditionalCallback<TypeInfoBean> viewModelSubjectCommand = null;
        boolean viewModelGradeClearVisibleGet = false;
        ConditionalCallback<TypeInfoBean> viewModelGradeCommand = null;

        // 0x1ff covers all nine bits; when none is set, no model value is read.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // The four click commands come from plain getters with no observable slot. They are
            // re-read only when the model is replaced or on a full rebind, never when a single
            // field changes.
            if ((dirtyFlags & 0x180L) != 0) {
                    if (viewModel != null) {
                        viewModelSubjectCommand = viewModel.getSubjectCommand();
                        viewModelSubmitCommand = viewModel.getSubmitCommand();
                        viewModelWorkUnitCommand = viewModel.getWorkUnitCommand();
                        viewModelGradeCommand = viewModel.getGradeCommand();
                    }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                        if (viewModel != null) {
                            viewModelName = viewModel.getRealName();
                        }
                        // updateRegistration points slot 0 at the current realName observable,
                        // replacing the one from an earlier model. With a null model it receives
                        // null and the slot stops listening.
                        updateRegistration(0, viewModelName);

                        if (viewModelName != null) {
                            viewModelNameGet = viewModelName.get();
                        }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                        if (viewModel != null) {
                            viewModelNameClearVisible = viewModel.getShowEmpty();
                        }
                        updateRegistration(1, viewModelNameClearVisible);

                        // safeUnbox turns a missing observable or a null Boolean into false.
                        viewModelNameClearVisibleGet = ViewDataBinding.safeUnbox(viewModelNameClearVisible != null ? viewModelNameClearVisible.get() : null);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                        if (viewModel != null) {
                            viewModelUnitClearVisible = viewModel.getShowLoading();
                        }
                        updateRegistration(2, viewModelUnitClearVisible);

                        viewModelUnitClearVisibleGet = ViewDataBinding.safeUnbox(viewModelUnitClearVisible != null ? viewModelUnitClearVisible.get() : null);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                        if (viewModel != null) {
                            viewModelSubject = viewModel.getSelectedSubject();
                        }
                        updateRegistration(3, viewModelSubject);

                        viewModelSelectedSubjectGet = viewModelSubject != null ? viewModelSubject.get() : null;


                        // Each step, from selectedSubject to the bean to its subName, is
                        // null-checked. An unset model, observable or selection therefore all give
                        // null text for subjectEdit; the unit and grade groups below follow the
                        // same chain.
                        viewModelSubjectGetSubName = viewModelSelectedSubjectGet != null ? viewModelSelectedSubjectGet.getSubName() : null;
            }
            if ((dirtyFlags & 0x190L) != 0) {

                        if (viewModel != null) {
                            viewModelUnit = viewModel.getSelectedWorkUnit();
                        }
                        updateRegistration(4, viewModelUnit);

                        viewModelSelectedWorkUnitGet = viewModelUnit != null ? viewModelUnit.get() : null;


                        viewModelSelectedWorkUnitGetUnitName = viewModelSelectedWorkUnitGet != null ? viewModelSelectedWorkUnitGet.getUnitName() : null;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                        if (viewModel != null) {
                            viewModelGrade = viewModel.getSelectedGrade();
                        }
                        updateRegistration(5, viewModelGrade);

                        viewModelSelectedGradeGet = viewModelGrade != null ? viewModelGrade.get() : null;


                        viewModelSelectedGradeGetGradeName = viewModelSelectedGradeGet != null ? viewModelSelectedGradeGet.getGradeName() : null;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                        if (viewModel != null) {
                            viewModelGradeClearVisible = viewModel.getShowRetry();
                        }
                        updateRegistration(6, viewModelGradeClearVisible);

                        viewModelGradeClearVisibleGet = ViewDataBinding.safeUnbox(viewModelGradeClearVisible != null ? viewModelGradeClearVisible.get() : null);
            }
        }
        // Click handlers are bound under the same 0x180 mask used to read them. titleText receives
        // the submit command, and the unit, grade and subject rows each get the command of the
        // matching name.
        if ((dirtyFlags & 0x180L) != 0) {

            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.titleText, viewModelSubmitCommand, false);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.unitRow, viewModelWorkUnitCommand, false);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.gradeRow, viewModelGradeCommand, false);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.subjectRow, viewModelSubjectCommand, false);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.subjectEdit, viewModelSubjectGetSubName);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            com.obdera.g12emobile.teachandresearch.binding2.ViewBindings.setArrowImage(this.nameClearIcon, viewModelNameClearVisibleGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // TextViewBindingAdapter.setText leaves the EditText alone when its text already
            // equals the value. The text that nameTextListener writes into realName therefore
            // comes back here without replacing the view's text again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, viewModelNameGet);
        }
        // The watcher is attached only on a full rebind, not when the view model changes, because
        // nameTextListener reads viewModel each time it fires.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameTextListener);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.unitEdit, viewModelSelectedWorkUnitGetUnitName);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            com.obdera.g12emobile.teachandresearch.binding2.ViewBindings.setArrowImage(this.unitClearIcon, viewModelUnitClearVisibleGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.gradeEdit, viewModelSelectedGradeGetGradeName);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            com.obdera.g12emobile.teachandresearch.binding2.ViewBindings.setArrowImage(this.gradeClearIcon, viewModelGradeClearVisibleGet);
        }
    }
    /**
     * Created during field initialization, right after the superclass constructor returns and
     * before the constructor body calls invalidateAll. It therefore exists when the first full
     * pass attaches it to nameEdit.
     */
    private InverseBindingListener nameTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.realName
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameEdit);
            boolean viewModelJavaLangObjectNull = false;
            com.obdera.g12emobile.teachandresearch.viewmodel.FillInfoViewModel viewModel = ActivityFillInfoBindingImpl.this.viewModel;
            boolean viewModelNameJavaLangObjectNull = false;
            androidx.databinding.ObservableField<java.lang.String> viewModelName = null;



            // With no model, or a model whose realName is null, the typed text is not stored
            // anywhere, though the EditText keeps showing it.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelName = viewModel.getRealName();

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {


                    // Setting realName fires slot 0, which sets bit 0x1 and schedules a pass that
                    // writes the same text back to nameEdit.
                    viewModelName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): viewModel.realName
        flag 1 (0x2L): viewModel.showEmpty
        flag 2 (0x4L): viewModel.showLoading
        flag 3 (0x8L): viewModel.selectedSubject
        flag 4 (0x10L): viewModel.selectedWorkUnit
        flag 5 (0x20L): viewModel.selectedGrade
        flag 6 (0x40L): viewModel.showRetry
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
