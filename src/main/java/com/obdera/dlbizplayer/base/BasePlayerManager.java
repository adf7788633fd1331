/*
 * Holds the attached video view, which also serves as its controller, plays items on it and passes
 * errors to a callback. attachView must come before play, because play only logs and returns while
 * either reference is null. onItemChanged either plays the new item or resets the view. An error
 * first stops playback and then reaches the PlayerCallback. releasePlayer clears both references,
 * so a later play needs a fresh attachView.
 */
package com.obdera.dlbizplayer.base;

import com.obdera.dlbizplayer.settings.PlayerLog;
import com.obdera.dlpaperlibrary.paper.model.PaperInfo;
import com.obdera.dlplayer.base.BasePlayerController;
import com.obdera.dlplayer.base.video.VideoPlayerView;
import com.obdera.dlplayer.domain.PlayerItem;

import java.util.List;

/**
 * 播放业务的管理基类：持有当前的播放视图，播放条目并分发错误
 */
public abstract class BasePlayerManager<T extends VideoPlayerView> {

    /**
     * Null before attachView and after releasePlayer.
     */
    public T playerView;
    protected BasePlayerController playerController;
    protected PlayerCallback playerCallback;
    /**
     * True from a play request until the first seek report, which loads the item's paper.
     */
    protected boolean isFirstPlay;
    protected boolean isPushMessage;

    public void attachView(T view) {
        playerView = view;
        // The same object is stored twice, as the typed view and as a BasePlayerController, which
        // the assignment requires VideoPlayerView to be.
        playerController = view;
    }

    public T getPlayerView() {
        return playerView;
    }

    public T getCurrentPlayer() {
        return playerView;
    }

    protected boolean isControllerReady() {
        return playerView != null && playerController != null;
    }

    public void play(PlayerItem playerItem) {
        if (!isControllerReady()) {
            PlayerLog.error("BasePlayerManager", "play: controller not ready");
            return;
        }
        isFirstPlay = true;
        // A null item starts at position 0; otherwise the item's own start position is used.
        playerView.playItem(playerItem, playerItem == null ? 0 : playerItem.getStartPosition());
    }

    protected void onItemChanged(PlayerItem playerItem, boolean autoPlay) {
        if (autoPlay) {
            play(playerItem);
        } else if (playerView != null) {
            playerView.resetView();
        }
    }

    public void refreshPaperType() {
        // Only sets isFirstPlay again, without touching playback.
        isFirstPlay = true;
    }

    /**
     * The progress, seek, speed and volume hooks do nothing here; subclasses override the ones
     * they need.
     */
    public void onProgress(int currentTime) {
    }

    public void onSeekChanged(int duration, int currentPosition, float seekPercent) {
    }

    public void onSpeedChanged(int playerType, float speed) {
    }

    public void onVolumeChanged(int playerType, float volume) {
    }

    /**
     * Stops the player, then reports the error.
     */
    protected void onError(Exception error) {
        if (playerView != null) {
            playerView.stopPlay();
        }
        dispatchError(error);
    }

    protected void dispatchError(Exception error) {
        PlayerLog.error("BasePlayerManager", "dispatchError: " + error);
        if (playerCallback != null) {
            playerCallback.onError(error);
        }
    }

    /**
     * The fields are cleared even when no view was attached, so isControllerReady stays false
     * until the next attachView.
     */
    protected void releasePlayer() {
        if (playerView != null) {
            playerView.release();
        }
        playerView = null;
        playerController = null;
    }

    public interface PlayerCallback {

        void onPaperLoaded(List<PaperInfo> papers);

        void onSaveRecord();

        void onError(Exception error);
    }
}
