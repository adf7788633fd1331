/*
 * Covers how push messages are stored per user and how the push switch decides whether push
 * starts. Each test begins with consent given in the @Before method and then calls initJPush; push
 * storage keeps the uid only after push has started, which the second test uses to tell whether
 * initJPush started it. The first test saves messages dated whole days back, reads a page back,
 * and follows the unread count through markRead, a re-save of the same id, and a change of user.
 */
package com.obdera.g12emobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obdera.dljpush.PushManager;
import com.obdera.dljpush.model.PushMessage;
import com.obdera.dljpush.preference.PushPreference;
import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.app.push.PushStore;
import com.obdera.g12emobile.utils.PushUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Push messages kept in jmesssage.db/jpush_message, and the push switch/stop state in PushStore. */
@RunWith(RobolectricTestRunner.class)
public class PushStorageTest {
    private ModelApplication app;

    @Before
    public void consent() {
        app = (ModelApplication) RuntimeEnvironment.getApplication();
        Harness.consentGiven();
    }

    @Test
    public void savedMessagesReadBackNewestFirstAndMarkReadDropsTheUnreadCount() {
        PushStore.getInstance().setPushStatus(true);
        app.initJPush();
        PushManager push = PushManager.getInstance();
        push.setUid("30001");
        push.saveMessage(message("m1", "open_url", 2));
        push.saveMessage(message("m2", "open_url", 1));
        push.saveMessage(message("m3", "command_action_update", 0)); // a command, not a message
        // m2 is one day old and m1 two, so newest first gives m2 then m1; m3 is absent from the
        // list.
        assertEquals(Arrays.asList("m2", "m1"), ids(push.getMessages("0", "30")));
        assertEquals(2, PushUtils.countUnreadMessages());

        push.markRead("m2");
        assertEquals(1, PushUtils.countUnreadMessages());
        // the server list comes again with every message unread: a read one stays read
        push.saveMessage(message("m2", "open_url", 1));
        // Saving m2 again after markRead keeps the count at 1, so the save must not overwrite the
        // stored read flag.
        assertEquals(1, PushUtils.countUnreadMessages());
        assertEquals(1, push.getMessages("0", "30").get(0).getIsRead());

        push.setUid("30002"); // another user sees none of them
        assertTrue(push.getMessages("0", "30").isEmpty());
        assertEquals(0, PushUtils.countUnreadMessages());
    }

    @Test
    public void pushSwitchDecidesWhetherPushStartsAndStopFollowsTheNotificationState() {
        PushStore store = PushStore.getInstance();
        store.setPushStatus(false);
        app.initJPush();
        PushManager.getInstance().setUid("30003");
        assertEquals("", PushPreference.getInstance().getJpushUid()); // switched off: push never started

        store.setPushStatus(true);
        // The switch is turned on and push resumed before initJPush, so this time the start is not
        // held back.
        store.resumePush();
        app.initJPush();
        PushManager.getInstance().setUid("30003");
        assertEquals("30003", PushPreference.getInstance().getJpushUid());
        // no notification permission is reported here, so the running push is stopped
        assertTrue(store.isPushOn());
        assertTrue(store.isPushStopped());
    }

    private static PushMessage message(String id, String action, int daysAgo) {
        PushMessage message = new PushMessage();
        message.setPushID(id);
        message.setAction(action);
        message.setPushTitle("title " + id);
        // The date is cut to the minute, so messages whole days apart sort cleanly; daysAgo 2
        // subtracts 172800000 ms, computed as a long so the product cannot overflow an int.
        message.setPushDate(new SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(new Date(System.currentTimeMillis() - daysAgo * 86400000L)));
        return message;
    }

    private static List<String> ids(List<PushMessage> messages) {
        List<String> ids = new ArrayList<>();
        for (PushMessage message : messages) {
            ids.add(message.getPushID());
        }
        return ids;
    }
}
