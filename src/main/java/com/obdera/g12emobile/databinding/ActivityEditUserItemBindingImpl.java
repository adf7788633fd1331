/*
 * Binds a UserInfoViewModel to an edit text in both directions and to two click targets. The
 * nameInput ObservableField in slot 0 drives the edit text, and editTextTextAttrChanged writes
 * user edits back into that field. The name and finish commands are attached to the text view and
 * the image button only when the view model is replaced or on full invalidation. The text watcher
 * is installed only on full invalidation.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.R;

public class ActivityEditUserItemBindingImpl extends ActivityEditUserItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The title bar and divider carry no binding expression; they go into slots 4 and 5 only
        // so the constructor can pass them to the base class.
        sViewsWithIds.put(R.id.rl_titlebar, 4);
        sViewsWithIds.put(R.id.view_line_two, 5);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageButton imageButton;
    @NonNull
    private final com.pritaren.commonlib.view.ClearableEditText editText;
    @NonNull
    private final android.widget.TextView textView;

    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Run by the text watcher that executeBindings installs on editText after each edit; when
        // viewModel or its nameInput is null, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.nameInput.get()
            //         is viewModel.getNameInput().set(nameInputGet)
            java.lang.String nameInputGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.obdera.g12emobile.mine.viewmodel.UserInfoViewModel viewModel = ActivityEditUserItemBindingImpl.this.viewModel;
            // viewModel.getNameInput()
            androidx.databinding.ObservableField<java.lang.String> viewModelNameInput = null;
            // viewModel.nameInput != null
            boolean viewModelNameInputJavaLangObjectNull_ = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNameInput = viewModel.getNameInput();
                viewModelNameInputJavaLangObjectNull_ = (viewModelNameInput) != (null);
                if (viewModelNameInputJavaLangObjectNull_) {




                    // set notifies listeners when the value differs, which sets bit 0x1 and
                    // rebinds; TextViewBindingAdapter.setText then finds the same text and leaves
                    // the view alone, so the round trip stops.
                    viewModelNameInput.set(nameInputGet);
                }
            }
        }
    };

    public ActivityEditUserItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 to 3 are the root, the image button, the edit text and the text view, and 4
        // and 5 are the title bar and divider found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityEditUserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for nameInput.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[4]
            , (android.view.View) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageButton = (android.widget.ImageButton) bindings[1];
        this.imageButton.setTag(null);
        this.editText = (com.pritaren.commonlib.view.ClearableEditText) bindings[2];
        this.editText.setTag(null);
        this.textView = (android.widget.TextView) bindings[3];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in every mask in executeBindings (0x7, 0x6 and 0x4), and it is the only
                // bit that installs the text watcher.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 43 is the variable id for viewModel; other ids return false and change nothing.
        if (43 == variableId) {
            setViewModel((com.obdera.g12emobile.mine.viewmodel.UserInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obdera.g12emobile.mine.viewmodel.UserInfoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 rereads the commands and nameInput but does not add the text watcher again,
            // since that needs 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed value; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeNameField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNameField(androidx.databinding.ObservableField<java.lang.String> ViewModelNameInput, int fieldId) {
        // Only whole-value notices (fieldId 0) mark nameInput dirty.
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
        // Copying and clearing under the lock keeps bits set during this pass for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNameInputGet = null;
        com.obdera.g12emobile.mine.viewmodel.UserInfoViewModel viewModel = this.viewModel;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> viewModelNameCommand = null;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> viewModelFinishCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNameInput = null;

        // Any of the three bits needs the current nameInput, so its read sits outside the 0x6
        // check.
        if ((dirtyFlags & 0x7L) != 0) {


            // The commands are read only for a new view model or full invalidation; with bit 0x1
            // alone they stay null here but are not applied either.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nameCommand
                        viewModelNameCommand = viewModel.getNameCommand();
                        // read viewModel.finishCommand
                        viewModelFinishCommand = viewModel.getFinishCommand();
                    }
            }


                // read viewModel.nameInput
                viewModelNameInput = viewModel != null ? viewModel.getNameInput() : null;

                // Re-registers slot 0 on the current field; a null drops the earlier listener.
                updateRegistration(0, viewModelNameInput);


                if (viewModelNameInput != null) {
                    // read viewModel.nameInput.get()
                    viewModelNameInputGet = viewModelNameInput.get();
                }
        }
        // Example: the user types, so set on nameInput gives dirty bits 0x1; this block is skipped
        // and the click bindings keep their earlier commands.
        if ((dirtyFlags & 0x6L) != 0) {

            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.imageButton, viewModelFinishCommand, false);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.textView, viewModelNameCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on every pass, since the mask 0x7 covers all bits; a null field or view model
            // passes null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelNameInputGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only full invalidation reaches this block, so the watcher is attached once and not
            // again on each view model change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nameInput
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
