/*
 * Home screen with a tab strip over a ViewPager2. The tab list, sizes, colours, gravity and
 * starting tab come from AppConfig's top-tab config, and only enabled tabs are kept. A
 * TabLayoutMediator gives each tab a TextView built by createTabView, and the page callback makes
 * the selected tab larger and bold. Position 0 is a HomeTopFragment and position 1 is a
 * DoubleTeachFragment. Hidden-state changes are forwarded to the visible child page, and onDestroy
 * detaches the mediator and the callback.
 */
package com.obdera.g12emobile.home.ui.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.databinding.HomeFragmentBinding;
import com.obdera.g12emobile.home.viewmodel.HomeViewModel;
import com.obdera.g12emobile.model.HomeTopTab;
import com.obdera.g12emobile.utils.AppConfig;
import com.pritaren.commonlib.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomeFragmentBinding, HomeViewModel> {
    protected ViewPager2 viewPager;
    protected TabLayout tabLayout;
    private HomeTopTab homeTopTab;
    private ArrayList<HomeTopTab.Tabs> tabs;
    private TabLayoutMediator tabLayoutMediator;
    /**
     * Restyles every tab on each page change. With two tabs and position 1 selected, tab 1 gets
     * activeSize in bold and tab 0 gets normalSize in the default typeface. The cast holds because
     * every custom view comes from createTabView.
     */
    ViewPager2.OnPageChangeCallback pageChangeCallback =
            new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    int tabCount = tabLayout.getTabCount();
                    for (int i = 0; i < tabCount; i++) {
                        TabLayout.Tab tab = tabLayout.getTabAt(i);
                        TextView customView = (TextView) tab.getCustomView();
                        if (tab.getPosition() == position) {
                            customView.setTextSize(homeTopTab.activeSize);
                            customView.setTypeface(Typeface.DEFAULT_BOLD);
                        } else {
                            customView.setTextSize(homeTopTab.normalSize);
                            customView.setTypeface(Typeface.DEFAULT);
                        }
                    }
                }
            };

    @Override
    public void initData() {
        super.initData();
        viewPager = binding.viewPager;
        tabLayout = binding.tabLayout;
        homeTopTab = AppConfig.getsHomeTopTabConfig();

        // The list must be filled before the adapter is set, because getItemCount and
        // createTabView read it. Tab positions index this filtered list, not the full config list.
        tabs = new ArrayList<>();
        for (HomeTopTab.Tabs bean : homeTopTab.tabs) {
            if (bean.enable) {
                tabs.add(bean);
            }
        }

        // -1 is ViewPager2's OFFSCREEN_PAGE_LIMIT_DEFAULT, which leaves offscreen page caching to
        // the RecyclerView default.
        viewPager.setOffscreenPageLimit(-1);
        viewPager.setAdapter(
                new FragmentStateAdapter(this) {
                    @Override
                    public Fragment createFragment(int position) {
                        return getFragmentAt(position);
                    }

                    @Override
                    public int getItemCount() {
                        return tabs.size();
                    }
                });

        tabLayout.setTabGravity(homeTopTab.tabGravity);
        // attach must follow setAdapter, because TabLayoutMediator throws IllegalStateException if
        // the ViewPager2 has no adapter. With autoRefresh set to true, the tabs are rebuilt when
        // the adapter's data changes.
        tabLayoutMediator =
                new TabLayoutMediator(tabLayout, viewPager, true,
                        new TabLayoutMediator.TabConfigurationStrategy() {
                            @Override
                            public void onConfigureTab(TabLayout.Tab tab, int position) {
                                tab.setCustomView(createTabView(position));
                            }
                        });
        tabLayoutMediator.attach();
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        // Posting delays the jump to the configured starting tab until after the pager's pending
        // layout; select is an index into the filtered tabs list.
        viewPager.post(this::initBinding);
    }

    private void initBinding() {
        viewPager.setCurrentItem(homeTopTab.select, false);
    }

    private View createTabView(int position) {
        TextView tabText = new TextView(getContext());
        // ColorStateList uses the first state set that matches. A selected tab gets activeColor,
        // and the empty set matches everything else, which gets normalColor. Color.parseColor
        // throws IllegalArgumentException for a colour string it cannot parse.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{}
        };
        int[] colors = new int[]{
                Color.parseColor(homeTopTab.activeColor),
                Color.parseColor(homeTopTab.normalColor)
        };
        tabText.setTextColor(new ColorStateList(states, colors));
        tabText.setText(tabs.get(position).title);
        tabText.setTextSize(homeTopTab.normalSize);
        return tabText;
    }

    /**
     * The enabled tab's tag at the same position is passed to the page as its feed type.
     */
    public Fragment getFragmentAt(int index) {
        switch (index) {
            case 0:
                return HomeTopFragment.newInstance(tabs.get(index).tag);
            case 1:
                return DoubleTeachFragment.newInstance(tabs.get(index).tag);
            default:
                return null;
        }
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The pages live in the child fragment manager because the adapter was built from this
        // fragment. Only the first added and visible child is notified; the loop stops there.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment.isAdded() && fragment.isVisible()) {
                fragment.onHiddenChanged(hidden);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // The mediator and the callback are released before super.onDestroy.
        tabLayoutMediator.detach();
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        super.onDestroy();
    }

    @Override
    public int getLayoutId(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.home_fragment;
    }

    @Override
    public int getVariableId() {
        return 9;
    }
}
