/*
 * Runs real downloads from the test backend through the app's download classes and collects the
 * DownloadEvent objects they post on EventBus under tag "0". Before each test, external storage is
 * mounted, free space is registered for the default download path, and this test subscribes.
 * start() repeats the app's own pre-checks, queues the task, and then creates the service the app
 * asked to start, because Robolectric only records started services and does not run them.
 * awaitFinalEvent polls until an event with what 8 or -1 arrives, the two values these tests treat
 * as finished and failed.
 */
package com.obdera.g12emobile.app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import com.obdera.dldownload.download.path.DownloadPath;
import com.obdera.dldownload.download.path.DownloadPathHelper;
import com.obdera.download.util.DownloadUrlParser;
import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.app.download.core.DownloadHelper;
import com.obdera.g12emobile.app.download.core.entity.DownloadTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import g12e.backend.AttachmentRoutes;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The download engine: DownloadHelper → DownloadManager → DownloadExecutor → DownloadCenterService → events. */
@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {

    private static final String HANDOUT = "/files/research/handout.pdf";

    private final List<DownloadEvent> events = new ArrayList<>();
    /**
     * Target folder under the download root; the tests look for both the file and its .tmp there.
     */
    private final String dir = DownloadPath.getRootPath() + "/DataFree/researchPlatform";

    @Subscriber(tag = "0")
    public void onEvent(DownloadEvent event) {
        events.add(event);
    }

    @Before
    public void mountedCardWithSpace() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers the default path with 1000000 blocks, of which 500000 are free and available,
        // so space queries on it report room.
        ShadowStatFs.registerStats(DownloadPathHelper.getDefaultPath(), 1000000, 500000, 500000);
        EventBus.getDefault().register(this);
    }

    @Test
    public void downloadsTheAttachmentUnderDataFreeWithProgress() throws Exception {
        DownloadTask task = start(HANDOUT, "handout.pdf");

        assertEquals(8, awaitFinalEvent().what);
        // At least one event with what 5 must have arrived alongside the final one.
        assertTrue(events.stream().anyMatch(e -> e.what == 5));
        assertArrayEquals(AttachmentRoutes.bytes(Harness.backend().state(), HANDOUT),
                Files.readAllBytes(new File(dir, "handout.pdf").toPath()));
        assertTrue(DownloadHelper.isDownloaded(task));
        // No .tmp file may be left over once the download is complete under its own name.
        assertFalse(new File(dir, "handout.pdf.tmp").exists());
    }

    @Test
    public void aFailedDownloadReportsTheErrorState() {
        DownloadTask task = start("/files/research/missing.pdf", "missing.pdf");

        DownloadEvent failed = awaitFinalEvent();
        assertEquals(-1, failed.what);
        assertEquals(1010, failed.arg);
        assertEquals(4, task.getDownloadStatus());
        assertFalse(DownloadHelper.isDownloaded(task));
    }

    /** The request AbstractDownloader sends for an address keeps the address's query through a collection. */
    @Test
    public void aDownloadRequestKeepsItsQueryThroughAGarbageCollection() {
        String url = Harness.backend().url() + HANDOUT + "?uid=u1&type=2";
        Map<String, Object> query = DownloadUrlParser.createDownloadRequest(url).getQueryMap();
        System.gc();
        assertEquals(2, query.size());
        assertEquals("u1", query.get("uid"));
    }

    /** As PreviewActivity does: the checks, then startTask; the system runs the service it asked for. */
    private DownloadTask start(String path, String name) {
        Application app = RuntimeEnvironment.getApplication();
        DownloadTask task = DownloadHelper.createTask(Harness.backend().url() + path, dir, name);
        assertTrue(DownloadUtils.DownloadChecker.checkNetwork(app));
        assertTrue(DownloadUtils.DownloadChecker.checkStoragePath());
        DownloadHelper.startTask(task);
        // getNextStartedService returns the intent that startTask sent; building and creating the
        // service from that intent runs DownloadCenterService as the system would.
        Robolectric.buildService(DownloadCenterService.class, shadowOf(app).getNextStartedService()).create();
        return task;
    }

    private DownloadEvent awaitFinalEvent() {
        // Caps the wait at 20 seconds of real time because the transfer runs on other threads;
        // each pass idles the main looper so that events posted to it are delivered.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Each pass scans every event received so far, and the first one with what 8 or -1 is
            // returned.
            for (DownloadEvent event : events) {
                if (event.what == 8 || event.what == -1) {
                    return event;
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Rethrown unchecked so the helper needs no throws clause.
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("no final download event; got " + events.size() + " events");
    }
}
