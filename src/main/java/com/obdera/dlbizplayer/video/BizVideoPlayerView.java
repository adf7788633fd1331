/*
 * Extends the base video player view with a paper panel that toggles against the video, a chapter
 * dialog, a watermark, a settings dialog with font and paper style buttons, and a mobile data
 * confirmation dialog. Player status callbacks drive the watermark and can close the paper panel.
 * Font and style choices are pushed to the DLPaperView handlers held by the shared
 * BizVideoPlayerManager. Playlist actions from buttons, the top bar and the chapter dialog go to
 * that manager's videoController when it is set, and the shared marketing helper is reset on each
 * new item and can take over video events.
 */
package com.obdera.dlbizplayer.video;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.dlbizplayer.R;
import com.obdera.dlbizplayer.base.WaterMarkView;
import com.obdera.dlbizplayer.video.chapter.ChapterDialog;
import com.obdera.dlbizplayer.video.chapter.ChapterGroup;
import com.obdera.dlbizplayer.video.chapter.ChapterSelectListener;
import com.obdera.dlconfig.common.util.NetworkUtil;
import com.obdera.dlconfig.util.ToastUtil2;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.dlpaperlibrary.paper.TimeUtil;
import com.obdera.dlpaperlibrary.paper.listener.PaperListener;
import com.obdera.dlpaperlibrary.paper.weight.DLPaperView;
import com.obdera.dlplayer.PlayerSettings;
import com.obdera.dlplayer.base.video.PlayerViewListener;
import com.obdera.dlplayer.base.video.VideoPlayerView;
import com.obdera.dlplayer.domain.PlayerItem;
import com.obdera.dlplayer.util.ActivityHelper;
import com.obdera.dlplayer.widget.dialog.CommonDialog;
import com.obdera.dlplayurllibrary.playurl.PlayUrlClientManager;
import com.obdera.player.listener.PlayerStateListener;

import java.util.List;

/**
 *  功能：支持批注
 */
public class BizVideoPlayerView extends VideoPlayerView implements ChapterSelectListener, VideoKeyListener, VideoTopListener {
    /**
     * Assigned in initViews; togglePaperView and hideNoteView use these views without null checks,
     * so they expect initViews to have run.
     */
    public RelativeLayout paperRoot;
    public RelativeLayout paperLayout;
    public RelativeLayout expandLayout;
    public TextView noteView;
    public ChapterDialog chapterDialog;
    private ImageView paperToolbarButton;
    private DLPaperView paperView;
    private WaterMarkView waterMarkView;
    public VideoCallback bizViewListener;
    /**
     * Second choice for video events in onVideoEvent, used only while its isAvailable returns
     * true.
     */
    private BizVideoPlayerBinder evaluationListener;
    /**
     * When non-empty, shouldBlockPlay lets playback through without the network check;
     * onPlayStateChanged clears it once playback stops.
     */
    private String changeMsg;
    protected RelativeLayout videoLayout;
    /**
     * Off by default, so updateWaterMarkState leaves the watermark untouched until
     * setShowWaterMarkView(true) is called.
     */
    private boolean showWaterMark = false;
    /**
     * Snapshot of the player setting's temporary teacher hint flag, taken in initBizPlayer.
     */
    public boolean isFlagFromSettings;

    public BizVideoPlayerView(Context context) {
        super(context);
    }

    public BizVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BizVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void setShowWaterMarkView(boolean showWaterMark) {
        this.showWaterMark = showWaterMark;
    }

    public void setBizVideoViewListener(VideoCallback bizViewListener) {
        this.bizViewListener = bizViewListener;
    }

    public void setEvaluationVideoViewListener(BizVideoPlayerBinder evaluationListener) {
        this.evaluationListener = evaluationListener;
    }

    public void setChangeMsg(String changeMsg) {
        this.changeMsg = changeMsg;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.biz_dlplayer_video_layout;
    }

    @Override
    protected void initBizPlayer(Context context) {
        // The setting is read before the base setup is called, so the flag already holds its value
        // during and after that call.
        isFlagFromSettings = PlayerSettings.getInstance().isTmpHintTeacher();
        super.initBizPlayer(context);
    }

