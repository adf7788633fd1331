/*
 * Full-screen lock-screen activity that shows a clock, the current item's title and playback
 * buttons, all working through the DLAudioManager singleton. onCreate sets window flags, binds the
 * views, registers itself as the manager's PlayerItemListener and starts a once-a-second clock
 * loop driven by LockHandler. Sliding the layout finishes the activity, and onDestroy stops the
 * loop and clears the manager's listener.
 */
package com.obdera.dlplayer.base.audio;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obdera.dlconfig.base.util.ClickUtil;
import com.obdera.dlconfig.util.ToastUtil2;
import com.obdera.dlplayer.R;
import com.obdera.dlplayer.base.BaseAudioPlayerViewHelp;
import com.obdera.dlplayer.domain.PlayerItem;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/*****
 *
 * 音频锁屏Activity
 */

public class MusicLockActivity extends AppCompatActivity implements View
        .OnClickListener, PlayerItemListener {
    private SlidingFinishLayout slidingLayout;

    private TextView timeView;
    private TextView dateView;
    private TextView titleView;

    private ImageView progressBackView;
    private ImageView forwardView;
    private ImageView nextView;
    private ImageView preView;
    private ImageView playView;

    /**
     * Handler for the clock loop; it is null when the loop is stopped, and updateTime checks for
     * that before rescheduling.
     */
    private LockHandler handler;

    private PlayerItem currentItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        //解锁键盘锁
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // setSystemUiVisibility replaces the whole flag set rather than adding to it, so this call
        // decides the final system UI flags.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.dlplayer_layout_music_lock);
        initViews();
        bindListeners();
        startTimeUpdates();
    }

    protected void initViews() {
        slidingLayout = (SlidingFinishLayout) findViewById(R.id.dlplayer_sld_view);
        slidingLayout.setTouchView(this.getWindow().getDecorView());

        timeView = (TextView) findViewById(R.id.dlplayer_lock_time);
        dateView = (TextView) findViewById(R.id.dlplayer_lock_date);
        titleView = (TextView) findViewById(R.id.dlplayer_tv_video_name);

        progressBackView = (ImageView) findViewById(R.id.dlplayer_lock_audio_progress_back);
        forwardView = (ImageView) findViewById(R.id.dlplayer_lock_audio_forward);
        nextView = (ImageView) findViewById(R.id.dlplayer_lock_audio_next);
        preView = (ImageView) findViewById(R.id.dlplayer_lock_audio_pre);
        playView = (ImageView) findViewById(R.id.dlplayer_lock_audio_start);

        DLAudioManager dlAudioManager = DLAudioManager.getInstance();
        // The title is filled in from the manager at creation. getCurrentItem returns null when no
        // service is connected, which leaves the layout's default text.
        currentItem = dlAudioManager.getCurrentItem();
        if (currentItem != null) {
            String itemTitle = currentItem.getTitle();
            titleView.setText(itemTitle);
        }
    }

    protected void bindListeners() {
        slidingLayout.setOnSlidingFinishListener(new SlidingFinishLayout.OnSlidingFinishListener() {
            @Override
            public void onSlidingFinish() {
                finish();
            }
        });
        progressBackView.setOnClickListener(this);
        forwardView.setOnClickListener(this);

        playView.setOnClickListener(this);
        preView.setOnClickListener(this);
        nextView.setOnClickListener(this);

        DLAudioManager dlAudioManager = DLAudioManager.getInstance();
        // Replaces any PlayerItemListener the manager already holds; onDestroy sets it back to
        // null.
        dlAudioManager.setPlayerItemListener(this);
    }

    protected void releaseHandler() {
        if (handler != null) {
            // Removes pending clock messages and drops the activity reference, so a message
            // already queued cannot reach a destroyed activity.
            handler.removeCallbacksAndMessages(null);
            handler.clearActivityRef();
            handler = null;
        }
    }

    @Override
    public void onClick(View v) {
        // A tap that ClickUtil judges too quick only shows a hint toast and runs no action.
        if (ClickUtil.isFastDoubleClick()) {
            ToastUtil2.showCenteredToastRes(this, R.string.player_request_hiht);
            return;
        }
        int id = v.getId();
        if (id == R.id.dlplayer_lock_audio_progress_back) {
            BaseAudioPlayerViewHelp.rotateView(progressBackView, 360.0F, 0.0F);
            int position = DLAudioManager.getInstance().getPosition();
            // Steps back 15000 in getPosition's units, clamped at 0. At 12000 it seeks to 0; at
            // 40000 it seeks to 25000.
            if (position <= 15000) {
                DLAudioManager.getInstance().seekTo(0);
            } else {
                DLAudioManager instance = DLAudioManager.getInstance();
                instance.seekTo(position - 15000);
            }

        } else if (id == R.id.dlplayer_lock_audio_forward) {
            BaseAudioPlayerViewHelp.rotateView(forwardView, 0.0F, 360.0F);
            int position = DLAudioManager.getInstance().getPosition();
            int duration = DLAudioManager.getInstance().getDuration();
            // Steps forward 15000, clamped at the duration. With a duration of 200000, position
            // 190000 seeks to 200000 and position 100000 seeks to 115000. With no service both
            // values are 0, so it seeks to 0.
            if (position >= duration - 15000) {
                DLAudioManager.getInstance().seekTo(duration);
            } else {
                DLAudioManager instance = DLAudioManager.getInstance();
                instance.seekTo(position + 15000);
            }

        } else if (id ==R.id.dlplayer_lock_audio_start) {
            // States 3 and 2 resume playback. Any other state, including the 0 returned without a
            // service, starts playback through playAndNotify. The state is fetched up to twice.
            if (DLAudioManager.getInstance().getPlayState() == 3
                    || DLAudioManager.getInstance().getPlayState() == 2) {
                DLAudioManager.getInstance().resume();
            } else {
                DLAudioManager.getInstance().playAndNotify();
            }

        } else if (id == R.id.dlplayer_lock_audio_pre) {

            if (playView != null) {
                // The play icon is shown while switching items; onPlayerItemChanged swaps in the
                // pause icon once the new item arrives.
                playView.setImageResource(R.drawable.dlplayer_btn_play);
            }
            DLAudioManager.getInstance().playPrevious();

        } else if (id == R.id.dlplayer_lock_audio_next) {

            if (playView != null) {
                playView.setImageResource(R.drawable.dlplayer_btn_play);
            }
            DLAudioManager.getInstance().playNext();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseHandler();
        DLAudioManager.getInstance().playerListener = null;
    }

    private void updateTime() {
        // The pattern joins time and date with a hyphen, and the string is split on it to fill the
        // two text views. The Chinese locale sets the weekday form. For example, at 09:05 the
        // first part is 09:05.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm-MM月dd日 E", Locale.CHINESE);

        String timeDateStr = simpleDateFormat.format(new Date());
        String[] array = timeDateStr.split("-");
        if (timeView != null) {
            timeView.setText(array[0]);
        }
        if (dateView != null) {
            dateView.setText(array[1]);
        }
        if (handler != null) {
            // Reschedules itself one second later, so the clock keeps ticking until releaseHandler
            // nulls handler and removes queued messages.
            handler.sendEmptyMessageDelayed(2000, 1000L);
        }
    }

    private void startTimeUpdates() {
        handler = new LockHandler(this);
        // Message code 2000 is the only one LockHandler acts on; the first tick is sent at once.
        handler.sendEmptyMessage(2000);
    }

    @Override
    public void onItemLoaded(PlayerItem item) {

    }

    @Override
    public void onItemPrepared(PlayerItem item) {

    }

    @Override
    public void onItemUpdated(PlayerItem item) {

    }

    @Override
    public void onPlaybackProgress(int percent) {

    }

    @Override
    public void onPlayStateChanged(int state) {

    }

    @Override
    public void onPlaybackPaused() {
        // Among the listener callbacks, only this one and onPlayerItemChanged touch the views.
        if (null != playView) {
            playView.setImageResource(R.drawable.dlplayer_btn_play);
        }
    }

    @Override
    public void onSpeedChanged(String eventName, float speed) {

    }

    @Override
    public void onPlaybackStopped() {

    }

    @Override
    public void onPlaybackCompleted() {

    }

    @Override
    public void onItemEvent(String eventName, PlayerItem item) {

    }


    @Override
    public void onPlayerItemChanged(PlayerItem item) {

        // Stores the new item and shows the pause icon and the item's title; a null item keeps the
        // old title.
        currentItem = item;
        if (playView != null) {
            playView.setImageResource(R.drawable.dlplayer_btn_pause);
        }
        if (currentItem != null) {
            String itemTitle = currentItem.getTitle();
            titleView.setText(itemTitle);
        }
    }


    private static class LockHandler extends Handler {
        /**
         * A weak reference lets queued messages outlive the activity without keeping it in memory;
         * handleMessage ignores messages once the reference is cleared or collected.
         */
        WeakReference<MusicLockActivity> activityRef;

        LockHandler(MusicLockActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        private void clearActivityRef() {
            if (activityRef != null) {
                activityRef.clear();
                activityRef = null;
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            MusicLockActivity activity = activityRef.get();
            if (msg.what == 2000) {
                activity.updateTime();
            }
        }
    }
}
