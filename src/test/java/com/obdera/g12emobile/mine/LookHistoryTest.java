/*
 * Opens the watch history from the Mine tab for the saved login and reads each row back as its
 * header id, header text and title. The first page holds seven entries, and autoLoadMore on the
 * screen's SmartRefreshLayout appends the eighth. Tapping a row is expected to ask for
 * VideoResourceActivity with that row's resource id, and the first ImageButton finishes the
 * screen.
 */
package com.obdera.g12emobile.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.mine.lookhistory.HistoryArrayHeadersAdapter;
import com.obdera.g12emobile.mine.lookhistory.LookHistoryActivity;
import com.obdera.g12emobile.resource.ui.VideoResourceActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Mine tab's history row opens the watch history from the stand-in, grouped by day, a page at a time, newest first; its back button closes it. */
@RunWith(RobolectricTestRunner.class)
public class LookHistoryTest {

    @Test
    public void historyIsGroupedByDayAndARowOpensItsVideo() {
        Harness.savedPasswordLogin();
        LookHistoryActivity history = MineTab.tapTo(MineTab.open().statusBarView, LookHistoryActivity.class);
        RecyclerView list = Harness.nth(history.getWindow().getDecorView(), RecyclerView.class, 0);
        // a page of seven, newest first; loading more brings the older rest
        List<String> firstPage = Arrays.asList("1 2024-03-09 一元二次方程的解法", "1 2024-03-09 勾股定理的证明", "2 2024-03-08 三角形的内角和",
                "3 2024-03-07 平行四边形的性质", "4 2024-03-06 轴对称图形", "5 2024-03-05 分式方程的应用", "6 2024-03-04 整式的乘法");
        // Rows from the same day share a header id: both 2024-03-09 entries carry id 1, and the
        // next day gets id 2.
        assertEquals(firstPage, rows(list));
        // Loading more appends the older entry after the first seven, which stay in place.
        Harness.nth(history.getWindow().getDecorView(), SmartRefreshLayout.class, 0).autoLoadMore();
        Harness.settle();
        Harness.layout(history);
        List<String> all = new ArrayList<>(firstPage);
        all.add("7 2024-03-01 数据的收集与整理");
        assertEquals(all, rows(list));

        // Adapter position 3 is the fourth row, the 2024-03-07 entry, and its resource id is
        // expected in the rscID extra as r-2003.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent video = Harness.nextStarted();
        assertEquals(VideoResourceActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("r-2003", video.getStringExtra("rscID"));

        // The first ImageButton in the window is the back button.
        Harness.nth(history.getWindow().getDecorView(), ImageButton.class, 0).performClick();
        Harness.settle();
        assertTrue(history.isFinishing());
    }

    /** Each row as its day's header id, the header's text and the row's title. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        HistoryArrayHeadersAdapter adapter = (HistoryArrayHeadersAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new header holder is built and bound for each position, so the header text for row
            // i is read from the adapter itself, not from the screen.
            RecyclerView.ViewHolder header = adapter.onCreateHeaderViewHolder(list);
            adapter.onBindHeaderViewHolder(header, i);
            TextView title = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_rsc_title);
            // For the first row this gives "1 2024-03-09 一元二次方程的解法".
            rows.add(adapter.getHeaderId(i) + " " + ((TextView) header.itemView).getText() + " " + title.getText());
        }
        return rows;
    }
}
