package com.obdera.g12emobile.teachandresearch.ui;

import android.os.Bundle;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.BaseViewModelActivity;
import com.obdera.g12emobile.databinding.ActivityThemeListBinding;
import com.obdera.g12emobile.teachandresearch.viewmodel.ThemeListViewModel;

/**
 * 主题列表页
 */
public class ThemeListActivity extends BaseViewModelActivity<ActivityThemeListBinding, ThemeListViewModel> {

    @Override
    public void initViews() {
        super.initViews();
        viewModel.reload();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_theme_list;
    }

    @Override
    public int getVariableId() {
        return 41;
    }
}
