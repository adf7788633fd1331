/*
 * Receives audio playback events, with an empty default for every method so a screen overrides
 * only what it needs. PlayerServiceCallback fires several of these in pairs for a single event,
 * such as onPlaybackPaused then onPlayerPause, so a screen that implements both methods of a pair
 * handles that event twice.
 */
package com.obdera.dlplayer.base.audio;

import com.obdera.dlplayer.domain.PlayerItem;

/**
 * 音频播放的子项监听；DLAudioManager只保存一个，各界面只覆盖自己需要的回调
 */
public interface PlayerItemListener {

    default void onPlayStateChanged(int state) {
    }

    default void onPlayerItemChanged(PlayerItem item) {
    }

    default void onPlayerOpened(PlayerItem item) {
    }

    default void onItemLoaded(PlayerItem item) {
    }

    default void onPlayerPrepared() {
    }

    default void onItemPrepared(PlayerItem item) {
    }

    default void onItemUpdated(PlayerItem item) {
    }

    default void onPlaybackProgress(int percent) {
    }

    /**
     * lastpath gets the playing item's URL, or null when there is no item. percent is computed as
     * position*100/duration, or 0 when the duration is unknown.
     */
    default void onProgress(String lastpath, float percent) {
    }

    default void onPlayerPosition(int position) {
    }

    default void onPlayerBFStart(int position) {
    }

    default void onPlaybackPaused() {
    }

    default void onPlayerPause(PlayerItem item) {
    }

    default void onSpeedChanged(String eventName, float speed) {
    }

    default void onPlaybackStopped() {
    }

    default void onPlayerStop() {
    }

    default void onPlaybackCompleted() {
    }

    default void onPlayerCompletion() {
    }

    default void onPlayerError(PlayerItem item) {
    }

    default void onPlayerResumeAfterError(PlayerItem item) {
    }

    default void onNextItem(String id, PlayerItem item) {
    }

    default void onItemEvent(String eventName, PlayerItem item) {
    }
}