    @Override
    protected void initViews(Context context) {
        // The base class must inflate contentView first; every lookup below except videoLayout
        // reads from it.
        super.initViews(context);
        paperRoot = contentView.findViewById(R.id.dlplayer_paper_root);
        paperLayout = contentView.findViewById(R.id.dlplayer_paper_layout);
        expandLayout = contentView.findViewById(R.id.dlplayer_expand_layout);
        noteView = contentView.findViewById(R.id.dlplayer_video_note);
        paperToolbarButton = contentView.findViewById(R.id.dlplayer_video_paper_show_toolbar);
        waterMarkView = contentView.findViewById(R.id.dlplayer_water_view);
        videoLayout = findViewById(R.id.dlplayer_video_layout);
        // Both views route to this class's onClick, where either one toggles the paper panel.
        setClick(noteView, paperToolbarButton);
    }

    /**
     * Falls back to the app name string when there is no current item or its watermark text is
     * empty, then styles it as white text whose 20dp size is converted to pixels.
     */
    private void updateWaterMarkText() {
        String msg = getContext().getString(R.string.dlplayer_app_name);
        if (null != getPlayerItem() &&
                !TextUtils.isEmpty(getPlayerItem().getWaterMark())) {
            msg = getPlayerItem().getWaterMark();
        }
        waterMarkView.setText(msg)
                .setTextColor(R.color.dlplayer_color_white)
                .setTextSize(ActivityHelper.dp2px(getContext(), 20.0F));
    }

