/*
 * Binds the user-info screen's views to a UserInfoViewModel. Seven observable string fields
 * (gender, identity, avatar path, subject, nickname, grade and school) feed six text views and the
 * avatar image, and seven click commands go to the back button and the six editable rows. Setting
 * the view model, or a change in one of its observed fields, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock and
 * refreshes only the views whose bit is set. Each observed field keeps a local slot from 0 to 6,
 * and updateRegistration and onFieldChange must agree on that slot so a change reaches the right
 * bit.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.mine.viewmodel.UserInfoViewModel;
import com.obdera.g12emobile.model.binding.BindingAdapters;
import com.pritaren.commonlib.binding.ConditionalCallback;
import com.pritaren.commonlib.binding.ViewClicks;

public class ActivityUserinfoBindingImpl extends ActivityUserinfoBinding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the views that are looked up by id to their slots 15 to 26 in the bindings array;
        // slots 0 to 14 are the root and the views found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_edit_photo, 15);
        sViewsWithIds.put(R.id.iv_photo_white, 16);
        sViewsWithIds.put(R.id.iv_recommend_row, 17);
        sViewsWithIds.put(R.id.iv_name_row, 18);
        sViewsWithIds.put(R.id.iv_sex_row, 19);
        sViewsWithIds.put(R.id.view_line_one, 20);
        sViewsWithIds.put(R.id.iv_identity_row, 21);
        sViewsWithIds.put(R.id.view_line_two, 22);
        sViewsWithIds.put(R.id.iv_grade_row, 23);
        sViewsWithIds.put(R.id.iv_school_row, 24);
        sViewsWithIds.put(R.id.iv_discipline_row, 25);
        sViewsWithIds.put(R.id.rl_titlebar, 26);
    }
    /**
     * Root and back button are private, so the back button is reached only through the click
     * handler bound from the view model.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageButton backButton;

    public ActivityUserinfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 27 covers slots 0 through 26; mapBindings fills it from the view tree
        // before the private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityUserinfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots this binding may register, matching local field
        // ids 0 to 6. Each array slot is cast to the type the superclass field expects, so a
        // layout change that moves a view to another slot or type fails here with a
        // ClassCastException.
        super(bindingComponent, root, 7
            , (AppCompatImageView) bindings[25]
            , (AppCompatImageView) bindings[23]
            , (AppCompatImageView) bindings[21]
            , (AppCompatImageView) bindings[18]
            , (ImageView) bindings[1]
            , (ImageView) bindings[16]
            , (AppCompatImageView) bindings[17]
            , (AppCompatImageView) bindings[24]
            , (AppCompatImageView) bindings[19]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[15]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[26]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[5]
            , (View) bindings[20]
            , (View) bindings[22]
            );
        // Clearing the tags after lookup removes the binding markers mapBindings used to find
        // these views.
        this.ivPhoto.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (ImageButton) bindings[14];
        this.backButton.setTag(null);
        this.rlDiscipline.setTag(null);
        this.rlGrade.setTag(null);
        this.rlIdentity.setTag(null);
        this.rlName.setTag(null);
        this.rlSchool.setTag(null);
        this.rlSex.setTag(null);
        this.tvDiscipline.setTag(null);
        this.tvGrade.setTag(null);
        this.tvIdentity.setTag(null);
        this.tvName.setTag(null);
        this.tvSchool.setTag(null);
        this.tvSex.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then marks
        // everything dirty so the first pass shows the view model's values.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-invalidation bit (flag 8); every mask in executeBindings
                // includes it, so one pass refreshes every view and click handler.
                mDirtyFlags = 0x100L;
        }
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 43 is the variable id for viewModel; any other id leaves the binding untouched and
        // returns false.
        if (43 == variableId) {
            setViewModel((UserInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The reference is stored before the bit is set, so the pass that the bit triggers reads the
     * new model.
     */
    public void setViewModel(@Nullable UserInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 7 (0x80) is part of every field mask in executeBindings, so a new view model
            // re-reads all seven fields, re-registers them and rebinds all click handlers.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Slot 3 goes to
        // onField4Changed and slots 4 to 6 go to onField5Changed through onField7Changed; each
        // handler sets bit 1 shifted by its slot, for example 0x8 for slot 3. Unknown slots return
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onField0Changed((ObservableField<String>) object, fieldId);
            case 1 :
                return onField1Changed((ObservableField<String>) object, fieldId);
            case 2 :
                return onField2Changed((ObservableField<String>) object, fieldId);
            case 3 :
                return onField4Changed((ObservableField<String>) object, fieldId);
            case 4 :
                return onField5Changed((ObservableField<String>) object, fieldId);
            case 5 :
                return onField6Changed((ObservableField<String>) object, fieldId);
            case 6 :
                return onField7Changed((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onField0Changed(ObservableField<String> ViewModelSex, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableField reports on set; any other id is
        // ignored. Returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onField1Changed(ObservableField<String> ViewModelIdentity, int fieldId) {
        // Flag 1 (0x2) is matched by the 0x182 masks that refresh tvIdentity.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onField2Changed(ObservableField<String> ViewModelAvatarUrl, int fieldId) {
        // Flag 2 (0x4) drives only the avatar image load through the 0x184 masks.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onField4Changed(ObservableField<String> ViewModelDiscipline, int fieldId) {
        // Slot 3's bit 0x8 refreshes tvDiscipline.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onField5Changed(ObservableField<String> ViewModelUserName, int fieldId) {
        // Bit 0x10 refreshes tvName.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onField6Changed(ObservableField<String> ViewModelGrade, int fieldId) {
        // Bit 0x20 refreshes tvGrade.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onField7Changed(ObservableField<String> ViewModelSchool, int fieldId) {
        // Bit 0x40 refreshes tvSchool.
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
        // Copying and then zeroing under the lock means a change arriving during this pass sets
        // fresh bits and starts another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelSchoolGet = null;
        String viewModelSexGet = null;
        String viewModelUserNameGet = null;
        String viewModelGradeGet = null;
        String viewModelIdentityGet = null;
        String viewModelDisciplineGet = null;
        ConditionalCallback<Object> viewModelNameClick = null;
        ConditionalCallback<Object> viewModelIdentityClick = null;
        ConditionalCallback<Object> viewModelSchoolClick = null;
        ConditionalCallback<Object> viewModelBackClick = null;
        ConditionalCallback<Object> viewModelSexClick = null;
        String viewModelAvatarUrlGet = null;
        ConditionalCallback<Object> viewModelDisciplineClick = null;
        ConditionalCallback<Object> viewModelGradeClick = null;
        // Read once into a local so every getter in this pass uses the same view model even if
        // setViewModel runs meanwhile.
        UserInfoViewModel viewModel = this.mViewModel;

        // 0x1ff covers all nine flags, so any set bit enters this block.
        if ((dirtyFlags & 0x1ffL) != 0) {

                // Commands are read only when the view model changed or everything is invalid
                // (0x180), since nothing registers them for changes. With a null view model they
                // stay null and the click bindings below receive null.
                if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                    viewModelSexClick = viewModel.getGenderCommand();
                    viewModelDisciplineClick = viewModel.getSubjectCommand();
                    viewModelNameClick = viewModel.getEditItemCommand();
                    viewModelIdentityClick = viewModel.getIdentityCommand();
                    viewModelGradeClick = viewModel.getGradeCommand();
                    viewModelSchoolClick = viewModel.getSchoolCommand();
                    viewModelBackClick = viewModel.getFinishCommand();
                }

                // Example: after the gender field fires, dirtyFlags is 0x1, so 0x181 matches here
                // but none of the other field masks do, and only tvSex is reset below.
                if ((dirtyFlags & 0x181L) != 0) {

                        // read viewModel.Sex
                        ObservableField<String> viewModelSex = (viewModel != null) ? viewModel.getGenderText() : null;
                    // Slot 0 moves the listener to the current field object, or drops it when the
                    // view model is null, so later set calls on this field reach onField0Changed.
                    updateRegistration(0, viewModelSex);

                        viewModelSexGet = (viewModelSex != null) ? viewModelSex.get() : null;
                }
                if ((dirtyFlags & 0x182L) != 0) {

                        // read viewModel.Identity
                        ObservableField<String> viewModelIdentity = (viewModel != null) ? viewModel.getIdentityText() : null;
                    updateRegistration(1, viewModelIdentity);

                        viewModelIdentityGet = (viewModelIdentity != null) ? viewModelIdentity.get() : null;
                }
                if ((dirtyFlags & 0x184L) != 0) {

                        // read viewModel.AvatarUrl
                        ObservableField<String> viewModelAvatarUrl = (viewModel != null) ? viewModel.getIconPath() : null;
                    // Slot 2's string feeds only the image load below.
                    updateRegistration(2, viewModelAvatarUrl);

                        viewModelAvatarUrlGet = (viewModelAvatarUrl != null) ? viewModelAvatarUrl.get() : null;
                }
                if ((dirtyFlags & 0x188L) != 0) {

                        // read viewModel.Discipline
                        ObservableField<String> viewModelDiscipline = (viewModel != null) ? viewModel.getSubjectText() : null;
                    // Slot 3 here is what onFieldChange routes to onField4Changed.
                    updateRegistration(3, viewModelDiscipline);

                        viewModelDisciplineGet = (viewModelDiscipline != null) ? viewModelDiscipline.get() : null;
                }
                if ((dirtyFlags & 0x190L) != 0) {

                        // read viewModel.UserName
                        ObservableField<String> viewModelUserName = (viewModel != null) ? viewModel.getNickNameText() : null;
                    updateRegistration(4, viewModelUserName);

                        viewModelUserNameGet = (viewModelUserName != null) ? viewModelUserName.get() : null;
                }
                if ((dirtyFlags & 0x1a0L) != 0) {

                        // read viewModel.Grade
                        ObservableField<String> viewModelGrade = (viewModel != null) ? viewModel.getGradeText() : null;
                    updateRegistration(5, viewModelGrade);

                        viewModelGradeGet = (viewModelGrade != null) ? viewModelGrade.get() : null;
                }
                if ((dirtyFlags & 0x1c0L) != 0) {

                        // read viewModel.School
                        ObservableField<String> viewModelSchool = (viewModel != null) ? viewModel.getSchoolText() : null;
                    updateRegistration(6, viewModelSchool);

                        viewModelSchoolGet = (viewModelSchool != null) ? viewModelSchool.get() : null;
                }
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // This runs only on an avatar change, a new view model or full invalidation, so text
            // changes never reload the image.
            BindingAdapters.loadImage(this.ivPhoto, viewModelAvatarUrlGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Handlers are rebound only under the 0x180 mask, so a field change leaves the
            // existing click listeners in place; the name row uses the view model's edit-item
            // command.
            ViewClicks.bindClick(this.backButton, viewModelBackClick, false);
            ViewClicks.bindClick(this.rlDiscipline, viewModelDisciplineClick, false);
            ViewClicks.bindClick(this.rlGrade, viewModelGradeClick, false);
            ViewClicks.bindClick(this.rlIdentity, viewModelIdentityClick, false);
            ViewClicks.bindClick(this.rlName, viewModelNameClick, false);
            ViewClicks.bindClick(this.rlSchool, viewModelSchoolClick, false);
            ViewClicks.bindClick(this.rlSex, viewModelSexClick, false);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // Each text view has its own mask (its field bit plus 0x180), so a change to another
            // field skips it.
            BindingAdapters.setText(this.tvDiscipline, viewModelDisciplineGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            BindingAdapters.setText(this.tvGrade, viewModelGradeGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            BindingAdapters.setText(this.tvIdentity, viewModelIdentityGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            BindingAdapters.setText(this.tvName, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            BindingAdapters.setText(this.tvSchool, viewModelSchoolGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            BindingAdapters.setText(this.tvSex, viewModelSexGet);
        }
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.Sex
        flag 1 (0x2L): viewModel.Identity
        flag 2 (0x4L): viewModel.AvatarUrl
        flag 3 (0x8L): viewModel.Discipline
        flag 4 (0x10L): viewModel.UserName
        flag 5 (0x20L): viewModel.Grade
        flag 6 (0x40L): viewModel.School
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
