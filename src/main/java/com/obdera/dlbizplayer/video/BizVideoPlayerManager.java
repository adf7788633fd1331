/*
 * Keeps one shared manager that links the video player to the exercise (paper) module, the
 * precision-marketing helper and the hosting activity's lifecycle. Progress ticks fan out to the
 * paper handlers and the marketing handler, and the first seek change builds a PaperRequest and
 * starts PaperManager. The retryEnabled flag, set by retryPlay, decides the play flag written on
 * each item and how local items are played. onDestroy releases the player, paper handlers,
 * PaperManager and marketing helper and resets the retry and teacher settings, because the
 * instance itself lives on.
 */
package com.obdera.dlbizplayer.video;

import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.obdera.dlbizplayer.R;
import com.obdera.dlbizplayer.base.BasePlayerManager;
import com.obdera.dlbizplayer.base.PlayerException;
import com.obdera.dlbizplayer.marketing.MarketingItem;
import com.obdera.dlbizplayer.settings.DebugSettings;
import com.obdera.dlbizplayer.settings.PlayerLog;
import com.obdera.dlconfig.common.util.ListUtil;
import com.obdera.dlconfig.util.ToastUtil2;
import com.obdera.dlconfig.util.UiUtil;
import com.obdera.dlpaperlibrary.paper.PaperException;
import com.obdera.dlpaperlibrary.paper.PaperManager;
import com.obdera.dlpaperlibrary.paper.listener.PaperListener;
import com.obdera.dlpaperlibrary.paper.listener.PaperResultCallback;
import com.obdera.dlpaperlibrary.paper.model.PaperInfo;
import com.obdera.dlpaperlibrary.paper.bean.PaperRequest;
import com.obdera.dlplayer.PlayerSettings;
import com.obdera.dlplayer.listener.PlayerListener;
import com.obdera.dlplayer.domain.PlayerItem;
import com.obdera.dlplayer.util.ActivityHelper;
import com.obdera.dlplayurllibrary.playurl.PlayUrlException;
import com.obdera.dlrecordlibrary.studyrecord.common.StudyRecordManager;

import java.util.List;

/**
 * 业务层
 **/
public class BizVideoPlayerManager extends BasePlayerManager<BizVideoPlayerView> implements LifecycleObserver, PlayerListener.ServiceCallback {

    /**
     * Listeners that receive every progress tick and are handed to PaperManager on the first seek;
     * onDestroy releases each one and drops the list.
     */
    private List<PaperListener> paperHandlers;
    private PaperManager paperRequest;
    public PlaylistListener videoController;
    /**
     * True while playback is a retry: play writes "flash_c" instead of "flash_g" and local items
     * are played from a modified copy; cleared by a matching URL error, by retryPlay(false) and by
     * onDestroy.
     */
    public boolean retryEnabled;
    /**
     * Last time passed to onProgress, reused when a volume change reports marketing state without
     * a time of its own.
     */
    private int lastProgress;

    private BizVideoPlayerManager() {

    }


    public static BizVideoPlayerManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder class idiom: the JVM creates INSTANCE once, on first access through getInstance, and
     * class-initialization locking makes that thread-safe.
     */
    private static final class InstanceHolder {
        private static final BizVideoPlayerManager INSTANCE = new BizVideoPlayerManager();
    }



    /**
     *   获取题目
     */
    public List<PaperListener> getPaperHandlers() {
        return paperHandlers;
    }

    @Override
    public void attachView(BizVideoPlayerView controllerView) {
        super.attachView(controllerView);
        playerView.setIVideoStateListener(this);
    }

    @Override
    public void onProgress(int currentTime) {
        lastProgress = currentTime;
        if (paperHandlers != null) {
            for (PaperListener paper : paperHandlers) {
                paper.onPlayProgress(currentTime);
            }
        }
        //精准营销
        if(BizPrecisionMarketingHelper.getInstance().isReady()) {
            // Message 10003 carries the view's current speed in obj, or leaves obj unset when no
            // view is attached; nothing is sent until the helper reports ready.
            Message message = BizPrecisionMarketingHelper.getInstance().marketingService.obtainMessage();
            message.what = 10003;
            if (getPlayerView() != null) {
                message.obj = getPlayerView().getSpeed();
            }
            BizPrecisionMarketingHelper.getInstance().marketingService.sendMessage(message);
        }




    }

