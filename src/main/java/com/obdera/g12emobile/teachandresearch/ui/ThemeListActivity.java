/*
 * Shows the theme list and keeps it current: the view model reloads once when the views are set up
 * and again on each TAG_ADD_THEME_SUCCESS event.
 */
package com.obdera.g12emobile.teachandresearch.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.BaseViewModelActivity;
import com.obdera.g12emobile.databinding.ActivityThemeListBinding;
import com.obdera.g12emobile.teachandresearch.viewmodel.ThemeListViewModel;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 主题列表页
 */
public class ThemeListActivity extends BaseViewModelActivity<ActivityThemeListBinding, ThemeListViewModel> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with the unregister in onDestroy; without it the bus would
        // keep delivering to, and holding, a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        viewModel.reload();
    }

    /** A theme created from this list (NewThemeActivity) shows at once. */
    @Subscriber(tag = "TAG_ADD_THEME_SUCCESS")
    public void themeAdded(int eventCode) {
        // The event's code is ignored, so any post under this tag triggers a full reload.
        viewModel.reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
