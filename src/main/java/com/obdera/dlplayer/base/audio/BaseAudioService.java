/*
 * Runs audio playback in an Android service: it keeps a copied playlist, an index into it and one
 * reused MediaPlayer, and exposes them to clients through the PlayerService binder. Except in
 * releasePlayer, every state change goes through setPlayState, which tells the registered
 * callbacks, starts or stops a once-a-second progress task on the main looper and rebuilds the
 * notification. Each switch to another item, or replay of the same one, goes through openItem,
 * which resets the player and prepares the URL asynchronously. sendCommand starts the service with
 * an action that onStartCommand maps to play/pause, next or previous.
 */
package com.obdera.dlplayer.base.audio;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.obdera.dlbizplayer.settings.PlayerLog;
import com.obdera.dlplayer.PlayerService;
import com.obdera.dlplayer.PlayerSettings;
import com.obdera.dlplayer.R;
import com.obdera.dlplayer.domain.PlayerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频播放服务：持有MediaPlayer和播放列表，通知栏按钮经NotificationStatusBarReceiver以命令回到这里
 */
public class BaseAudioService extends Service {

    private static final String CHANNEL_ID = "dlplayer_audio";
    /**
     * A fixed id makes each showNotification replace the same notification, and lets onDestroy
     * cancel it.
     */
    private static final int NOTIFICATION_ID = 1001;

    /**
     * Duplicate registrations are ignored; every dispatch iterates over a copy, so a callback that
     * unregisters while being called does not break the loop.
     */
    private final List<PlayerServiceCallback> callbacks = new ArrayList<>();
    /**
     * Bound to the main looper, so progressTask runs on the main thread whichever thread changed
     * the state.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<PlayerItem> playerItems;
    /**
     * May point outside the playlist; currentItem then returns null and openItem only logs.
     */
    private int playIndex;
    private MediaPlayer player;
    private int playState;
    private int bufferedPercent;
    private float speed = 1.0F;
    private boolean looping;
    private int playerPercent;
    private int secondPercent;
    private int totalTime;

    /**
     * startService hands the action to onStartCommand, creating the service first if it is not
     * running.
     */
    public static void sendCommand(Context context, String cmd) {
        Intent intent = new Intent(context, BaseAudioService.class);
        intent.setAction(cmd);
        context.startService(intent);
    }

    /**
     * Once the service is destroyed, onDestroy releases the player and cancels the notification.
     */
    public static void stopAudio(Context context) {
        context.stopService(new Intent(context, BaseAudioService.class));
    }

