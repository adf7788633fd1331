/*
 * Member list screen for one theme. It registers with EventBus in onCreate and unregisters in
 * onDestroy, so add-member broadcasts reach it only while it exists. initViews copies the theme
 * id, creator and click flag from the intent into the view model, then loads members. A member
 * event from the view model opens a confirm dialog, and confirming deletes that member. A
 * TAG_ADD_MEMBER_SUCCESS post reloads the list.
 */
package com.obdera.g12emobile.teachandresearch.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.BaseViewModelActivity;
import com.obdera.g12emobile.app.widget.ConfirmDialog;
import com.obdera.g12emobile.databinding.ActivityLookUpMemberBinding;
import com.obdera.g12emobile.teachandresearch.entities.MemberBean;
import com.obdera.g12emobile.teachandresearch.viewmodel.LookUpMemberViewModel;
import com.pritaren.commonlib.app.ApplicationHolder;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 查看成员页
 */

public class LookUpMemberActivity extends BaseViewModelActivity<ActivityLookUpMemberBinding, LookUpMemberViewModel> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come after super.onCreate and be matched by the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        viewModel.setThemeId(getIntent().getIntExtra("themeId",0));
        viewModel.setCreateUser(getIntent().getIntExtra("createUser",0));
        // With no "isClick" extra this defaults to true, while the two int extras default to 0.
        viewModel.setEnabled(getIntent().getBooleanExtra("isClick",true));
        // The observer is attached before loadMembers so that member events raised after loading
        // are not missed.
        viewModel.getMemberEvent().observe(this, this::showDeleteMemberDialog);
        viewModel.loadMembers();
    }

    /**
     * Builds a new dialog for each event; the bean is captured so confirming deletes exactly the
     * member that raised the event.
     */
    private void showDeleteMemberDialog(MemberBean bean) {
        ConfirmDialog mDialog = new ConfirmDialog(LookUpMemberActivity.this);
        mDialog.setType(8);
        mDialog.setGravity(Gravity.CENTER);
        mDialog.setContent("确定删除该成员么?",
                ApplicationHolder.application.getResources().getDimension(R.dimen.text_px_14),
                ApplicationHolder.application.getResources().getColor(R.color.color_222222));
        mDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(View view) {
                viewModel.deleteMember(bean);
            }

            @Override
            public void onCancel(View view) {
            }
        });
        mDialog.show();
    }

    /**
     * The posted int is not used; any post with this tag triggers a full reload.
     */
    @Subscriber(tag = "TAG_ADD_MEMBER_SUCCESS")
    public void addMemberSuccess(int data) {
        viewModel.loadMembers();
    }
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_look_up_member;
    }

    @Override
    public int getVariableId() {
        return 29;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