    @Override
    public void onSpeedChanged(int playerType, float speed) {
        super.onSpeedChanged(playerType, speed);
        PlayerSettings.getInstance().setSpeed(speed);
    }

    @Override
    public void play(PlayerItem playerItem) {
        // 按当前是否重试设置播放标识
        setPlayFlashType(retryEnabled, playerItem);
        // The flag goes on the caller's item first; the base play runs only when playWithClone has
        // not already started playback.
        if(!playWithClone(playerItem)){
            super.play(playerItem);
        }
    }

    @Override
    public void onVolumeChanged(int playerType, float volume) {
        super.onVolumeChanged(playerType, volume);
        reportPlayProgress(lastProgress);
    }

    /**
     * Sends message 3 once the position passes the view's lastItemEndTime; otherwise adds one to
     * the count of every marketing item whose inclusive start-to-end range contains the position
     * and sends 4. With items 10–20 and 15–30, position 18 counts both and 25 only the second;
     * with lastItemEndTime 30, position 31 sends 3 and counts none.
     */
    private void reportPlayProgress(int currentPosition) {
        try {
            //跳过本次精准营销状态更新
            if (isPushMessage) {
                // The inherited isPushMessage flag skips exactly one report: this call clears it
                // and sends nothing.
                isPushMessage = false;
                return;
            }
            if(!BizPrecisionMarketingHelper.getInstance().isReady()){
                return;
            }
            Message message = BizPrecisionMarketingHelper.getInstance().marketingService.obtainMessage();

            //看完最后一个物品的时间,所有营销情况都发送
            if(currentPosition>getPlayerView().lastItemEndTime){
                message.what = 3;
            }else{

                //处理营销物品显示的次数等数据
                if(BizPrecisionMarketingHelper.getInstance()!=null&& !ListUtil.isEmpty(BizPrecisionMarketingHelper.getInstance().getItems())){
                    for (MarketingItem item:BizPrecisionMarketingHelper.getInstance().getItems()){
                        if(item!=null&&item.getStartTime()<=currentPosition&&currentPosition<=item.getEndTime()){
                            item.setCount(item.getCount()+1);
                        }
                    }
                }

                message.what = 4;
            }
            BizPrecisionMarketingHelper.getInstance().marketingService.sendMessage(message);
        } catch (Exception e) {
            PlayerLog.error("BizVideoPlayerManager", "PrecisionMarketing is Fail,Because : " + e.getMessage());
        }
    }

    /**
     * Returns true only when it played the item itself. A local item under retry is copied, the
     * copy gets play type 1, media type 1 and no switching, and only the copy is played; a
     * non-local retry sets the types on the caller's item in place and returns false so play()
     * continues with it.
     */
    private boolean playWithClone(PlayerItem playerItem) {
        if (playerItem == null) {
            return false;
        }
        if (playerItem.isLocal()) {
            if (retryEnabled) {
                try {
                    playerItem = playerItem.copy();
                    playerItem.setPlayType(1);
                    playerItem.setMediaType(1);
                    playerItem.setSwitchable(false);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                    playerItem = null;
                } finally {
                    // The finally block makes super.play run whether or not the copy succeeded,
                    // and the true result keeps play() from starting playback a second time.
                    super.play(playerItem);
                }
                return true;
            }
        } else {
            if (retryEnabled) {
                playerItem.setPlayType(1);
                playerItem.setMediaType(1);
            }
        }
        return false;
    }

