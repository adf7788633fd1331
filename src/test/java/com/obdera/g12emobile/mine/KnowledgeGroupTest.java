package com.obdera.g12emobile.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.mine.myresandfav.view.activities.MineKnowladgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J23: my knowledge groups from the stand-in; deleting one group removes only that group. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeGroupTest {

    @Test
    public void deletingAGroupRemovesOnlyThatGroup() {
        Harness.savedPasswordLogin();
        MineKnowladgeActivity activity = Robolectric.buildActivity(MineKnowladgeActivity.class).setup().get();
        Harness.settle();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        Harness.layout(list);
        assertEquals(2, list.getAdapter().getItemCount());

        activity.findViewById(R.id.tv_edit).performClick();
        Harness.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_check).performClick();
        activity.findViewById(R.id.tv_del).performClick();
        Harness.settle();
        Harness.layout(list);

        assertEquals(1, Harness.backend().calls("/resource/user-group/del/groups").size());
        List<?> left = g12e.backend.MineRoutesAccess.groups(Harness.backend().state(), "10001");
        assertEquals(1, left.size());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("几何证明", ((android.widget.TextView) list.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_rsc_title)).getText().toString());
    }

}
