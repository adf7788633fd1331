/*
 * Shows one task as three tabs (live, materials and class recordings), each backed by a
 * TaskLiveFragment told its tab position and the task id. The task id from the launching intent
 * goes both to the view model and into every fragment's arguments. The pager adapter serves the
 * prebuilt fragments from the list but takes its page count and titles from titles, so the two
 * lists must stay the same length.
 */
package com.obdera.g12emobile.researchplatform.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obdera.framework.util.PropertiesConfig;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ModelApplication;
import com.obdera.g12emobile.app.lifecycle.ActivityTracker;
import com.obdera.g12emobile.app.ui.activity.CommActivity;
import com.obdera.g12emobile.databinding.ActivityTaskDetalBinding;
import com.obdera.g12emobile.researchplatform.viewmodel.TaskDetailViewModel;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailActivity extends CommActivity<ActivityTaskDetalBinding, TaskDetailViewModel> {

    private List<String> titles = new ArrayList<>();
    private List<TaskLiveFragment> fragments;
    private TaskPagerAdapter pagerAdapter;


    /**
     * Launches from the activity ActivityTracker currently holds, passing the id under the key
     * that initViews reads.
     */
    public static void start(int taskId) {
        Intent intent = new Intent(ActivityTracker.currentActivity, TaskDetailActivity.class);
        intent.putExtra("taskId", taskId);
        ActivityTracker.currentActivity.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        Intent intent = getIntent();
        // A missing extra gives 0, which is still passed on to the view model and to every
        // fragment.
        int anInt = intent.getIntExtra("taskId", 0);
        viewModel.onLoadState(anInt);
        // Loads the named properties file and applies it before the pages are built.
        PropertiesConfig.getInstance().loadProperties(ModelApplication.getInstance(), "@g12e.org.properties");
        PropertiesConfig.getInstance().applyProperties();
        titles.add("直播");
        titles.add("资料");
        titles.add("课堂实录");
        fragments = new ArrayList<>();
        // The loop count of 3 matches the three titles; position i is how each fragment picks its
        // tab content.
        for (int i = 0; i < 3; i++) {
            TaskLiveFragment fragment = new TaskLiveFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putInt("taskId", anInt);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // With this behavior only the visible fragment reaches resumed; the others stay started.
        pagerAdapter = new TaskPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        binding.viewPager.setAdapter(pagerAdapter);
        // A limit of 3 covers every page, so no tab's fragment view is destroyed when switching
        // tabs.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }


    class TaskPagerAdapter extends FragmentPagerAdapter {

        public TaskPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }

    /**
     * Returns the prebuilt instance; a position outside the list throws IndexOutOfBoundsException.
     */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_task_detal;
    }

    // 数据绑定变量 id
    @Override
    public int getVariableId() {
        return 38;
    }
}
