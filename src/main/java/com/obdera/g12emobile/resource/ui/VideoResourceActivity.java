/*
 * Plays a single video resource with no automatic advance. Intent extras give the resource id,
 * file type, phase and subject, which initViews hands to ResourceViewModel.loadResource. Each URL
 * from the view model's play-url event is then started by playVideo. The player is paused when the
 * activity pauses or stops and released on destroy. On rotation the media view moves between the
 * player view and the window's content root while fullscreen is toggled.
 */
package com.obdera.g12emobile.resource.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.dlbizplayer.video.BizVideoPlayerView;
import com.obdera.dlplayer.domain.PlayerItem;
import com.obdera.dlplayer.listener.PhoneButtonListener;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.CommActivity;
import com.obdera.g12emobile.databinding.ActivityVideoResourceLayoutBinding;
import com.obdera.g12emobile.resource.viewmodel.ResourceViewModel;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 视频资源播放
 */
public class VideoResourceActivity extends CommActivity<ActivityVideoResourceLayoutBinding, ResourceViewModel> implements PhoneButtonListener {

    private BizVideoPlayerView videoPlayerView;
    private RecyclerView recyclerView;
    private String rscId = "";
    private int fileType;
    protected Intent intent;


    private int playPosition;
    private int phase;
    private int subjectId;

    public int videoResourceType;
    protected int type;


    @Override
    public void initParams() {
        super.initParams();
        updateStatusBar(true);
        intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
            videoResourceType = intent.getIntExtra("VideoResourceActivity", 0);
            rscId = intent.getStringExtra("rscID");
            // Missing extras fall back to -1 for the file type and 0 for phase and subject; a
            // missing resource id yields null.
            fileType = intent.getIntExtra("rscFileType", -1);
            phase = intent.getIntExtra("phase", 0);
            subjectId = intent.getIntExtra("subjectID", 0);
        }
    }

    @Override
    public int getVariableId() {
        return 34;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_video_resource_layout;
    }

    @Override
    public void initViews() {
        super.initViews();
        videoPlayerView = binding.playerView;
        recyclerView = binding.resourceList;
        videoPlayerView.setPhoneButtonListener(this);
        // The watermark is turned on and the cover image cleared before loading starts.
        videoPlayerView.setShowWaterMarkView(true);
        videoPlayerView.getCoverImageView().setImageDrawable(null);
        viewModel.loadResource(rscId, fileType, phase, subjectId);
    }

    public void playVideo(String playUrl) {
        PlayerItem playerItem = new PlayerItem(playUrl);
        // Each new URL replaces the current item; speed 1.0, rotation 0 and tiny gesture mode are
        // set after the item is handed to the player.
        videoPlayerView.playItem(playerItem, 2);
        videoPlayerView.setSpeed(1.0F);  // 播放速度
        videoPlayerView.setVideoRotation(0);   // 旋转角度
        videoPlayerView.setTinyGesture(true);  // 传统手势
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.getPlayUrlEvent().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String url) {
                playVideo(url);
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayerView != null) {
            // The position is recorded and playback paused when the activity is paused.
            playPosition = videoPlayerView.getPosition();
            videoPlayerView.pausePlayback();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoPlayerView != null) {
            videoPlayerView.pausePlayback();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the player and drops the reference; this activity has no polling
        // handler to clean up.
        if (videoPlayerView != null) {
            videoPlayerView.stopPlayer();
            videoPlayerView.release();
            videoPlayerView = null;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait returns the media view to the player view; landscape removes it and attaches it
        // to the content root with MATCH_PARENT in both directions. Each move detaches the view
        // first because Android allows a view only one parent.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ((ViewGroup) findViewById(android.R.id.content)).removeView(videoPlayerView.getMediaView());
            videoPlayerView.addView(videoPlayerView.getMediaView());
        } else {
            videoPlayerView.removeView(videoPlayerView.getMediaView());
            ViewGroup contentView = ((ViewGroup) findViewById(android.R.id.content));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentView.addView(videoPlayerView.getMediaView(), params);
        }
        // Fullscreen is on only in landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // KitKat and older skip the status-bar refit; newer versions apply fitsSystemWindows only
        // in portrait.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            return;
        }
        updateStatusBar(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    private void updateStatusBar(boolean isPort) {
        ImmersionBar.with(this)
                .transparentStatusBar() //透明状态栏，不写默认透明色
                .statusBarColor(R.color.black)
                .fitsSystemWindows(isPort)
                .statusBarDarkFont(false)
                .init();
    }


    @Override
    public void onBackClick() {
        // The player's back callback finishes the activity.
        finish();
    }
}
