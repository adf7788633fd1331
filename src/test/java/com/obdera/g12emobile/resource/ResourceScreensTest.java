package com.obdera.g12emobile.resource;

import static com.obdera.g12emobile.Harness.layout;
import static com.obdera.g12emobile.resource.ResourceScreens.open;
import static com.obdera.g12emobile.resource.ResourceScreens.tap;
import static com.obdera.g12emobile.resource.ResourceScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.dlbizplayer.video.BizVideoPlayerView;
import com.obdera.dlplayer.PlayerSettings;
import com.obdera.dlplayer.base.audio.BaseAudioService;
import com.obdera.dlplayer.base.audio.DLAudioManager;
import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.mine.myresandfav.view.activities.SearchActivity;
import com.obdera.g12emobile.resource.ui.AudioResourceActivity;
import com.obdera.g12emobile.resource.ui.DocumentResourceActivity;
import com.obdera.g12emobile.resource.ui.VideoResourceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Each kind of resource screen shows its detail from the stand-in and its content. */
@RunWith(RobolectricTestRunner.class)
public class ResourceScreensTest {

    @Before
    public void loggedIn() {
        Harness.savedPasswordLogin();
    }

    /** A document from a Home card: its detail, its first page, one more page per "continue". */
    @Test
    public void documentShowsItsDetailAndPagesOneByOne() {
        Activity screen = open(DocumentResourceActivity.class, "r301", 1, 3, 1);
        assertTrue(texts(screen).contains("初中语文《春》教学设计"));
        assertTrue(texts(screen).contains("七年级上册 语文教案"));
        RecyclerView pages = screen.findViewById(R.id.rv_doc_list);
        assertEquals(1, pages.getAdapter().getItemCount());

        tap(screen, screen.findViewById(R.id.tv_continue));
        tap(screen, screen.findViewById(R.id.tv_continue));
        assertEquals(3, pages.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_continue).getVisibility());
    }

    /** A video from a Home card: the player plays the address the stand-in gave for it. */
    @Test
    public void videoPlaysItsFile() {
        String file = playable("r302", ".mp4");
        VideoResourceActivity screen = open(VideoResourceActivity.class, "r302", 2, 3, 2);
        assertTrue(texts(screen).contains("初中数学 一元一次方程 微课"));
        BizVideoPlayerView player = screen.findViewById(R.id.player_view);
        assertEquals(file, player.getPlayerItem().getUrl());
        assertTrue(player.isPlaying());
    }

    /** An audio resource: the audio service gets and plays its file. */
    @Test
    public void audioPlaysItsFileThroughTheService() {
        String file = playable("r303", ".wav");
        Application app = RuntimeEnvironment.getApplication();
        BaseAudioService service = Robolectric.buildService(BaseAudioService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BaseAudioService.class), service.onBind(null));

        AudioResourceActivity screen = open(AudioResourceActivity.class, "r303", 4, 3, 1);
        assertTrue(texts(screen).contains("初中语文 古诗朗读音频"));
        assertEquals(file, DLAudioManager.getInstance().getCurrentItem().getUrl());
        assertEquals(2, DLAudioManager.getInstance().getPlayState());
        DLAudioManager.getInstance().unbindAudioService(screen);
        DLAudioManager.service = null;
    }

    /** A video row of the search list opens the video screen, which plays that video. */
    @Test
    public void searchVideoRowOpensThePlayingVideo() {
        String file = playable("r401", ".mp4");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Harness.settle();
        layout(search);
        RecyclerView rows = search.findViewById(R.id.rv_list);
        rows.getChildAt(0).performClick();

        Activity screen = Harness.follow(search);
        assertEquals(VideoResourceActivity.class, screen.getClass());
        layout(screen);
        assertTrue(texts(screen).contains("高中数学 函数的单调性 微课"));
        assertEquals(file, ((BizVideoPlayerView) screen.findViewById(R.id.player_view)).getPlayerItem().getUrl());
    }

    /** An rscID the server does not know: the error state with the server's message, no list. */
    @Test
    public void unknownResourceShowsTheErrorState() {
        Activity screen = open(VideoResourceActivity.class, "r999", 2, 0, 0);
        assertTrue(texts(screen).contains("资源不存在或已下架"));
        assertNull(((BizVideoPlayerView) screen.findViewById(R.id.player_view)).getPlayerItem());
        assertTrue(Harness.backend().calls("/video/hls/getAppUrlByID").isEmpty());
    }

    /** The stand-in's file for this resource, made playable for the host's media player; Wi-Fi allowed. */
    private static String playable(String rscID, String extension) {
        PlayerSettings.getInstance().setAllowNotWifi(true);
        String file = Harness.backend().url() + "/media/resource/" + rscID + extension;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(60000, 0));
        return file;
    }
}
