/*
 * Opens MineResAndFavActivity from the Mine tab's resource count and from its favourite count. It
 * reads the titles of the rows in whichever page is visible. On the resource screen, tapping
 * another status tab changes the list. On the favourite screen, a row selected in edit mode is
 * deleted, and the result is checked both on the list and in the backend's favourites for user
 * 10001. The second test loads past the last page and expects the two resources to stay listed.
 */
package com.obdera.g12emobile.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.databinding.MineFragmentBinding;
import com.obdera.g12emobile.mine.myresandfav.view.activities.MineResAndFavActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import g12e.backend.ResourceRoutes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My resources listed by status, my favourites by type; a batch remove drops exactly the chosen ones. */
@RunWith(RobolectricTestRunner.class)
public class MineResAndFavTest {

    @Test
    public void tabsListByStatusOrTypeAndBatchRemoveDropsExactlyTheChosen() {
        Harness.savedPasswordLogin();
        MineFragmentBinding mine = MineTab.open();
        MineResAndFavActivity res = MineTab.tapTo(mine.resourceCountText, MineResAndFavActivity.class);
        assertEquals(Arrays.asList("函数图像微课", "课堂练习讲解音频"), titles(shown(res)));
        // Tapping the 已撤回 status tab replaces the list with the single resource that has that
        // status.
        Harness.text(res.getWindow().getDecorView(), "已撤回").performClick();
        Harness.settle();
        assertEquals(Arrays.asList("单元测试卷"), titles(shown(res)));

        // This second activity is built from the favourite count's intent and opens on the
        // favourites list.
        MineResAndFavActivity fav = MineTab.tapTo(mine.favoriteCountText, MineResAndFavActivity.class);
        assertEquals(Arrays.asList("名师示范课：相似三角形", "几何辅助线技巧"), titles(shown(fav)));
        fav.findViewById(R.id.tv_edit).performClick();
        RecyclerView list = shown(fav).getView().findViewById(R.id.rv_list);
        // The layout after edit mode makes holder 1 and its check image available.
        Harness.layout(fav);
        // Position 1 is the second favourite, so deleting it must leave only r-4001 on the
        // backend.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_check).performClick();
        shown(fav).getView().findViewById(R.id.tv_del).performClick();
        Harness.settle();

        List<String> left = new ArrayList<>();
        for (JsonObject row : ResourceRoutes.favourites(Harness.backend().state(), "10001")) {
            left.add(row.get("rscID").getAsString());
        }
        assertEquals(Arrays.asList("r-4001"), left);
        assertEquals(Arrays.asList("名师示范课：相似三角形"), titles(shown(fav)));
    }

    /** Pulling up past the last page keeps the resources already listed. */
    @Test
    public void loadingMorePastTheLastPageKeepsTheList() {
        Harness.savedPasswordLogin();
        MineResAndFavActivity res = MineTab.tapTo(MineTab.open().resourceCountText, MineResAndFavActivity.class);
        // assertTrue checks that load-more really started, so the unchanged list afterwards shows
        // that the extra load keeps the rows already listed.
        assertTrue(((SmartRefreshLayout) shown(res).getView().findViewById(R.id.srl_list_root_layout)).autoLoadMore());
        Harness.settle();
        assertEquals(Arrays.asList("函数图像微课", "课堂练习讲解音频"), titles(shown(res)));
    }

    /** The page of the tab on screen. */
    private static Fragment shown(MineResAndFavActivity activity) {
        // The activity is laid out first so that the visible page's views and rows exist.
        Harness.layout(activity);
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // getUserVisibleHint marks the page being shown, and the first page that matches is
            // returned.
            if (page.getUserVisibleHint()) {
                return page;
            }
        }
        throw new AssertionError("no page shown");
    }

    private static List<String> titles(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.rv_list);
        List<String> titles = new ArrayList<>();
        // Only laid-out children are read, which is why shown lays the activity out first.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_rsc_title)).getText().toString());
        }
        return titles;
    }
}