    @Override
    public void onSeekChanged(int videoMaxF, int currentPosition, float centerOffset) {
        super.onSeekChanged(videoMaxF, currentPosition, centerOffset);
        PlayerItem item = playerView.getPlayerItem();
        if (item == null) {
            PlayerLog.error("BizVideoPlayerManager", "onPlay: playerItem = null");
            return;
        }



        // 更新视频播放位置
        item.setStartPosition(item.getPosition());
        // 构建练习请求
        PaperRequest requestFactory;
        // Edu courses are keyed by their edu course id, all others by course id; every other
        // argument, including the leading 2, is the same.
        if (!TextUtils.isEmpty(item.getCourseType()) && "edu_course".equals(item.getCourseType())) {
            requestFactory = new PaperRequest(2, item.getEduCourseId(),
                    item.getChapterId(), item.getVideoId(), item.getPosition(), item.getPlayFlag(), item.getSubjectId());
        } else {
            requestFactory = new PaperRequest(2, item.getCourseId(),
                    item.getChapterId(), item.getVideoId(), item.getPosition(), item.getPlayFlag(), item.getSubjectId());
        }

        // PaperManager is set up only while the inherited isFirstPlay flag is true, so later seeks
        // just update the item's start position. Its errors go through this class's onError, which
        // routes PaperException to dispatchError.
        if (isFirstPlay) {
            paperRequest = PaperManager.getInstance().init(requestFactory, paperHandlers, new PaperResultCallback() {
                @Override
                public void onError(PaperException request) {
                    BizVideoPlayerManager.this.onError(request);
                }

                @Override
                public void onResult(List<PaperInfo> paperName) {
                    if (playerCallback != null) playerCallback.onPaperLoaded(paperName);
                }
            });
            isFirstPlay = false;
        }
    }

