/*
 * Add-member screen. It reads the theme id and creator from the launching intent into the view
 * model, then watches the input field. A search starts only when the text is exactly 11 characters
 * long; any other length clears the view model's item list.
 */
package com.obdera.g12emobile.teachandresearch.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.BaseViewModelActivity;
import com.obdera.g12emobile.databinding.ActivityAddMemberBinding;
import com.obdera.g12emobile.teachandresearch.viewmodel.AddMemberViewModel;

/**
 * 添加成员页
 */

public class AddMemberActivity extends BaseViewModelActivity<ActivityAddMemberBinding, AddMemberViewModel> {
    @Override
    public void initViews() {
        super.initViews();
        // A missing "themeId" or "createUser" extra falls back to 0, so the view model gets 0
        // rather than failing.
        viewModel.setThemeId(getIntent().getIntExtra("themeId", 0));
        viewModel.setCreateUser(getIntent().getIntExtra("createUser", 0));
        binding.etInput.addTextChangedListener(new TextWatcher() {
                                                   @Override
                                                   public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                   }

                                                   @Override
                                                   public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                   }

                                                   @Override
                                                   public void afterTextChanged(Editable s) {
                                                       // 输入满 11 位手机号后查询
                                                       if (s.length() == 11) {
                                                           viewModel.searchMembers();
                                                       }else{
                                                          // Clears the list the view model exposes, so results
                                                          // from an earlier 11-character search do not stay on
                                                          // screen after the input changes.
                                                          viewModel.getItems().clear();
                                                       }
                                                   }
                                               }
        );

    }


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_member;
    }

    @Override
    public int getVariableId() {
        return 1;
    }
}
