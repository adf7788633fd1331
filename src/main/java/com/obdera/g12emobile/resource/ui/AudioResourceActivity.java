/*
 * Plays one audio resource through a bound background player service. initViews passes the
 * resource id, file type, phase and subject from the intent extras to
 * ResourceViewModel.loadResource. Each URL from the view model's play-url event is queued on the
 * DLAudioManager singleton by playAudio. The activity is both the service connection and the
 * player item listener, so the service proxy is stored, and auto-play can start, in
 * onServiceConnected. onDestroy stops playback, unbinds and clears the listener so the shared
 * manager no longer refers to this activity.
 */
package com.obdera.g12emobile.resource.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.dlplayer.PlayerService;
import com.obdera.dlplayer.base.audio.BaseAudioService;
import com.obdera.dlplayer.base.audio.DLAudioManager;
import com.obdera.dlplayer.base.audio.PlayerItemListener;
import com.obdera.dlplayer.domain.PlayerItem;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.CommActivity;
import com.obdera.g12emobile.databinding.ActivityAudioResourceLayoutBinding;
import com.obdera.g12emobile.resource.viewmodel.ResourceViewModel;
import com.obdera.g12emobile.view.MyAudioPlayerView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

public class AudioResourceActivity extends CommActivity<ActivityAudioResourceLayoutBinding, ResourceViewModel> implements ServiceConnection, PlayerItemListener {
    protected Intent intent;
    private MyAudioPlayerView playerView;
    private RecyclerView recyclerView;
    public int resourceType;
    private String rscId = "";
    private int fileType;
    private ArrayList<PlayerItem> playerItems;
    private int phase;
    private int subjectId;
    /**
     * Read from the action_jump_extra extra; when true, onServiceConnected calls play as soon as
     * the service is bound, and when false no code in this class starts playback.
     */
    private boolean jumpToPlay = false;

    @Override
    public void initParams() {
        super.initParams();
        // Transparent status bar coloured black with light icons; fitsSystemWindows(true) keeps
        // the layout from drawing under it.
        ImmersionBar.with(this).reset().transparentStatusBar().statusBarColor(R.color.black).
                fitsSystemWindows(true).
                statusBarDarkFont(false, 0.1f).
                init();
        intent = getIntent();
        if (intent != null) {
            // Each extra has a fallback when absent: 0 for type, phase and subject id, and -1 for
            // the file type, while getStringExtra gives null for a missing resource id.
            resourceType = intent.getIntExtra("AudioResourceActivity", 0);
            rscId = intent.getStringExtra("rscID");
            fileType = intent.getIntExtra("rscFileType", -1);
            //判断是否需要直接播放
            jumpToPlay = getIntent().getBooleanExtra("action_jump_extra", false);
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
        return R.layout.activity_audio_resource_layout;
    }

    @Override
    public void initViews() {
        super.initViews();
        playerView = binding.audioPlayer;
        recyclerView = binding.recyclerView;
        playerView.setAspectRatio(1506.0F, 982.0F);
        // Playback does not start here; only the play-url event observed in initData hands a URL
        // to playAudio.
        viewModel.loadResource(rscId, fileType, phase, subjectId);
        //绑定代理类
        bindAudioService();
    }

    /**
     * 绑定播放服务
     */
    private void bindAudioService() {
        // Binding completes asynchronously, so the service proxy exists only once
        // onServiceConnected runs; this activity is passed as the connection callback.
        DLAudioManager.getInstance().bindAudioService(this, this, BaseAudioService.class);
        //注册监听
        DLAudioManager.getInstance().setPlayerItemListener(this);
    }

    /**
     * 播放音频
     *
     * @param playUrl
     */
    public void playAudio(String playUrl) {
        // A new list is built on every call, so each URL replaces the whole queue with one
        // non-video item; the start index comes from the player_item_index extra, 0 when absent.
        playerItems = new ArrayList<>();
        PlayerItem playerItem = new PlayerItem(playUrl);
        playerItem.setVideo(false);
        playerItem.setPlayBgImage("flash_y");
        playerItems.add(playerItem);
        // 播放单个音频
        DLAudioManager.getInstance().setPlayerItems(playerItems, getIntent().getIntExtra("player_item_index", 0));
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.getPlayUrlEvent().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String url) {
                playAudio(url);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pausing and stopping come before unbinding, while the manager can still reach the
        // service.
        DLAudioManager.getInstance().pause();
        DLAudioManager.getInstance().stop();
        DLAudioManager.getInstance().unbindAudioService(this);
        // Clears the listener field on the shared singleton so it keeps no reference to this
        // destroyed activity.
        DLAudioManager.getInstance().playerListener = null;
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onPlayerPrepared() {
    }

    @Override
    public void onPlayerStop() {

    }

    @Override
    public void onPlayerCompletion() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onProgress(String lastpath, float percent) {

    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        DLAudioManager.service = null;
        // Wraps the raw binder in a PlayerService proxy and stores it in the static field the
        // manager uses for later calls such as play.
        DLAudioManager.service = PlayerService.Stub.asInterface(service);
        //绑定之后判断是否需要直接播放
        if (jumpToPlay) {
            DLAudioManager.getInstance().play();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void onPlayerError(PlayerItem item) {
    }

    @Override
    public void onPlayerOpened(PlayerItem item) {
    }

    @Override
    public void onPlayerPause(PlayerItem item) {
    }

    @Override
    public void onPlayerResumeAfterError(PlayerItem item) {
    }

    @Override
    public void onNextItem(String id, PlayerItem item) {
    }

    @Override
    public void onPlayerPosition(int position) {
    }

    @Override
    public void onPlayerBFStart(int position) {
    }

}
