/*
 * Drives the research task screens end to end under Robolectric, from a theme's task row through
 * likes, comments, live rooms and attachment downloads. Each test reaches its row through taskRow,
 * then checks both the views and the backend state returned by live(). Download tests subscribe
 * this instance to the EventBus and collect DownloadEvent codes in events. runDownload polls that
 * list until an ending code arrives. The @Before method prepares mounted storage with free space
 * and empties the shared RoomClient join list, so join indexes start at zero in every test.
 */
package com.obdera.g12emobile.researchplatform;

import static com.obdera.g12emobile.Harness.follow;
import static com.obdera.g12emobile.teachandresearch.ResearchScreens.dialog;
import static com.obdera.g12emobile.teachandresearch.ResearchScreens.fragment;
import static com.obdera.g12emobile.teachandresearch.ResearchScreens.live;
import static com.obdera.g12emobile.teachandresearch.ResearchScreens.nth;
import static com.obdera.g12emobile.teachandresearch.ResearchScreens.rows;
import static com.obdera.g12emobile.teachandresearch.ResearchScreens.tap;
import static com.obdera.g12emobile.teachandresearch.ResearchScreens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.dldownload.download.path.DownloadPath;
import com.obdera.dldownload.download.path.DownloadPathHelper;
import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.download.DownloadCenterService;
import com.obdera.g12emobile.app.download.DownloadEvent;
import com.obdera.g12emobile.researchplatform.view.PreviewActivity;
import com.obdera.g12emobile.researchplatform.view.TaskDetailActivity;
import com.obdera.g12emobile.teachandresearch.ResearchScreens;
import com.zalnotra.room.RoomClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import g12e.backend.AttachmentRoutes;
import g12e.backend.LiveRoutes;
import okio.Okio;

/** A research task and its attachment, opened from its theme's task row. */
@RunWith(RobolectricTestRunner.class)
public class ResearchTaskTest {

    /**
     * Filled by onDownload. JUnit builds a new instance per test, so the list starts empty each
     * time; only tests that register this instance receive events.
     */
    private final List<DownloadEvent> events = new ArrayList<>();

    /**
     * Receives only events posted with tag "0"; delivery starts once a test calls
     * EventBus.getDefault().register(this).
     */
    @Subscriber(tag = "0")
    public void onDownload(DownloadEvent event) {
        events.add(event);
    }

    @Before
    public void mountedCardWithSpace() {
        // Storage must report mounted and have free space at the default download path, or the
        // download cannot be checked; the stats give 1000000 blocks with 500000 free and 500000
        // available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(DownloadPathHelper.getDefaultPath(), 1000000, 500000, 500000);
        // RoomClient is a singleton that outlives each test, so old joins are cleared here and
        // getJoins().get(0) means this test's first join.
        RoomClient.getInstance().clearJoins();
    }

    /** A material is liked, commented on and the comment deleted; the row follows each step. */
    @Test
    public void aMaterialIsLikedCommentedAndTheCommentDeleted() {
        View row = taskRow(1, "背影教案");
        // The row's third image view opens the action menu that holds the like and comment
        // entries.
        tap(nth(row, androidx.appcompat.widget.AppCompatImageView.class, 2));
        tap(text(row, "赞"));
        // The like is stored under 10001, the account acting by default.
        assertTrue(live().rows.get(203).likes.contains("10001"));
        text(row, "李老师");
        assertEquals("取消", ((android.widget.TextView) text(row, "取消")).getText().toString());

        tap(nth(row, androidx.appcompat.widget.AppCompatImageView.class, 2));
        tap(text(row, "评论"));
        // The comment box is a popup window rather than a dialog, so it is fetched as the
        // application's latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_discuss)).setText("教案很实用");
        tap(popup.findViewById(R.id.btn_confirm));
        assertEquals("教案很实用", live().rows.get(203).comments.get(0).content);
        // The row's first RecyclerView lists the material's comments and must follow the backend
        // list.
        List<View> comments = rows(nth(row, RecyclerView.class, 0));
        assertEquals(1, comments.size());

        tap(text(comments.get(0), "删除"));
        assertTrue(live().rows.get(203).comments.isEmpty());
        assertEquals(0, rows(nth(row, RecyclerView.class, 0)).size());
    }

