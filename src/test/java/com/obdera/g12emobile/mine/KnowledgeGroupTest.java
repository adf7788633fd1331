/*
 * Exercises the knowledge-group list and one group's video list against backend state for user
 * 10001, which starts with two groups. openGroups logs in, builds MineKnowladgeActivity, settles
 * its requests and lays out its list so that view holders exist. The delete tests enter edit mode,
 * select one row or every row, and tap delete. They then compare the adapter count with the groups
 * left on the backend. The video test opens the first group, moves a row, deletes one video, and
 * reopens the group to show the deletion came from the backend, not only from the screen.
 */
package com.obdera.g12emobile.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.databinding.ItemKnowledgeVideoInfoBinding;
import com.obdera.g12emobile.databinding.ItemVideoKnowledgePointBinding;
import com.obdera.g12emobile.mine.myresandfav.view.activities.MineKnowladgeActivity;
import com.obdera.g12emobile.mine.myresandfav.view.activities.MyKnowledgeVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My knowledge groups from the stand-in; deleting one group removes only that group; a group's videos. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeGroupTest {

    @Test
    public void deletingAGroupRemovesOnlyThatGroup() {
        MineKnowladgeActivity activity = openGroups();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // The backend holds two groups for this user.
        assertEquals(2, list.getAdapter().getItemCount());

        activity.findViewById(R.id.tv_edit).performClick();
        // The list is laid out after edit mode is entered, so the row holders and their check
        // images are current before one is tapped.
        Harness.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_check).performClick();
        Harness.settle();
        activity.findViewById(R.id.tv_del).performClick();
        Harness.settle();
        Harness.layout(list);

        // One selected group leads to one delete call.
        assertEquals(1, Harness.backend().calls("/resource/user-group/del/groups").size());
        List<?> left = g12e.backend.MineRoutesAccess.groups(Harness.backend().state(), "10001");
        assertEquals(1, left.size());
        assertEquals(1, list.getAdapter().getItemCount());
        // The row that remains is the second group, which shows the first group was the one
        // removed.
        assertEquals("几何证明", ((android.widget.TextView) list.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_rsc_title)).getText().toString());
    }

    @Test
    public void deletingEveryGroupEmptiesTheList() {
        MineKnowladgeActivity activity = openGroups();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        activity.findViewById(R.id.tv_edit).performClick();
        // Check-all selects every row, so a single delete empties both the backend's group list
        // and the adapter.
        activity.findViewById(R.id.tv_check_all).performClick();
        activity.findViewById(R.id.tv_del).performClick();
        Harness.settle();
        Harness.layout(list);

        assertEquals(0, g12e.backend.MineRoutesAccess.groups(Harness.backend().state(), "10001").size());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** A group opens on its videos, one row each, which move down and are deleted on the stand-in. */
    @Test
    public void aGroupsVideosShowAsRowsThatCanBeSortedAndDeleted() {
        MineKnowladgeActivity groups = openGroups();
        RecyclerView groupList = groups.findViewById(R.id.rv_list);
        // Tapping the first group asks for MyKnowledgeVideoActivity, and Harness.follow starts the
        // screen that was asked for.
        groupList.findViewHolderForAdapterPosition(0).itemView.performClick();
        MyKnowledgeVideoActivity videos = (MyKnowledgeVideoActivity) Harness.follow(groups);
        Harness.layout(videos);
        // The first RecyclerView in the window holds a header at child 0, then one row per video.
        RecyclerView list = Harness.nth(videos.getWindow().getDecorView(), RecyclerView.class, 0);
        assertEquals(Arrays.asList("配方法", "公式法"), partNames(list));

        // point(list, 1) is the first video row because child 0 is the header; its select image
        // moves it down, so the two names swap.
        point(list, 1).selectImage.performClick();
        Harness.settle();
        Harness.layout(videos);
        assertEquals(Arrays.asList("公式法", "配方法"), partNames(list));

        // the edit and select taps drop a tap within a second of the app's start
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // The action text in the header row turns on editing for the video rows.
        DataBindingUtil.<ItemKnowledgeVideoInfoBinding>getBinding(list.getChildAt(0)).actionTextView.performClick();
        // After the move, child 2 is 配方法, and tapping its icon selects it for deletion.
        point(list, 2).iconImage.performClick();
        videos.findViewById(R.id.tv_del).performClick();
        Harness.settle();
        Harness.layout(videos);
        assertEquals(Arrays.asList("公式法"), partNames(list));
        // Reopening the same group loads its videos again, so a single remaining name confirms
        // that the delete reached the backend.
        groupList.findViewHolderForAdapterPosition(0).itemView.performClick();
        MyKnowledgeVideoActivity reopened = (MyKnowledgeVideoActivity) Harness.follow(groups);
        Harness.layout(reopened);
        assertEquals(Arrays.asList("公式法"), partNames(Harness.nth(reopened.getWindow().getDecorView(), RecyclerView.class, 0)));
    }

    /** Teacher 10001 logged in, on the knowledge groups screen with its list laid out. */
    private static MineKnowladgeActivity openGroups() {
        Harness.savedPasswordLogin();
        MineKnowladgeActivity groups = Robolectric.buildActivity(MineKnowladgeActivity.class).setup().get();
        Harness.settle();
        // Laying out the list creates its view holders; without this step,
        // findViewHolderForAdapterPosition finds nothing.
        Harness.layout((View) groups.findViewById(R.id.rv_list));
        return groups;
    }

    private static ItemVideoKnowledgePointBinding point(RecyclerView list, int row) {
        // The row index counts on-screen children, not adapter positions, so the header row is
        // included in the count.
        return DataBindingUtil.getBinding(list.getChildAt(row));
    }

    /** The part names of the rows on screen below the header. */
    private static List<String> partNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // The loop starts at child 1 to skip the header row.
        for (int row = 1; row < list.getChildCount(); row++) {
            names.add(point(list, row).partNameText.getText().toString());
        }
        return names;
    }

}
