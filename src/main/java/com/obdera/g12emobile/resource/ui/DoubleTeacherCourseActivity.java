/*
 * Plays the chapters of one course in sequence and offers a share button. initViews asks
 * DoubleCourseListViewModel for the course named by the courseID extra. The view model's video-url
 * event starts each chapter through playVideo, and its play-url event only records the chapter id
 * used in the share link. After playback starts, run is posted every second on a WeakHandler and
 * asks for the next chapter near the end. onDestroy releases the player and removes the pending
 * poll.
 */
package com.obdera.g12emobile.resource.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.obdera.g12emobile.app.share.ShareContent;
import com.obdera.g12emobile.app.share.ShareDispatcher;
import com.obdera.g12emobile.app.ui.activity.CommActivity;
import com.obdera.g12emobile.databinding.ActivityDoubleTeacherVideoCourseBinding;
import com.obdera.g12emobile.resource.viewmodel.DoubleCourseListViewModel;
import com.pritaren.commonlib.view.banner.WeakHandler;
import com.gyf.barlibrary.ImmersionBar;

public class DoubleTeacherCourseActivity extends CommActivity<ActivityDoubleTeacherVideoCourseBinding, DoubleCourseListViewModel> implements PhoneButtonListener, Runnable {

    private BizVideoPlayerView videoPlayerView;
    private RecyclerView recyclerView;
    protected Intent intent;


    private int playPosition;
    private int courseId = 0;
    /**
     * Schedules this activity's run method; onDestroy removes its posts so no poll runs after the
     * player is released.
     */
    private WeakHandler handler = new WeakHandler();
    private View shareButton;
    private String chapterId;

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
            // Course id falls back to 1 when the extra is missing, type and resource type to 0.
            courseId = intent.getIntExtra("courseID", 1);
        }
    }

    @Override
    public int getVariableId() {
        return 34;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_double_teacher_video_course;
    }

    @Override
    public void initViews() {
        super.initViews();
        videoPlayerView = binding.playerView;
        recyclerView = binding.recyclerView;
        videoPlayerView.setPhoneButtonListener(this);
        videoPlayerView.getCoverImageView().setImageDrawable(null);
        videoPlayerView.setShowWaterMarkView(true);
        viewModel.requestCourse(10, courseId);
        clearFixedOrientation();
    }

    /**
     * Shows the share button from the player's top bar and attaches a click handler that builds a
     * web share from the current course and chapter.
     */
    private void clearFixedOrientation() {
        shareButton = findViewById(R.id.dlplayer_video_top_share);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shareUrl = viewModel.getCourseName().get();
                ShareContent content = new ShareContent();
                // The share text is the course name, or the app name when that name is null or
                // empty; the title is always the app name.
                if (!TextUtils.isEmpty(shareUrl)) {
                    content.setContent(shareUrl);
                } else {
                    content.setContent(getResources().getString(R.string.app_name));
                }
                content.setTitle(getResources().getString(R.string.app_name));
                // The link carries courseId and the chapterId last set by the play-url observer.
                content.setUrl("https://m.course-share.example/m-ssjx/?courseId=" + courseId + "&chapterId=" + chapterId);
                ShareDispatcher.share(DoubleTeacherCourseActivity.this, content, "share_web");
            }
        });
    }

    public void playVideo(String playUrl) {
        PlayerItem playerItem = new PlayerItem(playUrl);
        // Each URL becomes a new PlayerItem; speed 1.0, rotation 0 and tiny gesture mode are
        // applied after it is handed to the player.
        videoPlayerView.playItem(playerItem, 2);
        videoPlayerView.setSpeed(1.0F);  // 播放速度
        videoPlayerView.setVideoRotation(0);   // 旋转角度
        videoPlayerView.setTinyGesture(true);  // 传统手势
        PlayerViewItem playerViewItem = new PlayerViewItem();
        playerViewItem.setShowShare(true);
        videoPlayerView.setPlayerViewItem(playerViewItem);

        // Starts the one-second end-of-chapter poll in run.
        handler.postDelayed(this, 1000);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.getVideoUrlEvent().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String url) {
                handler.postDelayed(DoubleTeacherCourseActivity.this, 1000);
                playVideo(url);
            }
        });
        viewModel.getPlayUrlEvent().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String chapterId) {
                // Only remembers the chapter id for the share link; playback is not affected.
                DoubleTeacherCourseActivity.this.chapterId = chapterId;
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
            // Stops and releases the player, then nulls the field so run and the other callbacks
            // see it as gone.
            videoPlayerView.stopPlayer();
            videoPlayerView.release();
            videoPlayerView = null;
        }
        if (handler != null) {
            // Removes any pending poll so run is not called after teardown.
            handler.removeCallbacks(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait puts the media view back inside the player view; landscape detaches it and adds
        // it to the window's content root at full width and height. Each move removes the view
        // from its current parent first, because Android will not add a view that still has a
        // parent.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ((ViewGroup) findViewById(android.R.id.content)).removeView(videoPlayerView.getMediaView());
            videoPlayerView.addView(videoPlayerView.getMediaView());
        } else {
            videoPlayerView.removeView(videoPlayerView.getMediaView());
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentView.addView(videoPlayerView.getMediaView(), params);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The fullscreen flag follows orientation: cleared in portrait, set in landscape.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // On KitKat and older the status bar is left as it is; newer versions refit it, with
        // fitsSystemWindows only in portrait.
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
        if (videoPlayerView == null) {
            return;
        }
        //判断视频是否播放完毕
        if (videoPlayerView instanceof BasePlayerController) {
            int position = videoPlayerView.getPosition();
            int duration = videoPlayerView.getDuration();
            // With duration 100 and position 98 the gap is 2, below 3, so polling stops and the
            // next chapter is requested; at position 96 the gap is 4 and the check repeats in one
            // second. A duration of 0 or less keeps polling.
            if (duration > 0 && duration - position < 3) {
                handler.removeCallbacks(this);
                Log.d("VideoResourceActivity", "run: next");
                viewModel.playNextChapter();
            } else {
                handler.postDelayed(this, 1000);
            }
            Log.d("VideoResourceActivity", "run: position == " + position);
            Log.d("VideoResourceActivity", "run: duration == " + duration);
        }
    }
}
