/*
 * Binds one member row to a MemberOperationItem. It shows the member's real name, role, unit, user
 * binding and leader label, shows or hides the group-leader and delete views, and attaches select,
 * translate and delete commands. Two observable fields, groupLeaderFlag and member, are watched in
 * slots 0 and 1. Their changes, a new model or invalidateAll set bits 0x1, 0x2, 0x4 or 0x8 and
 * request a rebind. executeBindings reads and clears those bits under the lock and refreshes only
 * views whose inputs changed.
 */
package com.obdera.g12emobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdera.g12emobile.R;

public class ItemLookUpMemberBindingImpl extends ItemLookUpMemberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rl_top_layout has an id but no binding expression, so it is found by id and stored in
        // slot 7, after tagged slots 0 to 6.
        sViewsWithIds.put(R.id.rl_top_layout, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView groupLeaderView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView roleNameView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView unitNameView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView avatarView;

    public ItemLookUpMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots hold indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemLookUpMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two observable slots. The base receives slot 7 as the
        // top layout, slot 1 as the real-name view and slot 3 as the user-binding view.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Slot 0 is the root; slots 2, 4, 5 and 6 are the role, leader, unit and avatar views kept
        // only in this class.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.avatarView.setTag(null);
        this.groupLeaderView = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.groupLeaderView.setTag(null);
        this.realNameView.setTag(null);
        this.roleNameView = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.roleNameView.setTag(null);
        this.unitNameView = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.unitNameView.setTag(null);
        this.userbindView.setTag(null);
        setRootTag(root);
        // Starts the first full bind; invalidateAll replaces the all-ones start value of
        // mDirtyFlags with 0x8.
        invalidateAll();
    }

    /**
     * 0x8 is in every mask tested in executeBindings (0xf, 0xc, 0xd, 0xe), so the next pass
     * rebuilds all views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    /**
     * 21 is the only accepted id; other ids are ignored and reported with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setMemberViewModel((com.obdera.g12emobile.teachandresearch.binding.MemberOperationItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 lies in 0xc, 0xd and 0xe. A new model therefore rereads the commands, both observed
     * fields and the member's details, and moves both observers to the new model's fields.
     */
    public void setMemberViewModel(@Nullable com.obdera.g12emobile.teachandresearch.binding.MemberOperationItem memberViewModel) {
        this.memberViewModel = memberViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Slot 0 is groupLeaderFlag and slot 1 is member, as registered in executeBindings; unknown
     * slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBooleanFieldChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onMemberChanged((androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.MemberBean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 marks the whole value as set. Bit 0x1 falls only in 0xd (and the outer 0xf), so
     * the next pass rereads the flag and updates only the leader view's visibility.
     */
    private boolean onBooleanFieldChanged(androidx.databinding.ObservableField<java.lang.Boolean> BooleanField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 falls only in 0xe (and the outer 0xf). The member is reread and the six
     * member-driven view updates run, while the commands and leader visibility are left alone.
     */
    private boolean onMemberChanged(androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.MemberBean> member, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock; bits set after this point trigger another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> memberViewModelTranslateCommand = null;
        java.lang.Boolean memberViewModelGroupLeaderFlagGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> memberViewModelGroupLeaderFlag = null;
        java.lang.String memberViewModelMemberRoleName = null;
        androidx.databinding.ObservableField<com.obdera.g12emobile.teachandresearch.entities.MemberBean> memberViewModelMember = null;
        java.lang.String memberViewModelMemberUnitName = null;
        // havingDelete defaults to false, so with no member the avatar view is passed false to
        // setVisible.
        boolean memberViewModelMemberHavingDelete = false;
        java.lang.String memberViewModelMemberRealName = null;
        java.lang.String memberViewModelMemberUserbind = null;
        com.obdera.g12emobile.teachandresearch.entities.MemberBean memberViewModelMemberGet = null;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> memberViewModelDeleteCommand = null;
        com.obdera.g12emobile.teachandresearch.binding.MemberOperationItem memberViewModel = this.memberViewModel;
        java.lang.String memberViewModelMemberIsGroupLeader = null;
        com.pritaren.commonlib.binding.ConditionalCallback<java.lang.Object> memberViewModelSelectCommand = null;

        // 0xf admits any set bit; the inner checks narrow the work to each input.
        if ((dirtyFlags & 0xfL) != 0) {


                // Commands are not observed, so they change only with a new model (0x4) or a full
                // invalidation (0x8).
                if ((dirtyFlags & 0xcL) != 0 && memberViewModel != null) {
                    // read memberViewModel.translateCommand
                    memberViewModelTranslateCommand = memberViewModel.getTranslateCommand();
                    // read memberViewModel.selectCommand
                    memberViewModelSelectCommand = memberViewModel.getSelectCommand();
                    // read memberViewModel.deleteCommand
                    memberViewModelDeleteCommand = memberViewModel.getDeleteCommand();
                }
                if ((dirtyFlags & 0xdL) != 0) {

                    if (memberViewModel != null) {
                        // read memberViewModel.groupLeaderFlag
                        memberViewModelGroupLeaderFlag = memberViewModel.getGroupLeaderFlag();
                    }
                    // Registering null when the model is missing removes the observer left from an
                    // earlier model.
                    updateRegistration(0, memberViewModelGroupLeaderFlag);


                    if (memberViewModelGroupLeaderFlag != null) {
                        // read memberViewModel.groupLeaderFlag.get()
                        memberViewModelGroupLeaderFlagGet = memberViewModelGroupLeaderFlag.get();
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                    if (memberViewModel != null) {
                        // read memberViewModel.member
                        memberViewModelMember = memberViewModel.getMember();
                    }
                    updateRegistration(1, memberViewModelMember);


                    if (memberViewModelMember != null) {
                        // read memberViewModel.member.get()
                        memberViewModelMemberGet = memberViewModelMember.get();
                    }


                    // With no member, all five strings stay null and havingDelete stays false, so
                    // the views are cleared rather than keeping an earlier member's values.
                    if (memberViewModelMemberGet != null) {
                        // read memberViewModel.member.get().roleName
                        memberViewModelMemberRoleName = memberViewModelMemberGet.getRoleName();
                        // read memberViewModel.member.get().isGroupLeader
                        memberViewModelMemberIsGroupLeader = memberViewModelMemberGet.getIsGroupLeader();
                        // read memberViewModel.member.get().unitName
                        memberViewModelMemberUnitName = memberViewModelMemberGet.getUnitName();
                        // read memberViewModel.member.get().havingDelete
                        memberViewModelMemberHavingDelete = memberViewModelMemberGet.isHavingDelete();
                        // read memberViewModel.member.get().realName
                        memberViewModelMemberRealName = memberViewModelMemberGet.getRealName();
                        // read memberViewModel.member.get().userbind
                        memberViewModelMemberUserbind = memberViewModelMemberGet.getUserbind();
                    }
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Select goes on the leader view, translate on the whole row and delete on the avatar
            // view.
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.groupLeaderView, memberViewModelSelectCommand, false);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.rootLayout, memberViewModelTranslateCommand, false);
            com.pritaren.commonlib.binding.ViewClicks.bindClick(this.avatarView, memberViewModelDeleteCommand, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The leader text comes from the member's isGroupLeader string. The leader view's
            // visibility below comes from the separate groupLeaderFlag field, so each can change
            // without the other.
            com.obdera.g12emobile.teachandresearch.binding2.ViewBindings.setLeaderText(this.groupLeaderView, memberViewModelMemberIsGroupLeader);
            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.realNameView, memberViewModelMemberRealName);
            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.roleNameView, memberViewModelMemberRoleName);
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.avatarView, memberViewModelMemberHavingDelete);
            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.unitNameView, memberViewModelMemberUnitName);
            com.obdera.g12emobile.model.binding.BindingAdapters.setText(this.userbindView, memberViewModelMemberUserbind);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Receives the Boolean as read, which is null when the model or field is null or the
            // field holds no value.
            com.pritaren.commonlib.binding.ViewClicks.setVisible(this.groupLeaderView, memberViewModelGroupLeaderFlagGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): memberViewModel.groupLeaderFlag
        flag 1 (0x2L): memberViewModel.member
        flag 2 (0x4L): memberViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
