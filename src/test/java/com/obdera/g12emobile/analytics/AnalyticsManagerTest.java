/*
 * Drives the app's event tracking end to end: a login and the main screen produce events, which
 * are written to the local event table and sent to the collector only once 50 are stored.
 * runTracker advances only the looper of the thread named TrackHandler01, so stored and sent
 * counts can be checked at fixed simulated times. trackUntil50 tops the table up with
 * resource_view events, counting from what is already stored. The second test marks the backend's
 * collector as down and checks that the batch stays in the table until a later upload attempt
 * succeeds.
 */
package com.obdera.g12emobile.analytics;

import static com.obdera.g12emobile.login.LoginScreens.awaitCalls;
import static com.obdera.g12emobile.login.LoginScreens.open;
import static com.obdera.g12emobile.login.LoginScreens.openPasswordLogin;
import static com.obdera.g12emobile.login.LoginScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.obdera.analytics.TrackApi;
import com.obdera.analytics.storage.EventDbManager;
import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.app.ui.activity.MainActivity;
import com.obdera.g12emobile.app.user.UserSession2;

import g12e.backend.State;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;

/** The app's own event tracking: events wait in cdel_track_data until 50 are stored, then go to the collector. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void loginAndScreenEventsReachTheCollectorOnceFiftyAreStoredAndLeaveTheTable() {
        Activity passwordLogin = openPasswordLogin();
        signIn(passwordLogin, "teacher01", "Teach@2024");
        open(MainActivity.class);
        awaitCalls("/bdp/get/uuid", 1);
        // written to the table a second after the last event; fewer than 50 are not sent
        runTracker(Duration.ofSeconds(2));
        int stored = EventDbManager.getInstance(app).getEventCount();
        // Events in the table with no collect call yet shows that the batch threshold has not been
        // reached.
        assertTrue(stored > 0 && Harness.backend().calls("/v2/collect").isEmpty());

        // Adds 50 minus stored events, so the table reaches exactly 50; if stored is already 50 or
        // more, the loop adds none.
        trackUntil50(stored);
        runTracker(Duration.ofSeconds(2));
        List<JsonObject> sent = Harness.backend().state().trackedEvents;
        assertEquals(50, sent.size());
        // An empty table after the send shows that sent events are deleted, not just flagged.
        assertEquals(0, EventDbManager.getInstance(app).getEventCount());
        JsonObject signUp = find(sent, "$SignUp");
        assertEquals("10001", signUp.get("uid").getAsString());
        assertEquals("$AppStart", sent.get(0).get("event").getAsString());
        // the uuid cookie's trackPage marks the events after it
        assertEquals(UserSession2.getInstance().getUuid(), sent.get(49).get("bdp_uuid").getAsString());
    }

    @Test
    public void eventsStayQueuedWhileTheCollectorIsDownAndGoOnTheRetry() {
        State server = Harness.backend().state();
        server.collectDown = true;
        // One event is stored first, so trackUntil50(1) adds the other 49 to reach 50.
        AnalyticsManager.getInstance().trackEvent("10001", true);
        trackUntil50(1);
        runTracker(Duration.ofSeconds(2));
        // Exactly one collect attempt was made and it failed, so all 50 events must still be in
        // the table.
        assertEquals(1, Harness.backend().calls("/v2/collect").size());
        assertEquals(50, EventDbManager.getInstance(app).getEventCount());

        server.collectDown = false;
        // the report is tried again after the upload interval (15 s)
        runTracker(Duration.ofSeconds(15));
        assertEquals(50, server.trackedEvents.size());
        assertEquals(0, EventDbManager.getInstance(app).getEventCount());
    }

    private void trackUntil50(int stored) {
        for (int i = stored; i < 50; i++) {
            TrackApi.getInstance(app).trackCode("resource_view", new JSONObject());
        }
    }

    /** Runs what falls due on the tracker's thread (TrackScheduler) within this time. */
    private static void runTracker(Duration time) {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Only this thread's looper is advanced; the main looper and any others keep their
            // time.
            if (looper.getThread().getName().equals("TrackHandler01")) {
                shadowOf(looper).idleFor(time);
            }
        }
    }

    private static JsonObject find(List<JsonObject> events, String name) {
        for (JsonObject event : events) {
            if (event.get("event").getAsString().equals(name)) {
                return event;
            }
        }
        // Fails the test instead of returning null when no event of that name was sent.
        throw new AssertionError(name + " not sent");
    }
}
