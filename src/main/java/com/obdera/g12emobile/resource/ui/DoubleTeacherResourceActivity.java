/*
 * Plays a teacher's course videos one after another, without a share entry. initViews passes the
 * teacherID and courseID extras to DoubleTeacherListViewModel.requestCourses. Each URL from the
 * view model's video-url event starts through playVideo, which also begins a once-a-second poll on
 * a WeakHandler. run calls autoPlayNext when the remaining time drops below 3 and stops
 * rescheduling at that point. Rotation moves the media view between the player view and the
 * window's content root, and onDestroy releases the player and removes pending polls.
 */
package com.obdera.g12emobile.resource.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.dlbizplayer.video.BizVideoPlayerView;
import com.obdera.dlplayer.base.BasePlayerController;
import com.obdera.dlplayer.domain.PlayerItem;
import com.obdera.dlplayer.domain.PlayerViewItem;
import com.obdera.dlplayer.listener.PhoneButtonListener;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.CommActivity;
import com.obdera.g12emobile.databinding.ActivityDoubleTeacherVideoResourceBinding;
import com.obdera.g12emobile.resource.viewmodel.DoubleTeacherListViewModel;
import com.pritaren.commonlib.view.banner.WeakHandler;
import com.gyf.barlibrary.ImmersionBar;

public class DoubleTeacherResourceActivity extends CommActivity<ActivityDoubleTeacherVideoResourceBinding, DoubleTeacherListViewModel> implements PhoneButtonListener, Runnable {

    private BizVideoPlayerView videoPlayerView;
    private RecyclerView recyclerView;
    protected Intent intent;


    private int playPosition;
    private int teacherId = 0;
    private int courseId = 0;
    /**
     * Drives the one-second poll; run reposts itself here until the end of an item is reached.
     */
    private WeakHandler handler = new WeakHandler();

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
            teacherId = intent.getIntExtra("teacherID", 0);
            // Both ids fall back to 0 when their extras are absent.
            courseId = intent.getIntExtra("courseID", 0);
        }
    }

    @Override
    public int getVariableId() {
        return 34;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_double_teacher_video_resource;
    }

    @Override
    public void initViews() {
        super.initViews();
        videoPlayerView = binding.playerView;
        recyclerView = binding.recyclerView;
        videoPlayerView.setPhoneButtonListener(this);
        videoPlayerView.getCoverImageView().setImageDrawable(null);
        videoPlayerView.setShowWaterMarkView(true);
        viewModel.requestCourses(4, teacherId, courseId);
    }

    public void playVideo(String playUrl) {
        PlayerItem playerItem = new PlayerItem(playUrl);
        // Settings are applied right after each item starts: normal speed, no rotation, tiny
        // gesture mode.
        videoPlayerView.playItem(playerItem, 2);
        videoPlayerView.setSpeed(1.0F);  // 播放速度
        videoPlayerView.setVideoRotation(0);   // 旋转角度
        videoPlayerView.setTinyGesture(true);  // 传统手势
        PlayerViewItem playerViewItem = new PlayerViewItem();
        // Hides the player's share entry.
        playerViewItem.setShowShare(false);
        videoPlayerView.setPlayerViewItem(playerViewItem);

        handler.postDelayed(this, 1000);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.getVideoUrlEvent().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String url) {
                handler.postDelayed(DoubleTeacherResourceActivity.this, 1000);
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
            // Saves the position and pauses when the activity is paused; onStop pauses again.
            playPosition = videoPlayerView.getPosition();
            videoPlayerView.pausePlayback();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoPlayerView != null){
            videoPlayerView.pausePlayback();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayerView != null) {
            videoPlayerView.stopPlayer();
            videoPlayerView.release();
            videoPlayerView = null;
        }
        // Once the player is nulled, removing callbacks keeps a pending post from invoking run
        // again.
        if (handler != null) {
            handler.removeCallbacks(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait puts the media view back inside the player view; landscape detaches it and adds
        // it to android.R.id.content so it fills the screen. Removing before adding is required
        // because a view can have only one parent.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ((ViewGroup) findViewById(android.R.id.content)).removeView(videoPlayerView.getMediaView());
            videoPlayerView.addView(videoPlayerView.getMediaView());
        } else {
            videoPlayerView.removeView(videoPlayerView.getMediaView());
            ViewGroup contentView = ((ViewGroup) findViewById(android.R.id.content));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentView.addView(videoPlayerView.getMediaView(), params);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // On KitKat or below the status bar is not refitted after rotation.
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
        finish();
    }

    @Override
    public void run() {
        // Returns without rescheduling once onDestroy has cleared the player.
        if (videoPlayerView == null) {
            return;
        }
        //判断视频是否播放完毕
        if (videoPlayerView instanceof BasePlayerController) {
            int position = videoPlayerView.getPosition();
            int duration = videoPlayerView.getDuration();
            // Example: duration 300 and position 298 give a gap of 2, so the poll stops and
            // autoPlayNext is called; position 290 gives 10, so run is posted again in 1000 ms.
            // While duration is 0 or less the poll keeps going.
            if (duration > 0 && duration - position < 3) {
                handler.removeCallbacks(this);
                Log.d("VideoResourceActivity", "run: next");
                viewModel.autoPlayNext();
            } else {
                handler.postDelayed(this, 1000);
            }
            Log.d("VideoResourceActivity", "run: position == " + position);
            Log.d("VideoResourceActivity", "run: duration == " + duration);
        }
    }
}
