/*
 * New-or-edit theme screen. It copies the build flag, title, theme name, plan text and theme id
 * from the intent into the view model's observable fields. A result event from the view model
 * opens a confirm dialog: action 0 asks to delete the project, and any other value asks to exit
 * it. Confirming passes 0 or 1 to deleteOrExitTheme to match.
 */
package com.obdera.g12emobile.teachandresearch.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.BaseViewModelActivity;
import com.obdera.g12emobile.app.widget.ConfirmDialog;
import com.obdera.g12emobile.databinding.ActivityNewThemeBinding;
import com.obdera.g12emobile.teachandresearch.viewmodel.NewThemeViewModel;
import com.pritaren.commonlib.app.ApplicationHolder;

/**
 * 新建主题页
 */

public class NewThemeActivity extends BaseViewModelActivity<ActivityNewThemeBinding, NewThemeViewModel> {


    @Override
    public void initParams() {
        super.initParams();
    }

    @Override
    public void initViews() {
        super.initViews();

        // "isBuild" sets loading2 and defaults to true when the extra is missing.
        viewModel.getLoading2().set(getIntent().getBooleanExtra("isBuild",true));

        // A missing string extra yields null for these fields, and a missing "themeId" yields 0.
        viewModel.getTitle().set(getIntent().getStringExtra("titleName"));
        viewModel.getThemeName().set(getIntent().getStringExtra("themeName"));
        viewModel.getThemePlan().set(getIntent().getStringExtra("planInfo"));
        viewModel.getThemeId().set(getIntent().getIntExtra("themeId",0));
        viewModel.getResultEvent().observe(this, this::showConfirmDialog);
    }

    private void showConfirmDialog(Integer actionType) {
        ConfirmDialog mDialog = new ConfirmDialog(NewThemeActivity.this);
        mDialog.setType(8);
        String content = "确定退出项目么?";
        // The Integer is unboxed for the comparison. Only 0 switches the text to delete, so 1, 2
        // or any other value keeps the exit text.
        if (actionType == 0) {
            content = "确定删除项目么?";
        }

        mDialog.setGravity(Gravity.CENTER);
        mDialog.setContent(content,
                ApplicationHolder.application.getResources().getDimension(R.dimen.text_px_14),
                ApplicationHolder.application.getResources().getColor(R.color.color_222222));
        mDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(View view) {
                // Maps the action to a fixed argument: 0 stays 0, and every other action, such as
                // 5, becomes 1.
                if (actionType == 0) {
                    viewModel.deleteOrExitTheme(0);
                }else{
                    viewModel.deleteOrExitTheme(1);
                }
            }

            @Override
            public void onCancel(View view) {
            }
        });
        mDialog.show();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_new_theme;
    }

    @Override
    public int getVariableId() {
        return 32;
    }
}
