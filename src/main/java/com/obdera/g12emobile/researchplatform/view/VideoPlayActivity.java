/*
 * Plays a single video, given by path and title, with the player's lifecycle tied to the activity.
 * start refuses an empty path and otherwise launches with both values as plain intent extras.
 * initViews reads them back, and loadVideo configures the player item and view options. Back
 * finishes the screen directly, pause and stop pause the player, and destroy releases it.
 */
package com.obdera.g12emobile.researchplatform.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obdera.dlbizplayer.video.BizVideoPlayerView;
import com.obdera.dlplayer.domain.PlayerItem;
import com.obdera.dlplayer.domain.PlayerViewItem;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.lifecycle.ActivityTracker;
import com.obdera.g12emobile.app.ui.activity.CommActivity;
import com.obdera.g12emobile.databinding.ActivityVideoPlayBinding;
import com.obdera.g12emobile.researchplatform.viewmodel.VideoPlayViewModel;
import com.gyf.barlibrary.ImmersionBar;

public class VideoPlayActivity extends CommActivity<ActivityVideoPlayBinding, VideoPlayViewModel> {
    private BizVideoPlayerView videoPlayer;

    /**
     * An empty or null path returns without launching; the tracked current activity is both
     * context and launcher.
     */
    public static void start(String videoPath,String videoName) {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        Intent intent = new Intent(ActivityTracker.currentActivity, VideoPlayActivity.class);
        intent.putExtra("video_path",videoPath);
        intent.putExtra("video_title",videoName);
        ActivityTracker.currentActivity.startActivity(intent);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_video_play;
    }

    @Override
    public int getVariableId() {
        return 45;
    }

    @Override
    public void initViews() {
        super.initViews();
        setImmersionBar(true);
        videoPlayer = binding.playerView;
        videoPlayer.getCoverImageView().setImageDrawable(null);
        videoPlayer.setShowWaterMarkView(true);
        // The title may be null when the extra is absent; it is set on the item as given.
        loadVideo(getIntent().getStringExtra("video_path"),getIntent().getStringExtra("video_title"));
    }

    private void loadVideo(String videoUrl,String videoTitle) {
        // Checked again because the activity can be started by an intent that did not pass through
        // start.
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        PlayerItem item = new PlayerItem(videoUrl);
        item.setTitle(videoTitle);
        // Playback starts before speed, rotation, gestures and the share-hidden view options are
        // applied.
        videoPlayer.playItem(item, 2);
        videoPlayer.setSpeed(1);
        videoPlayer.setVideoRotation(0);
        videoPlayer.setTinyGesture(true);
        PlayerViewItem playerItem = new PlayerViewItem();
        playerItem.setShowShare(false);
        videoPlayer.setPlayerViewItem(playerItem);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of delegating to the default back handling.
        finish();
    }

    private void setImmersionBar(boolean fitsSystemWindows) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.black)
                .fitsSystemWindows(fitsSystemWindows)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.pausePlayback();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoPlayer != null) videoPlayer.pausePlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release happens after super.onDestroy; nulling the field turns later pause calls into
        // no-ops.
        if (videoPlayer != null) {
            videoPlayer.onDestroy();
            videoPlayer.release();
            videoPlayer = null;
        }
    }
}
