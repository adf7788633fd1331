/*
 * Checks that the play/pause action in the audio service's notification pauses playback. The test
 * creates the service by hand and makes Robolectric hand its binder to DLAudioManager's bind call.
 * It then starts a single item on a shadow media player, fires the notification action and replays
 * the resulting start command into the service. The main looper is idled after each step because
 * binding, preparation and command handling finish as posted work. The @After unbinds and clears
 * the manager's static service, so the next test starts unbound.
 */
package com.obdera.dlplayer.base.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.Looper;

import com.obdera.dlplayer.domain.PlayerItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;

/** The audio notification's play/pause button pauses the audio service's playback. */
@RunWith(RobolectricTestRunner.class)
public class AudioNotificationTest {

    /**
     * Never fetched; the shadow media player resolves it from the info registered for it.
     */
    private static final String URL = "http://127.0.0.1:18080/files/audio/sample.mp3";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Callbacks are left empty because the test reads state through DLAudioManager, not through
     * the connection.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    /**
     * Captured when the service creates its player, so the test can ask the player itself whether
     * it is playing.
     */
    private MediaPlayer mediaPlayer;

    @After
    public void unbind() {
        DLAudioManager.getInstance().unbindAudioService(app);
        DLAudioManager.service = null;
    }

    @Test
    public void notificationPauseStopsTheServicePlayer() throws Exception {
        // Registers a 60-second clip with no preparation delay, so preparing finishes on the next
        // idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mediaPlayer = player);
        BaseAudioService service = Robolectric.buildService(BaseAudioService.class).create().get();
        // Any bindService to this component receives the created service's binder, so the manager
        // talks to this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BaseAudioService.class), service.onBind(null));

        DLAudioManager.getInstance().bindAudioService(app, connection, BaseAudioService.class);
        // Idling delivers the connection to the manager before items are set.
        shadowOf(Looper.getMainLooper()).idle();
        DLAudioManager.getInstance().setPlayerItems(Collections.singletonList(new PlayerItem(URL)), 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Both the manager's reported state and the player's own flag are checked, so the test
        // covers what is reported and what actually plays.
        assertEquals(2, DLAudioManager.getInstance().getPlayState());
        assertTrue(mediaPlayer.isPlaying());

        tapPlayPause(service);
        assertEquals(3, DLAudioManager.getInstance().getPlayState());
        assertFalse(mediaPlayer.isPlaying());
    }

    /** Fires the notification's play/pause action and hands the command it starts to the service. */
    private void tapPlayPause(BaseAudioService service) throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification is taken as the playback one.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // Index 1 is the play/pause action among the notification's actions.
        Notification.Action playPause = notification.actions[1];
        // Empties the started-service queue, so the next intent read afterwards comes from the
        // tap.
        while (shadowOf(app).getNextStartedService() != null) {
            // drop commands started before the tap
        }
        // Sending the PendingIntent only records a started-service intent; Robolectric does not
        // deliver it, so the test passes it to the service itself.
        playPause.actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent command = shadowOf(app).getNextStartedService();
        assertEquals("CMD_START_PAUSE", command.getAction());
        // Flags 0 and start id 1 stand for a first delivery of the command.
        service.onStartCommand(command, 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
