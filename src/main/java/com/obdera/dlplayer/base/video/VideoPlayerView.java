/*
 * A video player view that connects the MediaPlayer-based controller to a surface, a top bar, a
 * bottom control bar and a set of state layers. Player states arrive through changeState, which
 * picks the visible layers. It also drives three handler messages on the main thread: 2001 hides
 * the controls after a delay, 2002 hides the last-position hint, and 2003 refreshes the seek bar
 * and time once a second while playing. It then reports the state and its derived status to
 * subclass hooks and to the state listener. Surface callbacks keep the current holder, so a player
 * gets its display whether it is created before or after the surface. Playback errors are retried
 * up to three times before the parent's error handling runs.
 */
package com.obdera.dlplayer.base.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.dlplayer.PlayerSettings;
import com.obdera.dlplayer.R;
import com.obdera.dlplayer.listener.PlayerListener;
import com.obdera.dlplayer.base.BaseVideoPlayerViewController;
import com.obdera.dlplayer.domain.PlayerItem;
import com.obdera.dlplayer.domain.PlayerViewItem;
import com.obdera.dlplayer.listener.PhoneButtonListener;
import com.obdera.dlplayer.util.ActivityHelper;
import com.obdera.player.listener.PlayerStateListener;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 视频播放视图：MediaPlayer画面、顶部栏、底部控制栏和各种状态层。
 * currentStatus: 10 nothing to show (idle, stopped, completed, error), 11 video shown (playing or
 * paused), 12 loading.
 */
