/*
 * Plays one PlayerItem at a time through a single reused MediaPlayer held inside a FrameLayout,
 * and leaves all display to subclasses through empty hook methods. playItem saves the item and
 * start position, then openPlayer creates or resets the player, wires its listeners and prepares
 * the URL asynchronously; onPrepared applies the speed, seeks, starts and reports state 2. Every
 * state change passes through changeState to onPlayStatusChanged, except in release, which sets
 * state 0 without a callback. currentPosition and isPrepared are shared by all methods: queries
 * and seeks touch the MediaPlayer only while prepared and otherwise use the saved position.
 * initView registers the controller with PlayerControllerManager, and release unregisters it if it
 * is still the registered one.
 */
package com.obdera.dlplayer.base;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.obdera.dlbizplayer.settings.PlayerLog;
import com.obdera.dlplayer.domain.PlayerItem;
import com.obdera.player.listener.PlayerStateListener;

/**
 * 播放控制器：持有MediaPlayer，播放一个条目，并把状态变化交给子类的回调。
 * Play states: 0 idle, 1 preparing, 2 playing, 3 paused, 4 completed, 5 stopped, 6 error.
 */
public abstract class BasePlayerController extends FrameLayout implements PlayerStateListener {

    protected View contentView;
    protected MediaPlayer player;
    protected PlayerItem currentItem;
    /**
     * Resume point in milliseconds: onPrepared seeks to it, pause and seekTo update it, completion
     * sets it to 0, and getPosition returns it while nothing is prepared.
     */
    protected int currentPosition;
    protected int playState;
    /**
     * True only from onPrepared until the next reset, stop or release; every call that asks the
     * MediaPlayer for position, duration, seek or speed checks it first.
     */
    protected boolean isPrepared;
    /**
     * Kept while no player is prepared, and applied in the next onPrepared.
     */
    protected float speed = 1.0F;
    public int extraState;
    /**
     * Set by a headset button press: the play/pause state was chosen by the user and other events
     * (device changes) leave it alone.
     */
    public boolean isSingleControl;

    public BasePlayerController(Context context) {
        super(context);
    }

    public BasePlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePlayerController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Subclasses return a layout resource; 0 makes initView use an empty FrameLayout as
     * contentView instead.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected void initView(Context context) {
        if (getLayoutId() != 0) {
            contentView = LayoutInflater.from(context).inflate(getLayoutId(), this, false);
        } else {
            contentView = new FrameLayout(context);
        }
        // From here on this controller is the one PlayerControllerManager returns, until another
        // controller calls initView or this one calls release.
        PlayerControllerManager.getInstance().setController(this);
    }

    public PlayerItem getPlayerItem() {
        return currentItem;
    }

    /**
     * Opens item and starts it from position (ms) once prepared, unless intercept() vetoes it.
     */
    public void playItem(PlayerItem item, int position) {
        currentItem = item;
        currentPosition = position;
        // Runs before the null and intercept checks, so listeners hear of a null or vetoed item
        // too; the index passed is always 0.
        onItemChanged(item, 0);
        if (item == null || intercept()) {
            return;
        }
        openPlayer(item);
    }

