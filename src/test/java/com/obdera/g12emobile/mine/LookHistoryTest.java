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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J24: the Mine tab's history row opens the watch history from the stand-in, grouped by day; its back button closes it. */
@RunWith(RobolectricTestRunner.class)
public class LookHistoryTest {

    @Test
    public void historyIsGroupedByDayAndARowOpensItsVideo() {
        Harness.savedPasswordLogin();
        LookHistoryActivity history = MineTab.tapTo(MineTab.open().statusBarView, LookHistoryActivity.class);
        RecyclerView list = Harness.nth(history.getWindow().getDecorView(), RecyclerView.class, 0);

        List<String> rows = new ArrayList<>();
        HistoryArrayHeadersAdapter adapter = (HistoryArrayHeadersAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder header = adapter.onCreateHeaderViewHolder(list);
            adapter.onBindHeaderViewHolder(header, i);
            TextView title = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_rsc_title);
            rows.add(adapter.getHeaderId(i) + " " + ((TextView) header.itemView).getText() + " " + title.getText());
        }
        assertEquals(Arrays.asList("1 2024-03-09 一元二次方程的解法", "1 2024-03-09 勾股定理的证明", "2 2024-03-07 平行四边形的性质"), rows);

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent video = Harness.nextStarted();
        assertEquals(VideoResourceActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("r-2003", video.getStringExtra("rscID"));

        Harness.nth(history.getWindow().getDecorView(), ImageButton.class, 0).performClick();
        Harness.settle();
        assertTrue(history.isFinishing());
    }
}