public abstract class VideoPlayerView extends BaseVideoPlayerViewController
        implements View.OnClickListener, PlayerViewListener, SurfaceHolder.Callback {

    protected Context appContext;
    protected Activity hostActivity;
    protected PlayerViewItem playerOptions;
    public BaseVideoTopView topView;
    protected BasePlayerSettingDialog settingDialog;
    protected View titleLayout;
    protected View bottomLayout;
    protected View netHintLayout;
    protected View lastRecordLayout;
    protected View loadingLayout;
    protected View centerStartView;
    protected TextView errorView;
    protected TextView loadingText;
    protected ImageView coverView;
    protected ImageView playButton;
    protected SeekBar seekBar;
    protected TextView timeView;
    protected SurfaceView surfaceView;
    /**
     * Error retries since playback last reached state 2 or the user pressed center start;
     * onPlayError compares it with 3.
     */
    public int retryCount;
    public int lastItemEndTime;
    private SurfaceHolder surfaceHolder;
    private PhoneButtonListener phoneButtonListener;
    private PlayerListener.ServiceCallback videoStateListener;
    /**
     * When true, starting at a saved position above 0 shows the last-position hint for 3 seconds.
     */
    private boolean showLastRecord;
    private boolean tinyGesture;
    private boolean fullscreen;
    /**
     * True while the user drags the seek bar. Progress refresh and auto-hide hold off so they
     * don't fight the drag.
     */
    private boolean seeking;

    /**
     * Bound to the main looper, so every message and posted retry runs on the UI thread, where
     * views may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2001:
                    hideControls();
                    break;
                case 2002:
                    if (lastRecordLayout != null) {
                        lastRecordLayout.setVisibility(GONE);
                    }
                    break;
                case 2003:
                    updateProgress();
                    // The refresh chain continues only while playing. Once it ends, state 2 in
                    // changeState starts it again.
                    if (isPlaying()) {
                        sendDelayedMessage(2003, 1000L);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public VideoPlayerView(Context context) {
        super(context);
        initBizPlayer(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBizPlayer(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBizPlayer(context);
    }

    /**
     * Called from every constructor, so overrides of initViews, initPaperAndChapter and
     * initSettingDialog run before the subclass's field initializers. initView must leave
     * contentView non-null, because addView follows.
     */
    protected void initBizPlayer(Context context) {
        appContext = context.getApplicationContext();
        hostActivity = ActivityHelper.getActivity(context);
        initView(context);
        addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        initViews(context);
        initPaperAndChapter();
        initSettingDialog();
    }

    protected void initViews(Context context) {
        surfaceView = contentView.findViewById(R.id.dlplayer_video_surface);
        coverView = contentView.findViewById(R.id.dlplayer_video_cover);
        titleLayout = contentView.findViewById(R.id.dlplayer_video_title_layout);
        bottomLayout = contentView.findViewById(R.id.dlplayer_video_bottom_layout);
        netHintLayout = contentView.findViewById(R.id.dlplayer_video_net_hint_layout);
        lastRecordLayout = contentView.findViewById(R.id.dlplayer_video_last_record_layout);
        loadingLayout = contentView.findViewById(R.id.dlplayer_video_loading_layout);
        loadingText = contentView.findViewById(R.id.dlplayer_video_loading_text);
        centerStartView = contentView.findViewById(R.id.dlplayer_video_center_start);
        errorView = contentView.findViewById(R.id.dlplayer_video_error);
        playButton = contentView.findViewById(R.id.dlplayer_video_play);
        seekBar = contentView.findViewById(R.id.dlplayer_video_seekbar);
        timeView = contentView.findViewById(R.id.dlplayer_video_time);
        // Registering here lets surfaceCreated keep the holder for a player created later.
        surfaceView.getHolder().addCallback(this);
        for (View view : new View[]{surfaceView, centerStartView, playButton,
                contentView.findViewById(R.id.dlplayer_video_fullscreen),
                contentView.findViewById(R.id.dlplayer_video_net_continue)}) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    // While the user drags, only the time text follows the finger; the real seek
                    // waits for release.
                    timeView.setText(formatTime(progress) + "/" + formatTime(getDuration()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                seeking = true;
                // Cancels the pending auto-hide so the controls stay up while the thumb is held.
                handler.removeMessages(2001);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seeking = false;
                // Progress is in milliseconds, because updateProgress sets the bar's max to the
                // duration.
                seekTo(bar.getProgress());
                if (isPlaying()) {
                    sendDelayedMessage(2001, 3000L);
                }
            }
        });
        // The starting layers are the title and the center start button.
        showOnlyViews(new View[]{titleLayout, centerStartView});
    }

    protected void initPaperAndChapter() {
    }

    protected void initSettingDialog() {
    }

    public ImageView getCoverImageView() {
        return coverView;
    }

    /**
     * The whole player content, which a screen moves into its window content for landscape.
     */
    public View getMediaView() {
        return contentView;
    }

    public void setPhoneButtonListener(PhoneButtonListener phoneButtonListener) {
        this.phoneButtonListener = phoneButtonListener;
    }

    public void setIVideoStateListener(PlayerListener.ServiceCallback listener) {
        this.videoStateListener = listener;
    }

    public void setPlayerViewItem(PlayerViewItem playerViewItem) {
        this.playerOptions = playerViewItem;
        if (topView != null) {
            topView.setPlayerItem(playerViewItem);
        }
    }

    public void setShowLastRecord(boolean showLastRecord) {
        this.showLastRecord = showLastRecord;
    }

    /**
     * With tiny gestures a tap on the picture shows or hides the controls; without, it toggles
     * play and pause.
     */
    public void setTinyGesture(boolean tinyGesture) {
        this.tinyGesture = tinyGesture;
    }

    public void setVideoRotation(int rotation) {
        surfaceView.setRotation(rotation);
    }

    public String getChangeMsg() {
        return null;
    }

    public boolean isPlayerReady() {
        // True only once a player exists and has been prepared; stopPlayer resets both.
        return player != null && isPrepared;
    }

    /**
     * Blocks the play request when it returns true; the item stays current so it can be played
     * later.
     */
    public boolean shouldBlockPlay() {
        return false;
    }

    @Override
    public boolean intercept() {
        return shouldBlockPlay();
    }

    @Override
    public void playItem(PlayerItem item, int position) {
        dismissChapterDialog();
        if (topView != null) {
            topView.playerItem = item;
        }
        if (item != null && videoStateListener != null) {
            videoStateListener.onUrlChanged(item.getUrl());
        }
        // The hint text is filled in before playback. changeState decides in state 2 whether the
        // layer is shown.
        if (item != null && showLastRecord && position > 0 && lastRecordLayout != null) {
            TextView recordText = lastRecordLayout.findViewById(R.id.dlplayer_video_last_record_text);
            if (recordText != null) {
                recordText.setText(getContext().getString(R.string.dlplayer_last_record, formatTime(position)));
            }
        }
        super.playItem(item, position);
    }

    @Override
    protected void onPlayerCreated(MediaPlayer player) {
        if (surfaceHolder != null) {
            player.setDisplay(surfaceHolder);
        }
    }

    @Override
    protected void onPlayError() {
        // Example: errors at retryCount 0, 1 and 2 each schedule playItem again and raise the
        // count. The error at 3 goes to the parent. Posting waits until the current call returns
        // before replaying at the same position.
        if (retryCount < 3 && currentItem != null) {
            retryCount++;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    playItem(currentItem, currentPosition);
                }
            });
            return;
        }
        super.onPlayError();
    }

    @Override
    protected void changeState(int state) {
        // Captured before the parent handles the new state, so a resume from pause (3 to 2) can be
        // detected below.
        int previous = playState;
        super.changeState(state);
        // Derived status: states 2 and 3 give 11, state 1 gives 12, and every other state, such as
        // 4 or 6, gives 10.
        int status = state == 2 || state == 3 ? 11 : (state == 1 ? 12 : 10);
        switch (state) {
            case 1:
                String changeMsg = getChangeMsg();
                // A null or empty change message leaves the loading text blank.
                loadingText.setText(TextUtils.isEmpty(changeMsg) ? "" : changeMsg);
                coverView.setVisibility(VISIBLE);
                showOnlyViews(new View[]{loadingLayout, titleLayout});
                onPlayStateChanged(true);
                break;
            case 2:
                // Reaching playback restores the full budget of three error retries.
                retryCount = 0;
                coverView.setVisibility(GONE);
                playButton.setImageResource(R.drawable.dlplayer_btn_pause);
                if (showLastRecord && currentPosition > 0) {
                    showOnlyViews(new View[]{titleLayout, bottomLayout, lastRecordLayout});
                    // Hides the last-position hint after 3 seconds.
                    sendDelayedMessage(2002, 3000L);
                } else {
                    showOnlyViews(new View[]{titleLayout, bottomLayout});
                }
                showControls();
                // A delay of 0 starts the progress refresh at once. sendDelayedMessage drops any
                // pending refresh first, so only one chain runs.
                sendDelayedMessage(2003, 0L);
                if (previous == 3) {
                    onPlayerResume();
                }
                break;
            case 3:
                playButton.setImageResource(R.drawable.dlplayer_btn_play);
                showControls();
                // Any pending auto-hide is removed so the controls stay visible while paused.
                handler.removeMessages(2001);
                break;
            case 4:
                onPlayStateChanged(false);
                // Completion is passed to onVideoEvent, which a subclass may override.
                onVideoEvent(this);
                break;
            case 6:
                errorView.setText(R.string.dlplayer_play_error);
                showOnlyViews(new View[]{titleLayout, centerStartView, errorView});
                onPlayStateChanged(false);
                break;
            default:
                // Any state not listed above shows the title and center start button and stops the
                // progress refresh.
                showOnlyViews(new View[]{titleLayout, centerStartView});
                onPlayStateChanged(false);
                break;
        }
        // Subclass hooks and the external listener hear about a state only after the layers are
        // updated.
        onPlayerStatusChanged(state, status);
        onPlayerStateChanged(state, status);
        if (videoStateListener != null) {
            videoStateListener.onStatusChanged(state, status);
        }
    }

    protected void onPlayStateChanged(boolean start) {
        // Only false does anything here: it stops the refresh chain and restores the play icon.
        // true leaves room for subclasses.
        if (!start) {
            handler.removeMessages(2003);
            playButton.setImageResource(R.drawable.dlplayer_btn_play);
        }
    }

    protected void onPlayerStatusChanged(int playerState, int currentStatus) {
    }

    public void onPlayerStateChanged(int playerState, int currentStatus) {
    }

    protected void onPlayerResume() {
    }

    protected void onPlayerReset() {
    }

    /**
     * Playback events (the end of an item) go here; the player shows its replay button.
     */
    public void onVideoEvent(PlayerStateListener videoEvents) {
        showOnlyViews(new View[]{titleLayout, centerStartView});
    }

    protected void onPaperEnabled() {
    }

    protected void onPaperDisabled() {
    }

    protected void showNoteView() {
    }

    protected void hideNoteView() {
    }

    protected void dismissChapterDialog() {
    }

    protected void showEvaluate() {
        View evaluate = contentView.findViewById(R.id.dlplayer_video_evaluate);
        if (evaluate != null) {
            evaluate.setVisibility(VISIBLE);
        }
    }

    /**
     * Pauses playback when the screen leaves the foreground or another action takes over.
     */
    public void pausePlayback() {
        pause();
    }

    public void handlePaperPosition(int position) {
        seekTo(position);
    }

    /**
     * Shows the given layers and hides the other state layers.
     */
    protected void showOnlyViews(View[] views) {
        // Every listed layer not in views becomes GONE, so a call must name each layer meant to
        // stay. coverView and the surface are not in this list and keep their visibility. contains
        // compares views by identity.
        List<View> shown = Arrays.asList(views);
        for (View layer : new View[]{netHintLayout, titleLayout, bottomLayout, lastRecordLayout,
                loadingLayout, centerStartView, errorView}) {
            if (layer != null) {
                layer.setVisibility(shown.contains(layer) ? VISIBLE : GONE);
            }
        }
    }

    protected void setClick(TextView noteView, ImageView toolbarButton) {
        if (noteView != null) {
            noteView.setOnClickListener(this);
        }
        if (toolbarButton != null) {
            toolbarButton.setOnClickListener(this);
        }
    }

    protected void sendDelayedMessage(int what, long delayMillis) {
        // Removing first means a new request replaces a pending message of the same kind instead
        // of adding a second one.
        handler.removeMessages(what);
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    private void showControls() {
        titleLayout.setVisibility(VISIBLE);
        bottomLayout.setVisibility(VISIBLE);
        showNoteView();
        if (videoStateListener != null) {
            videoStateListener.onShow();
        }
        // The 3-second auto-hide is scheduled only while playing and not while the seek bar is
        // being dragged.
        if (isPlaying() && !seeking) {
            sendDelayedMessage(2001, 3000L);
        }
    }

    private void hideControls() {
        titleLayout.setVisibility(GONE);
        bottomLayout.setVisibility(GONE);
        hideNoteView();
        if (videoStateListener != null) {
            videoStateListener.onHide();
        }
    }

    private void updateProgress() {
        // Skipped during a drag so the thumb is not pulled back to the playing position.
        if (seeking) {
            return;
        }
        int duration = getDuration();
        int position = getPosition();
        seekBar.setMax(duration);
        seekBar.setProgress(position);
        timeView.setText(formatTime(position) + "/" + formatTime(duration));
    }

    public void resetView() {
        handler.removeMessages(2001);
        handler.removeMessages(2003);
        seekBar.setProgress(0);
        timeView.setText(formatTime(0) + "/" + formatTime(0));
        coverView.setVisibility(VISIBLE);
        // Returns to a loading look with the cover shown. Both the auto-hide and the progress
        // messages are cancelled first.
        showOnlyViews(new View[]{titleLayout, loadingLayout});
        onPlayerReset();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dlplayer_video_play) {
            togglePlayPause();
        } else if (id == R.id.dlplayer_video_center_start) {
            // A manual start gives a fresh budget of three error retries.
            retryCount = 0;
            playItem(currentItem, currentPosition);
        } else if (id == R.id.dlplayer_video_fullscreen) {
            setFullscreen(!fullscreen);
        } else if (id == R.id.dlplayer_video_net_continue) {
            // Stores the choice in PlayerSettings, then replays the current item from its
            // position.
            PlayerSettings.getInstance().setAllowNotWifi(true);
            playItem(currentItem, currentPosition);
        } else if (id == R.id.dlplayer_video_surface) {
            // Without tiny gestures a tap toggles playback. With them, a tap hides controls that
            // are showing, or shows them only when a prepared player exists.
            if (!tinyGesture) {
                togglePlayPause();
            } else if (bottomLayout.getVisibility() == VISIBLE) {
                hideControls();
            } else if (isPlayerReady()) {
                showControls();
            }
        }
    }

    private void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (hostActivity != null) {
            // Sensor landscape allows either landscape direction. Leaving fullscreen forces
            // portrait rather than restoring an earlier orientation.
            hostActivity.setRequestedOrientation(fullscreen
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (topView != null) {
            if (fullscreen) {
                topView.showFullScreen();
            } else {
                topView.showNormalScreen();
            }
        }
    }

    @Override
    public void onBackClick() {
        // Back first leaves fullscreen; only in normal mode does it reach the phone button
        // listener.
        if (fullscreen) {
            setFullscreen(false);
        } else if (phoneButtonListener != null) {
            phoneButtonListener.onBackClick();
        }
    }

    @Override
    public void onMoreClick() {
        if (settingDialog != null) {
            // The panel sits at the end edge of the window this view belongs to.
            settingDialog.showAtLocation(this, Gravity.END, 0, 0);
            if (fullscreen) {
                ActivityHelper.setImmersive(getContext(), true);
            }
        }
    }

    @Override
    public void onSpeedSelected(float speed) {
        setSpeed(speed);
    }

    public void stopPlay() {
        stopPlayback();
    }

    /**
     * Stops and frees the MediaPlayer; a later play request opens a new one.
     */
    public void stopPlayer() {
        stopPlayback();
        // Clearing the reference and isPrepared makes isPlayerReady false until a new player is
        // prepared.
        if (player != null) {
            player.release();
            player = null;
        }
        isPrepared = false;
    }

    @Override
    public void release() {
        // Drops every pending 2001, 2002 and 2003 message and any posted retry before the parent
        // releases, so none of them runs afterwards.
        handler.removeCallbacksAndMessages(null);
        if (settingDialog != null && settingDialog.isShowing()) {
            settingDialog.dismiss();
        }
        dismissChapterDialog();
        super.release();
    }

    public void onDestroy() {
        release();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The holder is kept for onPlayerCreated, since the surface may appear before or after the
        // player.
        surfaceHolder = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the holder and the display keeps the player from drawing to a surface that is
        // going away.
        surfaceHolder = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }

    private static String formatTime(int millis) {
        // Example: 125,000 ms is 125 s, shown as 02:05. Minutes do not wrap at an hour, so
        // 3,725,000 ms shows 62:05. Locale.US keeps the digits ASCII.
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
