/*
 * Launches the app with a saved login, opens the message list from Home and checks one set of
 * messages three ways. They are checked in PushManager's store, through PushUtils' unread count
 * and through the list adapter. A tap must open the message page and lower the unread count, and a
 * refresh must keep that read state. The flow then logs out and signs in a second account, and
 * checks that the next list request carries that account's user number and lists nothing. row lays
 * out the list before fetching a holder, and ids reduces messages to their push IDs.
 */
package com.obdera.g12emobile.mine.myresandfav.view.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.dljpush.PushManager;
import com.obdera.dljpush.model.PushMessage;
import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.WebActivity;
import com.obdera.g12emobile.databinding.HomeFragmentBinding;
import com.obdera.g12emobile.login.LoginScreens;
import com.obdera.g12emobile.login.utils.LoginHelper;
import com.obdera.g12emobile.login.view.activities.LoginBindActivity;
import com.obdera.g12emobile.utils.PushUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import g12e.backend.Call;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The server's messages are kept in jpush_message under the logged-in user and listed from
 * there; a tap reads one and opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    @Config(application = Harness.RelaunchWithSavedLogin.class)
    public void aRelaunchShowsTheUsersMessagesOnTheFirstOpenATapReadsOneAndAnotherAccountSeesNone() throws Exception {
        Activity main = Harness.launch();
        Thread.sleep(500); // ClickFilter drops a tap that comes too soon
        ((HomeFragmentBinding) DataBindingUtil.findBinding(main.findViewById(R.id.tab_layout))).ivBack.performClick();
        MessageActivity screen = (MessageActivity) Harness.follow(main);
        RecyclerView list = screen.findViewById(R.id.rv_list);
        SmartRefreshLayout refresh = screen.findViewById(R.id.srl_list_root_layout);
        // p1003 is a CAU_ASK message, which the store drops
        assertEquals(Arrays.asList("p1001", "p1002"), ids(PushManager.getInstance().getMessages("0", "30")));
        // The list shows the same two messages the store holds.
        assertEquals(2, list.getAdapter().getItemCount());
        // Both messages start unread.
        assertEquals(2, PushUtils.countUnreadMessages());

        // Tapping row 0 opens that message's page in WebActivity and marks it read, so the unread
        // count drops from 2 to 1.
        row(list, 0).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Harness.backend().url() + "/pages/messages/p1001.html", page.getStringExtra("Url"));
        assertEquals(1, PushUtils.countUnreadMessages());

        // a refresh lists the page again in place of the old rows; the read one stays read
        refresh.autoRefresh();
        Harness.settle();
        assertEquals(2, list.getAdapter().getItemCount());
        // The read row hides its reminder dot with INVISIBLE, while the unread row keeps it
        // VISIBLE.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.jpush_msg_remind).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.jpush_msg_remind).getVisibility());

        // log out, and teacher02, who has no messages on the server, logs in
        LoginHelper.logout();
        LoginScreens.signIn(LoginScreens.openPasswordLogin(), "teacher02", "Class#2024");
        LoginScreens.started(LoginBindActivity.class); // no phone bound yet
        // A plain host activity starts MessageActivity directly, leaving the second account's
        // login screens aside.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        other.startActivity(new Intent(other, MessageActivity.class));
        RecyclerView none = ((MessageActivity) Harness.follow(other)).findViewById(R.id.rv_list);
        List<Call> calls = Harness.backend().calls("/interface/g12e/msg/getPushMsgList");
        // The latest list request, not the first, must carry user "10002", so the query follows
        // the account now logged in.
        assertEquals("10002", calls.get(calls.size() - 1).text("userNo"));
        assertEquals(0, none.getAdapter().getItemCount());
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at 1080×1920 makes the RecyclerView bind holders. Without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> ids(List<PushMessage> messages) {
        // IDs are collected in the order the store returns them, so the comparison also checks
        // that order.
        List<String> ids = new ArrayList<>();
        for (PushMessage message : messages) {
            ids.add(message.getPushID());
        }
        return ids;
    }
}
