/*
 * Base view for an audio screen: it inflates the subclass layout, finds its controls, any of which
 * may be absent, and turns clicks and seek-bar drags into calls on the DLAudioManager singleton.
 * It registers itself as DLAudioManager.audioView while constructing, so progress comes back
 * through onProgress, which posts its work to the view's UI thread and can therefore be called
 * from any thread. The tracking flag links the seek-bar listener to onProgress, and release
 * detaches the view only if it is still the registered one.
 */
package com.obdera.dlplayer.base.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.dlplayer.R;

import java.util.Locale;

/**
 * 音频播放界面：按钮经DLAudioManager控制播放服务，服务的状态和进度经DLAudioManager.audioView回到这里
 */
public abstract class AudioPlayerView extends FrameLayout implements View.OnClickListener {

    protected View playerContainer;
    protected ImageView playPauseButton;
    protected ImageView nextButton;
    protected ImageView previousButton;
    protected SeekBar seekBar;
    protected TextView currentTimeView;
    protected TextView totalTimeView;
    /**
     * True while the user drags the seek bar; onProgress then leaves the bar alone so the thumb
     * does not jump back under the finger.
     */
    private boolean tracking;

    public AudioPlayerView(Context context) {
        super(context);
        // initView runs from the superclass constructor path, before a subclass's field
        // initializers and constructor body, so getLayoutId must not depend on subclass fields.
        initView(context);
    }

    public AudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AudioPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected abstract int getLayoutId();

    /**
     * state: 0 idle, 1 preparing, 2 playing, 3 paused, 4 completed, 5 stopped, 6 error.
     */
    protected abstract void onPlayStateChanged(int state, int extra);

    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        playerContainer = findViewById(R.id.dlplayer_audio_container);
        playPauseButton = findViewById(R.id.dlplayer_audio_play_pause);
        nextButton = findViewById(R.id.dlplayer_audio_next);
        previousButton = findViewById(R.id.dlplayer_audio_previous);
        seekBar = findViewById(R.id.dlplayer_audio_seekbar);
        currentTimeView = findViewById(R.id.dlplayer_audio_current_time);
        totalTimeView = findViewById(R.id.dlplayer_audio_total_time);
        // Only the buttons found in the layout get the click listener.
        for (View view : new View[]{playPauseButton, nextButton, previousButton}) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                    tracking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    tracking = false;
                    // The seek is sent once, when the drag ends; the progress is a position in
                    // milliseconds because onProgress sets the bar's max to the duration.
                    DLAudioManager.getInstance().seekTo(bar.getProgress());
                }
            });
        }
        // The most recently constructed view wins; earlier views stop receiving progress.
        DLAudioManager.getInstance().audioView = this;
    }

    @Override
    public void onClick(View v) {
        DLAudioManager manager = DLAudioManager.getInstance();
        int id = v.getId();
        if (id == R.id.dlplayer_audio_play_pause) {
            // Playing (2) pauses and paused (3) resumes; any other state, such as idle, completed
            // or error, asks for play.
            int state = manager.getPlayState();
            if (state == 2) {
                manager.pause();
            } else if (state == 3) {
                manager.resume();
            } else {
                manager.play();
            }
        } else if (id == R.id.dlplayer_audio_next) {
            manager.playNext();
        } else if (id == R.id.dlplayer_audio_previous) {
            manager.playPrevious();
        }
    }

    public void onProgress(final int position, final int duration) {
        post(new Runnable() {
            @Override
            public void run() {
                if (seekBar != null && !tracking) {
                    seekBar.setMax(duration);
                    seekBar.setProgress(position);
                }
                if (currentTimeView != null) {
                    currentTimeView.setText(formatTime(position));
                }
                if (totalTimeView != null) {
                    totalTimeView.setText(formatTime(duration));
                }
            }
        });
    }

    public void stopPlayback() {
        DLAudioManager.getInstance().stop();
    }

    public void release() {
        if (DLAudioManager.getInstance().audioView == this) {
            DLAudioManager.getInstance().audioView = null;
        }
    }

    /**
     * For example, 125000 ms is 125 s and gives "02:05"; minutes are not wrapped into hours, so
     * 3700000 ms gives "61:40".
     */
    private static String formatTime(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
