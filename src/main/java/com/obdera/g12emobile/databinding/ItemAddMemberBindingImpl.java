/*
 * Fills one add-member list row from an AddMemberItem. The member's role name, userbind, unit name
 * and real name go into four text views, and the item's add command becomes the click action of
 * bindCommandView. Setting the view model or changing the member observable only raises bits in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * lock and rewrites just the views they cover. The member observable is registered again in slot 0
 * on each pass, so later changes to it come back through onFieldChange.
 */
package com.obdera.g12emobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.R;

public class ItemAddMemberBindingImpl extends ItemAddMemberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only rl_top_layout is found by id, into slot 6 after the six tagged views in slots 0 to
        // 5, so mapBindings is asked for 7 slots.
        sViewsWithIds.put(R.id.rl_top_layout, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final AppCompatTextView roleNameView;
    @NonNull
    private final AppCompatTextView userbindView;
    @NonNull
    private final AppCompatTextView unitNameView;
    @NonNull
    private final AppCompatTextView bindCommandView;

    public ItemAddMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemAddMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of watched observables, slot 0 being the member field; slot 6 becomes
        // the top layout and tagged slot 1 becomes titleView.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to locate the view; each tagged
        // view gets the same step.
        this.mboundView0.setTag(null);
        this.roleNameView = (AppCompatTextView) bindings[2];
        this.roleNameView.setTag(null);
        this.userbindView = (AppCompatTextView) bindings[3];
        this.userbindView.setTag(null);
        this.unitNameView = (AppCompatTextView) bindings[4];
        this.unitNameView.setTag(null);
        this.bindCommandView = (AppCompatTextView) bindings[5];
        this.bindCommandView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4 so the first pass fills the texts and the click binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces pending bits with 0x4, which passes both
                // the 0x7 and 0x6 tests in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 11 is the one this layout routes to setViewModel, matching the notifyPropertyChanged
        // call there; any other id is reported unset.
        if (11 == variableId) {
            setViewModel((com.obdera.g12emobile.teachandresearch.binding.AddMemberItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obdera.g12emobile.teachandresearch.binding.AddMemberItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread the click command as well as the member texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the member observable registered in executeBindings; any other slot
                // reports no change.
                return onChangeViewModelMember((androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.MemberBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMember(androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.MemberBean> ViewModelMember, int fieldId) {
        switch (fieldId) {
            // 0 is reported for any change of the field's value
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                // Returning true asks the base binding for a rebind; bit 0x1 alone refreshes the
                // four texts but not the click binding.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step lets a change flagged while views are
            // written set fresh bits for another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMemberRoleName = null;
        java.lang.String viewModelMemberUserbind = null;
        com.pritaren.commonlib.binding.ConditionalCallback addCommand = null;
        java.lang.String viewModelMemberRealName = null;
        com.obdera.g12emobile.teachandresearch.entities.MemberBean viewModelMember = null;
        androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.MemberBean> viewModelMember_ = null;
        java.lang.String viewModelMemberUnitName = null;
        com.obdera.g12emobile.teachandresearch.binding.AddMemberItem viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addCommand
                        addCommand = viewModel.getAddCommand();
                    }
            }

                if (viewModel != null) {
                    // read viewModel.member
                    viewModelMember_ = viewModel.getMember();
                }
                // Passing null when there is no view model drops the listener on any earlier
                // member field.
                updateRegistration(0, viewModelMember_);


                if (viewModelMember_ != null) {
                    // read viewModel.member.get()
                    viewModelMember = viewModelMember_.get();
                }


                // With no view model or no member, all four strings stay null and are still handed
                // to setText.
                if (viewModelMember != null) {
                    // read viewModel.member.get().roleName
                    viewModelMemberRoleName = viewModelMember.getRoleName();
                    // read viewModel.member.get().realName
                    viewModelMemberRealName = viewModelMember.getRealName();
                    // read viewModel.member.get().unitName
                    viewModelMemberUnitName = viewModelMember.getUnitName();
                    // read viewModel.member.get().userbind
                    viewModelMemberUserbind = viewModelMember.getUserbind();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.roleNameView, viewModelMemberRoleName);
            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.userbindView, viewModelMemberUserbind);
            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.unitNameView, viewModelMemberUnitName);
            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.titleView, viewModelMemberRealName);
        }
        // Example: a member change alone gives dirtyFlags 0x1, and 0x1 & 0x6 is 0, so the existing
        // click binding stays and the unread null addCommand is not applied.
        if ((dirtyFlags & 0x6L) != 0) {

            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.bindCommandView, addCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.member
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
