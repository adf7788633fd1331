/*
 * Starts MainActivity with consent given and checks that each bottom-navigation tap leaves exactly
 * one visible child fragment of the nav host, of the class expected for that tab. tap finds the
 * menu item by its title, clicks the view that has the item's id, and then settles pending work.
 * shownTab fails unless exactly one tab fragment is visible. For the MineFragment tab, the test
 * also reads the nickname text through the fragment's data binding.
 */
package com.obdera.g12emobile.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.Menu;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.databinding.MineFragmentBinding;
import com.obdera.g12emobile.home.ui.fragment.HomeFragment;
import com.obdera.g12emobile.mine.minehome.MineFragment;
import com.obdera.g12emobile.teachandresearch.ui.ResearchPlatformFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The main screen: the bottom bar built from the destination config opens each tab's data-bound fragment. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnHomeAndEachTabShowsItsFragment() {
        Harness.consentGiven();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.settle();
        assertEquals(HomeFragment.class, shownTab(activity).getClass());

        tap(activity, "在线教研");
        assertEquals(ResearchPlatformFragment.class, shownTab(activity).getClass());
        tap(activity, "我的");
        Fragment mine = shownTab(activity);
        assertEquals(MineFragment.class, mine.getClass());
        // logged out: the bound nickname row offers 登录
        assertEquals("登录", ((MineFragmentBinding) DataBindingUtil.getBinding(mine.getView())).nickNameText.getText().toString());
        tap(activity, "首页");
        assertEquals(HomeFragment.class, shownTab(activity).getClass());
    }

    private static void tap(MainActivity activity, String title) {
        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // contentEquals compares the String with the title as a CharSequence, which need not
            // be a String.
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                // Clicking the item's view by its id goes through the bar's own click handling; a
                // title that matches no item clicks nothing, and the next assertion catches it.
                activity.findViewById(menu.getItem(i).getItemId()).performClick();
            }
        }
        Harness.settle();
    }

    /** The one tab fragment on screen (the others are hidden, not removed). */
    private static Fragment shownTab(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        List<Fragment> shown = new ArrayList<>();
        for (Fragment tab : host.getChildFragmentManager().getFragments()) {
            if (tab.isVisible()) {
                shown.add(tab);
            }
        }
        // Fails if a tab switch leaves two fragments visible or none.
        assertEquals(1, shown.size());
        return shown.get(0);
    }
}