    @Override
    protected void initPaperAndChapter() {
        // Chapter picks come back through onChapterSelected, and closing the dialog turns
        // immersive mode off.
        chapterDialog = new ChapterDialog<>(getContext());
        chapterDialog.setListener((ChapterSelectListener) this);
        chapterDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chapterDialog.dismiss();
                ActivityHelper.setImmersive(getContext(), false);
            }
        });

        // The top view is a VideoTopView registered twice, once through the base type's listener
        // and once as a VideoTopListener, so both kinds of callback reach this view.
        topView = new VideoTopView(getContext(), contentView);
        topView.setListener(this);
        ((VideoTopView) topView).setListener((VideoTopListener) this);
        topView.setPlayerItem(playerOptions);
    }

    @Override
    public void onPlayerStateChanged(int playerState, int currentStatus) {
        super.onPlayerStateChanged(playerState, currentStatus);
        // The toolbar button is only re-shown here when the paper panel is visible; this method
        // never hides it.
        if (paperRoot != null) {
            if (paperRoot.getVisibility() == View.VISIBLE) {
                paperToolbarButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public String getChangeMsg() {
        return changeMsg;
    }

    @Override
    public void onPlayStateChanged(boolean start) {
        // Clearing on stop keeps a message set before one play from exempting later plays from the
        // network check.
        if (!start)
            changeMsg = "";
        super.onPlayStateChanged(start);
    }

    @Override
    protected void initSettingDialog() {
        // Font and style buttons in VideoSettingDialog report back to this view through handleKey
        // and handleFullscreen.
        settingDialog = new VideoSettingDialog(getContext());
        settingDialog.setPlayerListener((PlayerViewListener) this);
        ((VideoSettingDialog) settingDialog).setSettingListener(this);
        settingDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (settingDialog != null) {
                    settingDialog.dismiss();
                }
                ActivityHelper.setImmersive(getContext(), false);
            }
        });
        // Brightness is applied to the host activity on every progress event, because fromUser is
        // not checked.
        settingDialog.brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (settingDialog != null) {
                    settingDialog.setBrightness(hostActivity, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public boolean isPlayerReady() {
        return super.isPlayerReady();
    }

    @Override
    public void hideNoteView() {
        super.hideNoteView();
        noteView.setVisibility(View.GONE);
    }

    @Override
    public void showNoteView() {
        super.showNoteView();
        if (playerOptions != null) {
            // The note toggle is shown only when the current options allow notes; showNoteView
            // never hides it.
            if (playerOptions.isShowNote()) {
                noteView.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onPlayerResume() {
        super.onPlayerResume();
        if (paperRoot != null) {
            if (paperRoot.getVisibility() == View.VISIBLE) {
                paperToolbarButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void dismissChapterDialog() {
        super.dismissChapterDialog();
        if (chapterDialog != null) {
            if (chapterDialog.isShowing()) {
                chapterDialog.dismiss();
            }
        }
    }

    @Override
    protected void onPlayerStatusChanged(int playerState, int currentStatus) {
        super.onPlayerStatusChanged(playerState, currentStatus);
        // The watermark is updated on every status change, before the paper handling below.
        updateWaterMarkState(playerState, currentStatus);
        // Status 10 closes the paper panel and resets the toggle label to its paper text, the same
        // end state as the hide branch of togglePaperView.
        if (currentStatus == 10) {
            if (noteView != null) {
                if (paperRoot != null) {
                    noteView.setText(R.string.dlplayer_video_paper);
                    paperRoot.setVisibility(View.GONE);
                }
            }
        }
        // bizViewListener is notified only after this view has updated itself.
        if (bizViewListener != null) {
            bizViewListener.onUpdate();
        }
    }

    /**
     * The watermark is visible only when currentStatus is 11. playerState 1 refreshes the text and
     * starts it, 2 sets the total time from the duration and resumes, 3 pauses it if it is
     * running, and any other state stops it. For example, playerState 3 with currentStatus 11
     * leaves the watermark visible but paused.
     */
    private void updateWaterMarkState(int playerState, int currentStatus) {
        if (waterMarkView != null && showWaterMark) {
            waterMarkView.setVisibility(
                    currentStatus == 11 ? VISIBLE : GONE);
            switch (playerState) {
                case 1:
                    updateWaterMarkText();
                    waterMarkView.start();
                    break;
                case 2:
                    waterMarkView.setTotalTime(TimeUtil.formatTime(getDuration()));
                    waterMarkView.resume();
                    break;
                case 3:
                    if (waterMarkView.isRunning()) {
                        waterMarkView.pause();
                    }
                    break;
                default:
                    waterMarkView.stop();
                    break;
            }
        }
    }

    @Override
    public void playItem(PlayerItem item, int position) {
        // The marketing helper's counters and items are reset for the new item only when it has
        // both a listener and a handler; otherwise the reset is skipped.
        if (BizPrecisionMarketingHelper.getInstance().isReady()) {
            BizPrecisionMarketingHelper.getInstance().reset();
        }
        super.playItem(item, position);
    }

    @Override
    public boolean shouldBlockPlay() {
        if (!TextUtils.isEmpty(changeMsg)) {
            return false;
        }
        if (!ActivityHelper.isWifi(getContext())
                && !PlayerSettings.getInstance().isAllowNotWifi()) {
            showOnlyViews(new View[]{netHintLayout, titleLayout});
            playState = 0;
            return true;
        }
        return false;
    }

    /**
     * Hiding only changes the label and the root. Showing also hides the expand layout, forces a
     * refresh on the paper view if one is set, and calls showOnlyViews with no views.
     */
    public void togglePaperView() {
        if (paperRoot.getVisibility() == View.VISIBLE) {
            noteView.setText(R.string.dlplayer_video_paper);
            paperRoot.setVisibility(View.GONE);
        } else {
            noteView.setText(R.string.dlplayer_video_video);
            expandLayout.setVisibility(View.GONE);
            paperLayout.setVisibility(View.VISIBLE);
            paperRoot.setVisibility(View.VISIBLE);

            if (paperView != null) {
                paperView.setForceRefresh(true);
            }
            showOnlyViews(new View[]{});
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.dlplayer_video_note) {
            togglePaperView();
        } else if (viewId == R.id.dlplayer_video_paper_show_toolbar) {
            // Queues message 2001 with a 3 second delay, then toggles the panel just as the note
            // toggle does.
            sendDelayedMessage(2001, 3000L);
            togglePaperView();
        } else if (viewId == R.id.dlplayer_video_evaluate) {
            // The evaluate button hands the current item to the controller's onPreviousItem;
            // without a controller only the base click handling runs.
            if (BizVideoPlayerManager.getInstance().videoController != null) {
                BizVideoPlayerManager.getInstance().videoController.onPreviousItem(getPlayerItem());
            }
        } else if (viewId == com.obdera.dlplayer.R.id.dlplayer_video_center_start) {
            // This click is handled fully here: the last record prompt is hidden and currentItem
            // replays from currentPosition. The early return keeps the base onClick from handling
            // it as well.
            setShowLastRecord(false);
            lastRecordLayout.setVisibility(View.GONE);
            playItem(currentItem, currentPosition);
            return;
        }
        super.onClick(v);
    }

    /**
     * Takes an untyped list and passes it to the generic helper, whose bound expects ChapterGroup
     * elements; the list is dropped when no chapter dialog exists.
     */
    public void setChapters(List chapters) {
        if (chapterDialog != null) {
            setChapterData(chapters);
        }
    }

    private <T extends ChapterGroup> void setChapterData(List<T> chapters) {
        if (chapterDialog != null) {
            chapterDialog.showChapters(chapters);
        }
    }

    public void refreshChapters() {
        if (chapterDialog != null) {
            chapterDialog.refreshChapters();
        }
    }

    @Override
    public boolean handleKey(int key) {
        // Always reports success, so the settings dialog updates its font buttons and closes; the
        // key becomes the font size of each DLPaperView handler.
        setFontSize(key);
        return true;
    }

    @Override
    public boolean handleFullscreen(boolean isFullscreen) {
        // The settings dialog calls this with true from its day button and false from its night
        // button. The flag is applied through setStyleType, and true is always returned.
        setStyleType(isFullscreen);
        return true;
    }

    private void setFontSize(int key) {
        // A null or empty handler list returns at once, and handlers that are not DLPaperView
        // instances are skipped.
        List<PaperListener> paperHandlers = BizVideoPlayerManager.getInstance().getPaperHandlers();
        if (paperHandlers == null || paperHandlers.size() == 0) {
            return;
        }
        for (PaperListener handler : paperHandlers) {
            if (handler instanceof DLPaperView) {
                ((DLPaperView) handler).setFontSize(key);
            }
        }
    }

    private void setStyleType(boolean toDay) {
        // Same filtering as setFontSize: a null or empty list returns, and only DLPaperView
        // handlers get the style.
        List<PaperListener> paperHandlers = BizVideoPlayerManager.getInstance().getPaperHandlers();
        if (paperHandlers == null || paperHandlers.size() == 0) {
            return;
        }
        for (PaperListener handler : paperHandlers) {
            if (handler instanceof DLPaperView) {
                ((DLPaperView) handler).setStyleType(toDay);
            }
        }
    }

    @Override
    public void onEvaluateClick() {
        showEvaluate();
    }

    @Override
    public void onBuyClick(PlayerItem item) {
        // Forwards the item to the controller's onNextItem; nothing happens when no controller is
        // set.
        if (BizVideoPlayerManager.getInstance().videoController != null) {
            BizVideoPlayerManager.getInstance().videoController.onNextItem(item);
        }
    }

    @Override
    public void onShareClick(PlayerItem item) {
        // Forwards the item to the controller's onItemCompleted; nothing happens when no
        // controller is set.
        if (BizVideoPlayerManager.getInstance().videoController != null) {
            BizVideoPlayerManager.getInstance().videoController.onItemCompleted(item);
        }
    }

    @Override
    public void bindHintView(TextView tv) {
        if (chapterDialog != null) {
            chapterDialog.bindHintView(tv);
        }
    }


    @Override
    public void onTeacherToggle(boolean isChecked) {
        PlayerItem item = getPlayerItem();
        if (null == item) {
            showHint(R.string.dlplayer_hand_fail);
            return;
        }
        if (isChecked) {
            if (!NetworkUtil.isConnected(AppConfig2.getApplicationContext())) {
                showHint(R.string.dlplayer_connect_net_hint);
                return;
            }
            if (ActivityHelper.isWifi(AppConfig2.getApplicationContext()) ||
                    PlayerSettings.getInstance().isAllowNotWifi() ||
                    !item.isOnline()) {
                BizVideoPlayerManager.getInstance().retryPlay(true);
                return;
            }
            // On mobile data without permission, playback is paused if playing, then the
            // user confirms data use through the flow dialog.
            if (isPlaying()) {
                pausePlayback();
            }
            showFlowDialog();
            return;
        }
        innerTeacherMsgToggle(item);
    }

    /**
     * The builder is created along with the view and reused on every showFlowDialog call; release
     * clears it, after which showFlowDialog does nothing.
     */
    protected CommonDialog.Builder flowDialog = CommonDialog.Builder.newInstance(getContext());

    public void showFlowDialog() {
        if (flowDialog == null) {
            return;
        }
        // Content, buttons and colors are set again on each call before building. The dialog
        // cannot be cancelled, so the user must either continue, which retries playback with true,
        // or cancel, which stops playback.
        flowDialog.setContent(getResources().getString(R.string.dlplayer_dialog_consumption_flow_hint));
        flowDialog.setShowTitle(false);
        flowDialog.setPositiveButton(getResources().getString(R.string.dlplayer_dialog_continue_use), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BizVideoPlayerManager.getInstance().retryPlay(true);
                flowDialog.dismiss();
            }
        });
        flowDialog.setNegativeButton(getResources().getString(com.obdera.dlplayer.R.string.dlplayer_audio_dialog_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlay();
                flowDialog.dismiss();
            }
        });
        flowDialog.setNegativeTextColor(getResources().getColor(com.obdera.dlplayer.R.color.dlplayer_font_color_222222));
        flowDialog.setPositiveTextColor(getResources().getColor(com.obdera.dlplayer.R.color.dlplayer_main_color));
        flowDialog.setCancelable(false);
        flowDialog.build().show();
    }

    private void innerTeacherMsgToggle(PlayerItem item) {
        if (null == item) {
            return;
        }
        // Only an online item needs a network connection; an item that is not online retries with
        // false even with no network.
        if (item.isOnline()) {
            // 如果没有网络
            if (!NetworkUtil.isConnected(AppConfig2.getApplicationContext())) {
                showHint(R.string.dlplayer_connect_net_hint);
                return;
            }
        }
        BizVideoPlayerManager.getInstance().retryPlay(false);
    }


    private void showHint(int res) {
        // Hints are dropped without notice when appContext is null.
        if (null != appContext) {
            ToastUtil2.showCenteredToast(appContext, appContext.getString(res));
        }
    }

    @Override
    public void release() {
        // Base resources are released first; the chapter dialog and the flow dialog builder are
        // then closed or released and set to null, so later calls find nothing to show.
        super.release();
        if (chapterDialog != null) {
            chapterDialog.dismiss();
            chapterDialog = null;
        }
        if (flowDialog != null) {
            flowDialog.release();
            flowDialog = null;
        }
    }

    @Override
    public void onChapterSelected(PlayerItem item) {
        if (BizVideoPlayerManager.getInstance().videoController != null) {
            BizVideoPlayerManager.getInstance().videoController.onItemDeleted(item);
        }
        updateNoteText();
        if (chapterDialog != null) {
            chapterDialog.refreshChapters();
            chapterDialog.dismiss();
        }
    }

    @Override
    public void onContainerClick() {
        if (chapterDialog != null) {
            chapterDialog.dismiss();
        }
    }

    @Override
    public void onPaperEnabled() {
        // Sets the shared play URL type to "1" and asks the manager to refresh; returning early
        // when it is already "1" skips a redundant refresh.
        if (PlayUrlClientManager.defaultType.equals("1")) {
            return;
        }
        PlayUrlClientManager.defaultType = "1";
        BizVideoPlayerManager.getInstance().refreshPaperType();
    }

    @Override
    public void onPaperDisabled() {
        // Sets the shared play URL type to "0" and asks the manager to refresh; returning early
        // when it is already "0" skips a redundant refresh.
        if (PlayUrlClientManager.defaultType.equals("0")) {
            return;
        }
        PlayUrlClientManager.defaultType = "0";
        BizVideoPlayerManager.getInstance().refreshPaperType();
    }

    @Override
    public void onPlayerReset() {
        // After the base reset, the chapter list and the top note text are rebuilt for the current
        // item.
        super.onPlayerReset();
        refreshChapters();
        updateNoteText();
    }

    @Override
    public void pausePlayback() {
        super.pausePlayback();
        // After the base pause, message 5 goes to the marketing handler, but only when the player
        // is prepared and the helper is ready.
        if (isPrepared && BizPrecisionMarketingHelper.getInstance().isReady()) {
            Message message = BizPrecisionMarketingHelper.getInstance().marketingService.obtainMessage();
            message.what = 5;
            BizPrecisionMarketingHelper.getInstance().marketingService.sendMessage(message);
        }
    }

    @Override
    public void onVideoEvent(PlayerStateListener videoEvents) {
        // Each event goes to one receiver only: the marketing listener when it is present and
        // reports canHandle, otherwise the evaluation binder when it is available, otherwise the
        // base handling.
        if (BizPrecisionMarketingHelper.getInstance().isReady()
                && BizPrecisionMarketingHelper.getInstance().playerListener.canHandle()) {
            BizPrecisionMarketingHelper.getInstance().playerListener.handlePlayerEvent(this, videoEvents);
        } else if (evaluationListener != null && evaluationListener.isAvailable()) {
            evaluationListener.bindPlayer(this, videoEvents);
        } else {
            super.onVideoEvent(videoEvents);
        }
    }

    /**
     * Shows the current item's video name in the top view's note text, or an empty string with no
     * current item; it does nothing before initPaperAndChapter creates the top view.
     */
    private void updateNoteText() {
        if (topView == null) {
            return;
        }
        String text = "";
        if (currentItem != null) {
            text = currentItem.getVideoName();
        }
        if (topView.noteText != null) {
            topView.noteText.setText(text);
        }
    }
}
