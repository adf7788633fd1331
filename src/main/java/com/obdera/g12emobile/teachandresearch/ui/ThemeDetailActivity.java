/*
 * Shows one theme's detail: initViews puts the ThemeBean from the "themeBean" intent extra into
 * the view model, then loads its detail and calls handleTaskAction(0, null, 0). While registered
 * with EventBus, from onCreate to onDestroy, a delete-or-exit broadcast closes the screen and an
 * add-or-set-task broadcast reloads the task list.
 */
package com.obdera.g12emobile.teachandresearch.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.BaseViewModelActivity;
import com.obdera.g12emobile.databinding.ActivityThemeDetailBinding;
import com.obdera.g12emobile.teachandresearch.entities.ThemeBean;
import com.obdera.g12emobile.teachandresearch.viewmodel.ThemeDetailViewModel;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * des:课题详情
 */
public class ThemeDetailActivity extends BaseViewModelActivity<ActivityThemeDetailBinding , ThemeDetailViewModel> {
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_theme_detail;
    }

    @Override
    public int getVariableId() {
        return 40;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews() {
        super.initViews();

        // If the extra is missing, null is stored, because casting a null result succeeds.
        viewModel.getTheme().set((ThemeBean) getIntent().getSerializableExtra("themeBean"));

        viewModel.loadThemeDetail();
        viewModel.handleTaskAction(0,null,0);
    }

    @Subscriber(tag = "TAG_DELETE_OR_EXIT")
    public void deleteOrExitCallback(int eventCode){
        finish();
    }

    @Subscriber(tag = "TAG_ADD_OR_SET_TASK_SUCCESS")
    public void refreshTask(int eventCode){
        viewModel.loadTasks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