    /**
     * 下面是Activity的生命周期回调
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // 更新播放记录
        if (playerCallback != null) {
            // The record is saved before the controller is paused; each step is skipped when its
            // target is null.
            playerCallback.onSaveRecord();
        }
        PlayerLog.debug("BizVideoPlayerManager", "onPlayPause: ");
        if (playerController != null) {
            playerController.pause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        PlayerLog.debug("BizVideoPlayerManager", "onStop: ");
        // Pauses only when ActivityHelper reports the context as in the background and the view is
        // still playing.
        if (playerView != null && ActivityHelper.isBackground(playerView.getContext())
                && playerView.isPlaying()) {
            playerView.pausePlayback();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        PlayerLog.debug("BizVideoPlayerManager", "onDestroy: ");
        releasePlayer();
        // 释放练习资源
        isFirstPlay = false;
        if (paperHandlers != null) {
            for (PaperListener paper : paperHandlers) {
                paper.release();
            }
            paperHandlers = null;
        }
        if (paperRequest != null) {
            paperRequest.release();
            paperRequest = null;
        }
        if (videoController != null) {
            videoController = null;
        }
        //精准营销，释放资源
        BizPrecisionMarketingHelper.getInstance().release();

        // The instance is static and outlives the activity, so the retry flag and teacher hints
        // are reset here; the next play() therefore writes "flash_g".
        retryEnabled = false;
        PlayerSettings.getInstance().setTmpHintTeacher(false);
        PlayerSettings.getInstance().setButtonShowTeacher(false);
    }

    //下面是回调的
    @Override
    public void onStatusChanged(int playStatus, int cacheProgress) {
    }

    @Override
    public void onShow() {
        // Needs both a controller and a view; the paused item is reported and the hint-teacher
        // setting mirrors the current retry state.
        if (videoController != null && playerView != null) {
            videoController.onItemPaused(playerView.getPlayerItem());
            PlayerSettings.getInstance().setHintTeacher(retryEnabled);
        }
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onUrlChanged(String url) {
        if (videoController != null) {
            videoController.onMessageChanged(url);
        }
    }

    @Override
    protected void onError(Exception error) {
        // The teacher-version check runs for every error before routing: paper errors go straight
        // to dispatchError, bypassing the base onError, and all others take the base path.
        handleFlashError(error);
        if (error instanceof PaperException) {
            forwardError(error);
        } else {
            super.onError(error);
        }
    }

    private void handleFlashError(Exception error) {
        // Acts only when the teacher switch debug setting is on, the error is a PlayUrlException,
        // the loaded item's play flag is "flash_c" and retry is on. For error code 4 or 1 the
        // teacher text is turned off, retry is disabled so the next play() writes "flash_g", and a
        // toast is shown; other codes change nothing.
        if (DebugSettings.getInstance().isTeacherSwitchEnabled()
                && error instanceof PlayUrlException
                && playerView != null
                && playerView.getPlayerItem() != null
                && !TextUtils.isEmpty(playerView.getPlayerItem().getPlayFlag())
                && playerView.getPlayerItem().getPlayFlag().equals(
                "flash_c")
                && playerView instanceof BizVideoPlayerView && retryEnabled) {
            PlayUrlException playUrlError = (PlayUrlException) error;
            if (playUrlError.getErrorCode() == 4
                    || playUrlError.getErrorCode() == 1) {
                setFlashPlayback(false);
                retryEnabled = false;
                ToastUtil2.showCenteredToast(playerView.getContext(), playerView.getContext().getString(R.string.hint_teacher_fail_and_again_msg));
            }
        }
    }

    private void forwardError(Exception error) {
        dispatchError(error);
    }

    public void retryPlay(boolean resetPlay) {
        // Everything below needs a ready controller; without it the call is only logged.
        if (!isControllerReady()) {
            PlayerLog.error("BizVideoPlayerManager", "retryPlay: mPlayerController == null");
            return;
        }
        // Top view text, temporary hint, retry flag and the item's play flag are all updated
        // before the null check, so a retry with no item still leaves those settings changed.
        setFlashPlayback(resetPlay);
        PlayerSettings.getInstance().setTmpHintTeacher(false);
        retryEnabled = resetPlay;
        PlayerItem playerItem = playerView.getPlayerItem();
        // 重新播放播放flash时强制设置播放版本
        setPlayFlashType(resetPlay, playerItem);
        if (playerItem == null) {
            PlayerLog.error("BizVideoPlayerManager", "retryPlay: playerItem == null");
            dispatchError(new PlayerException(1, "BizVideoPlayerManager retryPlay: playerItem == null"));
            return;
        }
        // The view is paused if playing, reset and shows the changing hint before the new item
        // starts, and its retry counter restarts at zero.
        resetPlayerForRetry();
        playerView.retryCount = 0;
        // Playback resumes from the last position StudyRecordManager holds for this user, course
        // and video, then onItemChanged restarts it with the debug auto-play setting.
        playerItem.setStartPosition(StudyRecordManager.getInstance().getLastPosition(
                playerItem.getUserId(), playerItem.getCourseId(), playerItem.getVideoId()));
        // 重新播放视频
        onItemChanged(playerItem, DebugSettings.getInstance().isAutoPlay());

        //下面加了个精准营销的提醒，当前是重试还是非重试
        sendRetryMessage(resetPlay);
    }

    /**
     *  通知精准营销当前是否为重试播放
     */
    private void sendRetryMessage(boolean resetPlay) {
        // Message 1 with arg1 10001 for a retry and 10002 otherwise; skipped entirely while the
        // marketing helper is not ready.
        if(BizPrecisionMarketingHelper.getInstance().isReady()) {
            Message message = BizPrecisionMarketingHelper.getInstance().marketingService.obtainMessage();
            message.what = 1;
            if(resetPlay){
                //重试播放
                message.arg1 = 10001;
            }else{
                //不重试播放
                message.arg1 = 10002;
            }
            BizPrecisionMarketingHelper.getInstance().marketingService.sendMessage(message);
        }
    }

    private void setFlashPlayback(boolean flashEnabled) {
        // Does nothing unless the controller is ready and the top view is a VideoTopView.
        if (isControllerReady() && playerView.topView != null
                && playerView.topView instanceof VideoTopView) {
            ((VideoTopView) playerView.topView).setTeacherText(flashEnabled);
        }
    }

    private void resetPlayerForRetry() {
        if (playerView == null) {
            return;
        }
        if (playerView.isPlaying()) {
            playerView.pausePlayback();
        }
        playerView.resetView();
        playerView.setChangeMsg(UiUtil.getAppResources().getString(R.string.dlplayer_changing_hint));
        playerView.getChangeMsg();
        playerView.onPlayStateChanged(true);
    }

    /**
     * 根据是否重试设置播放标识
     */
    private void setPlayFlashType(boolean flashPlayback, PlayerItem playerItem) {
        // A null item is ignored; retry gives "flash_c", the only flag handleFlashError reacts to,
        // and no retry gives "flash_g".
        if (playerItem == null) {
            return;
        }
        if (flashPlayback) {
            playerItem.setPlayFlag("flash_c");
        } else {
            playerItem.setPlayFlag("flash_g");
        }
    }


}