    private void openPlayer(final PlayerItem item) {
        // The MediaPlayer is reused across items: reset returns it to the idle state so
        // setDataSource can be called again.
        if (player == null) {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } else {
            player.reset();
        }
        // Cleared before preparing so that, until onPrepared, getPosition returns the saved
        // position and getDuration returns 0.
        isPrepared = false;
        onPlayerCreated(player);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                isPrepared = true;
                applySpeed();
                // For example, playItem(item, 30000) seeks to 30 s before starting; a position of
                // 0 starts from the beginning with no seek.
                if (currentPosition > 0) {
                    mp.seekTo(currentPosition);
                }
                mp.start();
                changeState(2);
                onPlayStarted();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // A later reopen, and getPosition before preparation, then begin at 0 rather than
                // at the old resume point.
                currentPosition = 0;
                changeState(4);
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                BasePlayerController.this.onInfo(BasePlayerController.this, what, extra);
                // Returning false marks the info as not handled.
                return false;
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                PlayerLog.error("BasePlayerController", "onError what: " + what + " extra: " + extra);
                onPlayError();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener and no state 4 follows the error.
                return true;
            }
        });
        try {
            // Turning an empty URL into an exception sends it down the same path as a failing
            // setDataSource: logged, state 6, and no prepareAsync.
            if (TextUtils.isEmpty(item.getUrl())) {
                throw new IllegalArgumentException("empty url");
            }
            player.setDataSource(item.getUrl());
            // State 1 is published only after setDataSource has succeeded.
            changeState(1);
            player.prepareAsync();
        } catch (Exception e) {
            PlayerLog.error("BasePlayerController", "playItem: " + e.toString());
            changeState(6);
        }
    }

    /**
     * Called for each new MediaPlayer setup, before its data source is set.
     */
    protected void onPlayerCreated(MediaPlayer player) {
    }

    /**
     * Hook for subclasses; the default only records state 6.
     */
    protected void onPlayError() {
        changeState(6);
    }

    protected void changeState(int state) {
        playState = state;
        onPlayStatusChanged(state, 0);
    }

    public boolean isPlaying() {
        return player != null && isPrepared && playState == 2;
    }

    /**
     * After stopPlayback, isPrepared is false, so this returns the position saved at the last
     * pause or seek rather than asking the stopped player.
     */
    public int getPosition() {
        if (player != null && isPrepared) {
            return player.getCurrentPosition();
        }
        return currentPosition;
    }

    public int getDuration() {
        return player != null && isPrepared ? player.getDuration() : 0;
    }

    /**
     * A prepared player that is paused or completed is started in place; with no player, or after
     * a stop or error, the item is reopened from currentPosition. While preparing (state 1)
     * neither branch applies, and onPrepared will start playback anyway.
     */
    public void start() {
        if (player != null && isPrepared && playState != 2 && playState != 6) {
            player.start();
            changeState(2);
            onPlayStarted();
        } else if (currentItem != null && (player == null || playState == 5 || playState == 6)) {
            playItem(currentItem, currentPosition);
        }
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
            // Saving the position lets a reopen after stopPlayback resume from here.
            currentPosition = player.getCurrentPosition();
            changeState(3);
            onPlayPaused();
        }
    }

    public void togglePlayPause() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    public void seekTo(int position) {
        // Stored even when nothing is prepared, so the next onPrepared seeks there.
        currentPosition = position;
        if (player != null && isPrepared) {
            player.seekTo(position);
            int duration = getDuration();
            // With a duration of 200000 ms, seekTo(50000) reports 0.25; a zero duration reports 0
            // instead of an infinite or NaN fraction.
            onSeekPercentChanged(this, duration > 0 ? position / (float) duration : 0F);
        }
    }

    /**
     * A controller plays one item; a playlist is kept by the screen, so next and previous do
     * nothing here.
     */
    public void playNext() {
    }

    public void playPrevious() {
    }

    public void setSpeed(float speed) {
        // Stored first, so a speed set before preparation still takes effect in onPrepared.
        this.speed = speed;
        applySpeed();
    }

    public float getSpeed() {
        return speed;
    }

    private void applySpeed() {
        // PlaybackParams exist from API 23; on older devices the speed is only stored. Any
        // exception from the player is logged and swallowed.
        if (player != null && isPrepared && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PlaybackParams params = player.getPlaybackParams();
                player.setPlaybackParams(params.setSpeed(speed));
            } catch (Exception e) {
                PlayerLog.error("BasePlayerController", "setSpeed: " + e.toString());
            }
        }
    }

    public void stopPlayback() {
        // Skipped when idle or already stopped. In state 6 the MediaPlayer is in its error state,
        // where stop throws IllegalStateException; that is logged and the state still becomes 5.
        if (player != null && playState != 0 && playState != 5) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                PlayerLog.error("BasePlayerController", "stop: " + e.toString());
            }
            // Cleared so start() takes the reopen branch for state 5 and getPosition falls back to
            // currentPosition.
            isPrepared = false;
            changeState(5);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            // Nulling the player makes the next start or playItem create a new MediaPlayer.
            player = null;
        }
        isPrepared = false;
        playState = 0;
        // Only this controller is unregistered, so releasing an older controller leaves a newer
        // registered one in place.
        if (PlayerControllerManager.getInstance().getController() == this) {
            PlayerControllerManager.getInstance().releaseController();
        }
    }

    public void onResume() {
    }

    protected void finishActivity() {
    }

    /**
     * An override returning true makes playItem keep the item and position but not open the
     * player.
     */
    public boolean intercept() {
        return false;
    }

    protected boolean isFloatViewDisabled() {
        return true;
    }

    public void onItemChanged(PlayerItem item, int index) {
    }

    public void onPlayStarted() {
    }

    public void onPlayPaused() {
    }

    public void onPlayStatusChanged(int playbackState, int buttonRes) {
    }

    public void onSeekPercentChanged(PlayerStateListener state, float seekPercent) {
    }

    public void showLoading(boolean play) {
    }

    public void onInfo(PlayerStateListener playerState, int what, int extra) {
    }
}
