package com.obdera.accmobile.httpcapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.obdera.accmobile.httpcapture.activity.HttpCaptureHomeActivity;
import com.obdera.accmobile.httpcapture.core.CaptureStore;
import com.obdera.accmobile.httpcapture.util.CaptureSwitch;
import com.obdera.accmobile.httpcapture.widget.overlay.FloatingWindow;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.framework.request.provider.RequestProvider;
import com.obdera.g12emobile.Harness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.util.Collections;

/** With capture on, a Volley request the app sends shows up in the capture list, its detail and JSON view. */
@RunWith(RobolectricTestRunner.class)
public class HttpCaptureTest {

    /**
     * Set by either callback, success or error; the wait loop polls it until it is no longer null.
     */
    private String answer;

    @After
    public void captureOff() {
        CaptureSwitch.setEnabled(false);
    }

    /** Overlays allowed on the system's settings page: back on the screen, ticking the box shows the window. */
    @Test
    public void overlaysAllowedWhileAwayShowTheWindowWhenTheBoxIsTicked() {
        // Permission is denied while the screen starts, so it only becomes visible after the later
        // resume.
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<HttpCaptureHomeActivity> home = Robolectric.buildActivity(HttpCaptureHomeActivity.class).setup();
        ShadowSettings.setCanDrawOverlays(true);
        // Pausing and then resuming stands for coming back from the system settings page with the
        // permission now granted.
        home.pause().resume();

        ((CheckBox) home.get().findViewById(R.id.cb_debug_enter)).setChecked(true);
        // Runs the queued main-thread work so that the attachment check sees the window after any
        // posted steps.
        Harness.settle();
        assertTrue(FloatingWindow.getInstance(home.get()).labelView.isAttachedToWindow());
    }

    @Test
    public void volleyResponseShowsInCaptureListDetailAndJson() throws InterruptedException {
        // The capture store is shared between tests; clearing it makes the later item count of one
        // hold only this test's request.
        CaptureStore.getInstance().clear();
        ShadowSettings.setCanDrawOverlays(true);
        Activity home = Robolectric.buildActivity(HttpCaptureHomeActivity.class).setup().get();
        ((CheckBox) home.findViewById(R.id.cb_debug_enter)).setChecked(true);

        String url = AppConfig2.getInstance().getProperty("DOMAIN") + "/echo";
        new RequestProvider(Request.Method.POST, url, Collections.singletonMap("keyword", "capture")) {
            @Override
            public void showResult(String data) {
                answer = data;
            }

            @Override
            public void showError(String error) {
                answer = error;
            }
        }.sendRequest();
        // Waits up to 10 seconds for either callback, settling each round so that the response
        // delivered on the main looper can run.
        for (long end = System.currentTimeMillis() + 10000; answer == null && System.currentTimeMillis() < end; ) {
            Harness.settle();
        }
        // Exactly one recorded call rules out retries or duplicate sends.
        assertEquals(1, Harness.backend().calls("/echo").size());

        home.findViewById(R.id.tv_debug_requests).performClick();
        // Starts the list activity that the click asked for and returns it.
        Activity list = Harness.follow(home);
        RecyclerView requests = list.findViewById(R.id.debugRecyclerView);
        assertEquals(1, requests.getAdapter().getItemCount());
        // Child 0 is the only row, the captured request.
        TextView status = requests.getChildAt(0).findViewById(R.id.tv_status);
        assertEquals("200", status.getText().toString());
        assertEquals(url, ((TextView) requests.getChildAt(0).findViewById(R.id.tv_url)).getText().toString());

        requests.getChildAt(0).performClick();
        Activity detail = Harness.follow(list);
        assertEquals(url, ((TextView) detail.findViewById(R.id.tv_url)).getText().toString());
        // The detail shows both bodies pretty-printed, with a space after each colon, so a
        // contains check on a key and value pair works.
        assertTrue(((TextView) detail.findViewById(R.id.requestJson)).getText().toString().contains("\"keyword\": \"capture\""));
        assertTrue(((TextView) detail.findViewById(R.id.responseJson)).getText().toString().contains("\"success\": true"));

        // Tapping the response body opens the JSON viewer, which is checked for the method and the
        // request body of the whole record.
        detail.findViewById(R.id.responseJson).performClick();
        Activity json = Harness.follow(detail);
        String shown = ((TextView) json.findViewById(R.id.jsonView)).getText().toString();
        assertTrue(shown, shown.contains("\"method\": \"POST\"") && shown.contains("\"keyword\": \"capture\""));

        // a request committed on a network thread reaches the shown list on the main thread only
        Thread network = new Thread(() -> CaptureStore.getInstance().startRecord().setUrl(url).commit());
        network.start();
        network.join();
        // Still one right after join: the commit from the other thread has not yet reached the
        // adapter, which only changes on the main looper.
        assertEquals(1, requests.getAdapter().getItemCount());
        Harness.settle();
        // Once the looper has run, the posted update lands and the count becomes two.
        assertEquals(2, requests.getAdapter().getItemCount());
    }
}