    private final PlayerService.Stub binder = new PlayerService.Stub() {
        @Override
        public void setPlayerItems(List<PlayerItem> items, int index) {
            BaseAudioService.this.setPlayerItems(items, index);
        }

        @Override
        public void play() {
            BaseAudioService.this.play();
        }

        @Override
        public void startPlay() {
            // Reopens the current item from its start even while it is playing or preparing,
            // unlike play, which leaves those states alone.
            openItem();
        }

        @Override
        public void pause() {
            BaseAudioService.this.pause();
        }

        @Override
        public void resume() {
            BaseAudioService.this.resume();
        }

        @Override
        public void stop() {
            BaseAudioService.this.stop();
        }

        @Override
        public void reset() {
            if (player != null) {
                player.reset();
            }
            // Going through setPlayState tells callbacks and the notification about the idle
            // state; play() afterwards reopens the item.
            setPlayState(0);
        }

        @Override
        public void release() {
            releasePlayer();
        }

        @Override
        public void seekTo(int position) {
            // Seeks only in the states where the player is prepared; while preparing, idle,
            // stopped or failed the request is dropped.
            if (player != null && (playState == 2 || playState == 3 || playState == 4)) {
                player.seekTo(position);
            }
        }

        @Override
        public void playNext() {
            BaseAudioService.this.playNext();
        }

        @Override
        public void playPrevious() {
            BaseAudioService.this.playPrevious();
        }

        @Override
        public void skipToNext() {
            // Unlike playNext this ignores looping; past the last item nothing happens.
            moveTo(playIndex + 1);
        }

        @Override
        public void toggleLoop() {
            // Looping replays the current item on completion and on playNext.
            looping = !looping;
        }

        @Override
        public float getSpeed() {
            return speed;
        }

        @Override
        public void setSpeed(float value) {
            BaseAudioService.this.setSpeed(value);
        }

        @Override
        public PlayerItem getCurrentItem() {
            return currentItem();
        }

        @Override
        public int getPosition() {
            // Position and duration come from the player only in prepared states, otherwise 0, so
            // a stopped or failed player is never asked.
            return isPrepared() ? player.getCurrentPosition() : 0;
        }

        @Override
        public int getDuration() {
            return isPrepared() ? player.getDuration() : 0;
        }

        @Override
        public boolean isStopped() {
            return playState == 0 || playState == 5;
        }

        @Override
        public boolean isLooping() {
            return looping;
        }

        @Override
        public int getPlayMode(int playMode) {
            // With looping on this returns 1 whatever the caller passes; otherwise the caller's
            // value comes back unchanged.
            return looping ? 1 : playMode;
        }

        @Override
        public int getItemIndex(int index) {
            // With no playlist set, the caller's own index is returned.
            return playerItems == null ? index : playIndex;
        }

        @Override
        public void setProgressRange(int player, int second, int total) {
            playerPercent = player;
            secondPercent = second;
            totalTime = total;
        }

        @Override
        public int getPlayState() {
            return playState;
        }

        @Override
        public int getBufferedPercent() {
            return bufferedPercent;
        }

        @Override
        public void registerCallback(PlayerServiceCallback callback) {
            if (callback != null && !callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }

        @Override
        public void unregisterCallback(PlayerServiceCallback callback) {
            callbacks.remove(callback);
        }
    };

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (playState != 2 || player == null) {
                return;
            }
            int position = player.getCurrentPosition();
            int duration = player.getDuration();
            for (PlayerServiceCallback callback : new ArrayList<>(callbacks)) {
                callback.onProgress(currentItem(), position, duration);
            }
            // Reschedules itself each second while playing; setPlayState removes any queued copy
            // on every change and posts it again only for state 2, so at most one copy is queued.
            handler.postDelayed(this, 1000L);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent may be null; without an action no command runs and the service keeps its
        // state.
        String cmd = intent == null ? null : intent.getAction();
        if (!TextUtils.isEmpty(cmd)) {
            PlayerLog.info("BaseAudioService", "onStartCommand cmd: " + cmd);
            switch (cmd) {
                case "CMD_START_PAUSE":
                    // Only a playing player pauses; any other state goes to play(), which resumes
                    // from paused or reopens the item.
                    if (playState == 2) {
                        pause();
                    } else {
                        play();
                    }
                    break;
                case "CMD_NEXT":
                    playNext();
                    break;
                case "CMD_PRE":
                    playPrevious();
                    break;
                default:
                    break;
            }
        }
        // If the system kills the service it is not recreated until something starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // releasePlayer sets state 0 directly, so callbacks get no final state change before the
        // list is cleared.
        releasePlayer();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.cancel(NOTIFICATION_ID);
        callbacks.clear();
        super.onDestroy();
    }

    private void setPlayerItems(List<PlayerItem> items, int index) {
        // The list is copied, so later changes to the caller's list do not alter the playlist; the
        // item at index starts at once.
        playerItems = new ArrayList<>(items);
        playIndex = index;
        openItem();
    }

    private PlayerItem currentItem() {
        if (playerItems == null || playIndex < 0 || playIndex >= playerItems.size()) {
            return null;
        }
        return playerItems.get(playIndex);
    }

    private boolean isPrepared() {
        // Prepared is read from the state: playing, paused or completed; stopped (5) counts as not
        // prepared.
        return player != null && (playState == 2 || playState == 3 || playState == 4);
    }

