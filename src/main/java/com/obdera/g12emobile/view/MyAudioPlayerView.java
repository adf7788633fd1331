/*
 * Customizes a base audio player view: it supplies its own layout, sizes itself to the screen
 * width at a chosen aspect ratio, and restyles its controls whenever playback state changes. State
 * updates are posted to the UI thread. There they set the play/pause icon and enable or dim the
 * next and previous buttons from the shared audio manager's looping and stopped flags. On
 * completion they decide whether to stop playback or leave continued play running.
 */
package com.obdera.g12emobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdera.dlplayer.PlayerSettings;
import com.obdera.dlplayer.base.audio.AudioPlayerView;
import com.obdera.dlplayer.base.audio.DLAudioManager;
import com.obdera.g12emobile.R;
import com.pritaren.commonlib.utils.AppUtils;

public class MyAudioPlayerView extends AudioPlayerView {

    public MyAudioPlayerView(Context context) {
        super(context);
        initPlayer();
    }

    public MyAudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayer();
    }

    public MyAudioPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPlayer();
    }


    @Override
    protected void initView(Context context) {
        super.initView(context);

    }


    /**
     * Height comes from the full screen width, e.g. width 1080 at ratio 16:9 gives 1080 × 9 / 16 =
     * 607 after truncation. The view itself gets LinearLayout params, while playerContainer gets
     * RelativeLayout params that fill the width and use the same height.
     */
    public void setAspectRatio(float widthRatio, float heightRatio) {
        int width = AppUtils.getScreenWidth(getContext());
        int height = (int) (width * (heightRatio / (widthRatio)));
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        setLayoutParams(lp);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        playerContainer.setLayoutParams(params);
    }


    @Override
    protected int getLayoutId() {
        // Layout resource handed to the base class in place of its default.
        return R.layout.my_audio_layout;
    }

    @Override
    protected void onPlayStateChanged(final int state, int extra) {
        // post runs the body on the view's UI thread queue, so the widget changes happen there
        // whatever thread reports the state.
        post(new Runnable() {
            @Override
            public void run() {
                // state 2: playing
                if (playPauseButton != null) {
                    playPauseButton.setImageResource(state == 2 ? R.drawable.myplayer_audio_pause_selector : R.drawable.myplayer_audio_play_selector);
                }
                if (nextButton != null) {
                    if (DLAudioManager.getInstance().isLooping()) {
                        nextButton.setEnabled(false);
                        nextButton.setAlpha(0.5f);
                    } else {
                        nextButton.setEnabled(true);
                        nextButton.setAlpha(1f);
                    }
                }
                if (previousButton != null) {
                    if (DLAudioManager.getInstance().isStopped()) {
                        previousButton.setEnabled(false);
                        previousButton.setAlpha(0.5f);
                    } else {
                        previousButton.setEnabled(true);
                        previousButton.setAlpha(1f);
                    }
                }
                // state 4: completed
                if (state == 4) {
                    // With continued play on and no looping, returning here leaves playback
                    // running instead of stopping it at completion.
                    if (PlayerSettings.getInstance().isContinuedPlay() && !DLAudioManager.getInstance().isLooping()) {
                        return;
                    }
                    stopPlayback();
                }
            }
        });
    }

    private void initPlayer() {


    }


}