    /**
     * As a second account: 王老师 (10002), a member too, sees 李老师's like and comment as his,
     * not hers, and likes and comments as herself.
     */
    @Test
    public void aSecondAccountLikesAndCommentsAsHerself() {
        // From here the asserted uids show that actions come from 10002.
        Harness.savedLoginUnbound();
        // 10002 is added to the theme's members before the screen opens.
        live().themes.get(1).members.add("10002");
        LiveRoutes.Row material = live().rows.get(203);
        material.likes.add("10001");
        LiveRoutes.Comment his = new LiveRoutes.Comment();
        his.id = 1;
        his.uid = "10001";
        his.content = "思路清晰";
        his.time = "2024-03-05 10:00";
        material.comments.add(his);

        View row = taskRow(1, "背影教案");
        tap(nth(row, androidx.appcompat.widget.AppCompatImageView.class, 2));
        tap(text(row, "赞"));
        // The like list is copied into an ArrayList so that its order is compared: the new like
        // comes after the existing one.
        assertEquals(Arrays.asList("10001", "10002"), new ArrayList<>(material.likes));
        text(row, "李老师，王老师");

        tap(nth(row, androidx.appcompat.widget.AppCompatImageView.class, 2));
        tap(text(row, "评论"));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_discuss)).setText("我也试试这个教案");
        tap(popup.findViewById(R.id.btn_confirm));
        assertEquals("10002", material.comments.get(1).uid);
        List<View> comments = rows(nth(row, RecyclerView.class, 0));
        // Delete is offered only on one's own comment: none on the first comment (10001), one on
        // the new comment (10002).
        assertNull(Harness.text(comments.get(0), "删除"));
        assertNotNull(Harness.text(comments.get(1), "删除"));
    }

    /** A live session's button joins its room; an ended one with a recording plays it back. */
    @Test
    public void theLiveButtonJoinsTheRoomAndTheEndedOnePlaysTheRecording() {
        tap(text(taskRow(0, "集体备课直播"), "进入直播"));
        // Entering the live session records a join of kind "room" whose serial, password and user
        // id come from the session and the logged-in account.
        RoomClient.Join join = RoomClient.getInstance().getJoins().get(0);
        assertEquals("room", join.kind);
        assertEquals("room-201", join.params.get("serial"));
        assertEquals("246810", join.params.get("password"));
        assertEquals("10001", join.params.get("userid"));

        // The recording row is searched on the last screen in Harness.route and is taken as the
        // parent of its title.
        View recorded = (View) text(Harness.route.get(Harness.route.size() - 1), "上周说课回放").getParent();
        tap(text(recorded, "观看回放"));
        assertEquals("mp4", RoomClient.getInstance().getJoins().get(1).kind);
        // The playback URL is the backend base URL followed by the recording's file path.
        assertEquals(Harness.backend().url() + "/files/research/record-202.mp4",
                RoomClient.getInstance().getJoins().get(1).params.get("url"));
    }

    /** The attachment downloads with progress, its bytes equal the stand-in's, and it is offered to a viewer. */
    @Test
    public void anAttachmentDownloadsAndOpens() throws Exception {
        Activity preview = openAttachment(true);
        runDownload();

        // The test requires both codes 5 and 8 among the collected events; runDownload stops on 8.
        assertTrue(events.stream().anyMatch(e -> e.what == 5));
        assertTrue(events.stream().anyMatch(e -> e.what == 8));
        // The saved file is named after the material title with a .pdf suffix and is stored under
        // DataFree/researchPlatform below the download root.
        File file = new File(DownloadPath.getRootPath() + "/DataFree/researchPlatform", "背影教案.pdf");
        assertArrayEquals(AttachmentRoutes.bytes(Harness.backend().state(), "/files/research/handout.pdf"),
                Files.readAllBytes(file.toPath()));
        Intent view = Harness.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewer gets a content URI, not a file path. Reading it through the activity's
        // resolver must give back the saved bytes.
        assertEquals("content", view.getData().getScheme());
        assertArrayEquals(Files.readAllBytes(file.toPath()), Okio.buffer(Okio.source(
                preview.getContentResolver().openInputStream(view.getData()))).readByteArray());
        // The preview screen closes once the file has been handed to the viewer.
        assertTrue(preview.isFinishing());
    }

    /** Without the storage permission nothing downloads and the screen closes. */
    @Test
    public void withoutStoragePermissionTheDownloadDoesNotStart() {
        Activity preview = openAttachment(false);
        Harness.settle();
        // With no permissions granted, cancelling the permission dialog must start no service and
        // close the screen.
        tap(text(dialog(), preview.getString(R.string.cancel)));

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertTrue(preview.isFinishing());
    }

    /** Turned while the system asks for storage, the screen asks again instead of crashing. */
    @Test
    public void turnedWhileTheSystemAsksTheScreenAsksAgain() {
        // Registered directly because this test skips openAttachment and grants no permissions, so
        // the system request stays pending.
        EventBus.getDefault().register(this);
        tap(taskRow(1, "背影教案"));
        ActivityController<PreviewActivity> preview =
                Robolectric.buildActivity(PreviewActivity.class, Harness.nextStarted()).setup();
        Harness.settle();
        tap(text(dialog(), preview.get().getString(R.string.permission_allow)));
        Harness.settle();
        // Recreating the activity while the request is pending stands for the rotation. Finding
        // the allow button on the new dialog is the check.
        preview.recreate();
        Harness.settle();
        text(dialog(), preview.get().getString(R.string.permission_allow));
    }

    /** A download the stand-in cannot serve ends in the error state. */
    @Test
    public void aFailedDownloadShowsTheErrorState() {
        // Pointing the material at a path the backend has no bytes for makes the download end with
        // code -1 and show the error text.
        live().rows.get(203).materialPath = "/files/research/missing.pdf";
        Activity preview = openAttachment(true);
        runDownload();

        assertTrue(events.stream().anyMatch(e -> e.what == -1));
        text(preview, "下载失败，请退出重试");
    }

    /** The row with this title in the task's tab (0 live, 1 materials, 2 videos). */
    private static View taskRow(int tab, String title) {
        Activity detail = ResearchScreens.themeDetail();
        // Tapping the first LinearLayout in the first theme row opens that task's detail screen.
        tap(nth(rows(nth(detail, RecyclerView.class, 0)).get(0), android.widget.LinearLayout.class, 0));
        FragmentActivity task = (FragmentActivity) follow(detail);
        assertEquals(TaskDetailActivity.class, task.getClass());
        View page = fragment(task, tab).getView();
        // The parent of the title view is the whole row, so later lookups can reach the row's
        // other views.
        return (View) text(page, title).getParent();
    }

    private Activity openAttachment(boolean storageGranted) {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the preview opens, and the service is created up front so
        // it is already running when the app starts it.
        if (storageGranted) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Robolectric.buildService(DownloadCenterService.class).create();
        }
        EventBus.getDefault().register(this);
        tap(taskRow(1, "背影教案"));
        // The tapped row has started PreviewActivity, and its intent is used to build the real
        // activity.
        return Robolectric.buildActivity(PreviewActivity.class, Harness.nextStarted()).setup().get();
    }

    /** The download service the app asked for runs (it was created up front) until the download ends. */
    private void runDownload() {
        // Taking the next started service also removes it from the queue, so the test checks that
        // exactly this request was made.
        assertEquals(DownloadCenterService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // The loop polls for at most 20 seconds. It idles the main looper so that events posted to
        // it are delivered, and sleeps 20 ms so the download can progress. If time runs out, the
        // later asserts fail.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && events.stream().noneMatch(e -> e.what == 8 || e.what == -1)) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        Harness.settle();
    }
}