    /**
     * Opens the current item from its start; playback begins once the player reports prepared.
     */
    private void openItem() {
        final PlayerItem item = currentItem();
        if (item == null || TextUtils.isEmpty(item.getUrl())) {
            PlayerLog.error("BaseAudioService", "openItem: no item to play");
            return;
        }
        if (player == null) {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } else {
            player.reset();
        }
        // onItemChanged goes out before preparation, so listeners can show the new item while it
        // loads.
        for (PlayerServiceCallback callback : new ArrayList<>(callbacks)) {
            callback.onItemChanged(item);
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                for (PlayerServiceCallback callback : new ArrayList<>(callbacks)) {
                    callback.onPrepared(item);
                }
                // Speed is set before start so playback begins at the chosen rate.
                applySpeed();
                mp.start();
                setPlayState(2);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // State 4 is published before moving on: looping replays the same item, and
                // continued play advances only when a later item exists, so with 3 items at index
                // 2 playback stays completed.
                setPlayState(4);
                if (looping) {
                    openItem();
                } else if (PlayerSettings.getInstance().isContinuedPlay()
                        && playerItems != null && playIndex < playerItems.size() - 1) {
                    moveTo(playIndex + 1);
                }
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                bufferedPercent = percent;
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                PlayerLog.error("BaseAudioService", "onError what: " + what + " extra: " + extra);
                setPlayState(6);
                // Returning true keeps MediaPlayer from also calling the completion listener, so
                // an error neither loops nor advances.
                return true;
            }
        });
        try {
            player.setDataSource(item.getUrl());
            // State 1 only follows a successful setDataSource; a failing URL goes straight to 6.
            setPlayState(1);
            player.prepareAsync();
        } catch (Exception e) {
            PlayerLog.error("BaseAudioService", "openItem: " + e.toString());
            setPlayState(6);
        }
    }

    private void play() {
        // Paused resumes in place; preparing or playing is left alone; idle, completed, stopped
        // and error all reopen the current item from its start.
        if (playState == 3) {
            resume();
        } else if (playState != 1 && playState != 2) {
            openItem();
        }
    }

    private void pause() {
        if (player != null && playState == 2) {
            player.pause();
            setPlayState(3);
        }
    }

    private void resume() {
        // Also accepts completed, where MediaPlayer's start plays the item again from the
        // beginning without preparing.
        if (player != null && (playState == 3 || playState == 4)) {
            player.start();
            setPlayState(2);
        }
    }

    private void stop() {
        // In the error state the player's stop throws IllegalStateException, which is logged; the
        // state still becomes 5, and openItem's reset is what makes the player usable again.
        if (player != null && playState != 0 && playState != 5) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                PlayerLog.error("BaseAudioService", "stop: " + e.toString());
            }
            setPlayState(5);
        }
    }

    private void playNext() {
        // With looping on, next replays the current item instead of advancing.
        if (looping) {
            openItem();
        } else {
            moveTo(playIndex + 1);
        }
    }

    private void playPrevious() {
        moveTo(playIndex - 1);
    }

    private void moveTo(int index) {
        // An out-of-range index changes nothing, so previous at index 0 and next at the last item
        // do nothing.
        if (playerItems == null || index < 0 || index >= playerItems.size()) {
            return;
        }
        playIndex = index;
        openItem();
    }

    private void setSpeed(float value) {
        speed = value;
        // Applied at once only while playing; otherwise it is stored and applied when the next
        // item is prepared, so resuming from pause keeps the old rate.
        if (playState == 2) {
            applySpeed();
        }
    }

    private void applySpeed() {
        if (player != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PlaybackParams params = player.getPlaybackParams();
                player.setPlaybackParams(params.setSpeed(speed));
            } catch (Exception e) {
                PlayerLog.error("BaseAudioService", "setSpeed: " + e.toString());
            }
        }
    }

    private void releasePlayer() {
        // The queued progress task is removed so it cannot run against the released player.
        handler.removeCallbacks(progressTask);
        if (player != null) {
            player.release();
            player = null;
        }
        // Assigned directly, so no callback or notification update follows.
        playState = 0;
    }

    private void setPlayState(int state) {
        playState = state;
        PlayerItem item = currentItem();
        for (PlayerServiceCallback callback : new ArrayList<>(callbacks)) {
            callback.onStateChanged(state, item);
        }
        // Removing before posting keeps at most one progress task queued.
        handler.removeCallbacks(progressTask);
        if (state == 2) {
            handler.post(progressTask);
        }
        // The notification is rebuilt on every state change and is ongoing only while playing, so
        // the user can swipe it away when paused or stopped.
        showNotification(item);
    }

    /**
     * The play/pause, previous and next buttons broadcast DL_AUDIO_ACTION_STATUS_BAR to
     * NotificationStatusBarReceiver with the command in NOTIFICATION_STATUS_EXTRA_KEY.
     */
    void showNotification(PlayerItem item) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // From API 26 a notification needs its channel to exist; creating one that already exists
        // with the same id is allowed on each call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.dlplayer_audio_channel), NotificationManager.IMPORTANCE_LOW));
        }
        // Falls back to the app name when there is no item or its title is empty.
        String title = item != null && !TextUtils.isEmpty(item.getTitle())
                ? item.getTitle() : getString(R.string.dlplayer_app_name);
        boolean playing = playState == 2;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.dlplayer_btn_play)
                .setContentTitle(title)
                .setOngoing(playing)
                .addAction(R.drawable.dlplayer_btn_pre, getString(R.string.dlplayer_audio_previous),
                        statusBarIntent("CMD_PRE", 1))
                .addAction(playing ? R.drawable.dlplayer_btn_pause : R.drawable.dlplayer_btn_play,
                        getString(playing ? R.string.dlplayer_audio_pause : R.string.dlplayer_audio_play),
                        statusBarIntent("CMD_START_PAUSE", 2))
                .addAction(R.drawable.dlplayer_btn_next, getString(R.string.dlplayer_audio_next),
                        statusBarIntent("CMD_NEXT", 3));
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Extras do not count when PendingIntents are matched, so the distinct request codes 1 to 3
     * keep the three buttons apart; with one shared code FLAG_UPDATE_CURRENT would give all three
     * the last command.
     */
    private PendingIntent statusBarIntent(String cmd, int requestCode) {
        Intent intent = new Intent("DL_AUDIO_ACTION_STATUS_BAR");
        intent.setClass(this, NotificationStatusBarReceiver.class);
        intent.putExtra("NOTIFICATION_STATUS_EXTRA_KEY", cmd);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists from API 23, and newer Android versions require a
            // PendingIntent to state its mutability.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(this, requestCode, intent, flags);
    }
}
