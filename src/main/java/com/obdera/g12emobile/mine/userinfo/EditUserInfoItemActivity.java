/*
 * Screen for editing a single user-info item, using the same view model type as UserInfoActivity.
 * It adds nothing of its own beyond choosing the activity_edit_user_item layout and a variable id,
 * and leaves all setup to CommActivity.
 */
package com.obdera.g12emobile.mine.userinfo;

import android.os.Bundle;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.CommActivity;
import com.obdera.g12emobile.databinding.ActivityEditUserItemBinding;
import com.obdera.g12emobile.mine.viewmodel.UserInfoViewModel;

public class EditUserInfoItemActivity extends CommActivity<ActivityEditUserItemBinding, UserInfoViewModel> {


    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_edit_user_item;
    }

    @Override
    public int getVariableId() {
        // Same value that UserInfoActivity returns.
        return 43;
    }

}
