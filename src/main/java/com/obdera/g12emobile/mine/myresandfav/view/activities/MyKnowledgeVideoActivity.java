/*
 * Plays a knowledge video at the top of the screen and lists related videos below it, with
 * select-all and delete controls for the list. The PlayInfoEntity passed to start seeds the view
 * model, which loads the list and publishes three LiveData events: a URL to play, whether the list
 * has data, and a select-all flag. The activity reacts to each event, pauses the player in the
 * background and releases it on destroy. On rotation it moves the player's media view into the
 * window content for landscape full screen, and back into the player for portrait.
 */
package com.obdera.g12emobile.mine.myresandfav.view.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.dlbizplayer.video.BizVideoPlayerView;
import com.obdera.dlplayer.domain.PlayerItem;
import com.obdera.dlplayer.listener.PhoneButtonListener;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.CommActivity;
import com.obdera.g12emobile.databinding.ActivityMyKnowledgeVideoListBinding;
import com.obdera.g12emobile.mine.myresandfav.entities.PlayInfoEntity;
import com.obdera.g12emobile.mine.myresandfav.viewmodel.MyKnowledgeVideoListViewModel;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 我的-知识视频列表页
 **/
public class MyKnowledgeVideoActivity extends CommActivity<ActivityMyKnowledgeVideoListBinding, MyKnowledgeVideoListViewModel>
        implements View.OnClickListener, PhoneButtonListener {

    /**
     * Null after onDestroy, which the lifecycle methods check for.
     */
    private BizVideoPlayerView videoPlayer;
    private RecyclerView recyclerView;

    protected Intent intent;// 当前activity的intent
    /**
     * Never null once initParams has run.
     */
    private PlayInfoEntity playInfo;//播放信息
    private int playPosition;//播放进度
    /**
     * Whether every item is selected. The button text follows it: the all-check text when false,
     * the opposite-check text when true.
     */
    private ObservableField<Boolean> checkAllState = new ObservableField<>(false);//全选状态


    /**
     * 启动
     */
    public static final void start(Context context, PlayInfoEntity playInfo) {
        // The entity goes in as a Serializable extra under "playInfo", the key initParams reads
        // back.
        Intent intent = new Intent(context, MyKnowledgeVideoActivity.class);
        intent.putExtra("playInfo", playInfo);
        context.startActivity(intent);
    }

    @Override
    public void initParams() {
        super.initParams();
        setImmersionBar(true);
        intent = getIntent();
        // A missing extra gives null, which is replaced below by an empty entity so initViews can
        // read its group id without a null check.
        playInfo = (PlayInfoEntity) intent.getSerializableExtra("playInfo");
        if (playInfo == null) {
            playInfo = new PlayInfoEntity(); //防止空指针
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        videoPlayer = binding.playerView;
        recyclerView = binding.recyclerView;

        binding.tvCheckAll.setOnClickListener(this);
        binding.tvDel.setOnClickListener(this);
        videoPlayer.setPhoneButtonListener(this);
        videoPlayer.setShowWaterMarkView(true);
        videoPlayer.getCoverImageView().setImageDrawable(null);
        // The view model gets the group id and the entry before the entry is added as the first
        // list item and the page load starts.
        viewModel.setGroupId(playInfo.getGroupID());//groupId
        viewModel.setPlayInfo(playInfo);//播放条目数据
        viewModel.addPlayInfoHeader(playInfo);//添加播放条目到第一项
        viewModel.loadPage(2);//加载数据
    }

    /**
     * 播放视频
     */
    public void playVideo(String url) {
        // Builds a fresh item for each URL, then sets the speed to 1x and the rotation to 0, so
        // every new video starts at normal speed and unrotated.
        PlayerItem playerItem = new PlayerItem(url);
        playerItem.setMediaType(1);
        videoPlayer.playItem(playerItem, 2);
        videoPlayer.setSpeed(1f);
        videoPlayer.setVideoRotation(0);
        videoPlayer.setTinyGesture(true);
    }


    @Override
    public void initData() {
        super.initData();

        //观察最新播放视频
        viewModel.getPlayUrlEvent().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onPlayUrl((String) o);
            }

            public void onPlayUrl(String url) {
                playVideo(url);
            }
        });

        //观察页面刷新
        viewModel.getRefreshEvent().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Boolean hasData = (Boolean) o;
                onVisibility(hasData);
            }

            public void onVisibility(Boolean hasData) {
                // The check-all and delete bar is shown only when the list has data.
                binding.checkLayout.setVisibility(hasData ? View.VISIBLE : View.GONE);
            }
        });

        //观察全选按钮状态
        viewModel.getLoadMoreEvent().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                checkState((Boolean) o);
            }

            public void checkState(Boolean isAllCheck) {
                // This event sets the flag to the opposite of its value: true resets checkAllState
                // to false and shows the all-check text, false sets it true and shows the
                // opposite-check text.
                if (isAllCheck) {
                    checkAllState.set(false);
                    binding.tvCheckAll.setText(R.string.mine_all_check);
                } else {
                    checkAllState.set(true);
                    binding.tvCheckAll.setText(R.string.mine_opposite_check);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            playPosition = videoPlayer.getPosition();
            videoPlayer.pausePlayback();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoPlayer != null) {
            videoPlayer.pausePlayback();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the field is cleared, so the null checks in onPause and onStop skip a
        // released player.
        if (videoPlayer != null) {
            videoPlayer.stopPlayback();
            videoPlayer.release();
            videoPlayer = null;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //竖屏时播放画面放回播放器，横屏时移到内容根布局全屏显示
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait the media view leaves the window content and goes back into the player;
            // in landscape the reverse, with MATCH_PARENT params so it fills the content area. The
            // view is always removed from one parent before being added to the other, because
            // Android throws IllegalStateException when adding a view that still has a parent.
            ViewGroup contentFrameLayout = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
            contentFrameLayout.removeView(videoPlayer.getMediaView());
            videoPlayer.addView(videoPlayer.getMediaView());
        } else {
            videoPlayer.removeView(videoPlayer.getMediaView());
            ViewGroup contentFrameLayout = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);

            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentFrameLayout.addView(videoPlayer.getMediaView(), layoutParams);
        }

        // 切换状态栏 显示或隐藏
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //展示状态栏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            //隐藏状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Android 4.4及以下不设置状态栏
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            // On these versions the fullscreen flag still changes, but the ImmersionBar update is
            // skipped.
            return;
        }
        // fitsSystemWindows is on only in portrait, so landscape content is not inset below the
        // status bar.
        setImmersionBar(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * 设置状态栏
     */
    private void setImmersionBar(boolean fitWindow) {
        // Makes the status bar transparent over black with light icons; fitWindow decides whether
        // content is laid out below the bar.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.black)
                .fitsSystemWindows(fitWindow)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_my_knowledge_video_list;
    }

    @Override
    public int getVariableId() {
        // 布局中 ViewModel 变量的 BR 编号
        return 34;
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View v) {
        //全选按钮
        switch (v.getId()) {
            case R.id.tv_check_all:
                // Flips the flag and sets the button text to the action a next tap would perform.
                // It then asks the view model to select every item or clear the selection.
                checkAllState.set(!checkAllState.get());
                if (checkAllState.get()) {
                    binding.tvCheckAll.setText(R.string.mine_opposite_check);
                } else {
                    binding.tvCheckAll.setText(R.string.mine_all_check);
                }
                viewModel.selectAll(checkAllState.get());//全选
                break;
            case R.id.tv_del:
                // Removes whatever the view model has marked as selected.
                viewModel.deleteSelected();//删除选中
                break;
            default:
        }
    }
}
