/*
 * Declares the events a player reports to an observer, from playback state and progress to item,
 * speed, volume and resource changes, plus a nested smaller interface for service-side notices.
 */
package com.obdera.dlplayer.listener;

import com.obdera.dlplayer.domain.PlayerItem;

public interface PlayerListener {

    // 播放器状态改变
    void onStateChanged(int playbackState);

    // 播放缓存缓冲
    void onBufferChanged(int percents);

    // 开始播放
    void onStart();

    // 暂停播放
    void onPause();

    // 停止播放
    void onStop();

    // 播放结束
    void onComplete();

    // 音量变化
    void onVolumeChanged(int streamMusic, float volumePercent);

    // 当前索引位置发生改变
    void onIndexChanged(int index, int count);

    // 播放时间变化
    void onSeekChanged(int currentPos, int duration, float seekPercent);

    // 资源发生变化
    void onItemChanged(PlayerItem item, int index);

    // 倍速发生改变
    void onSpeedChanged(int speed, float seekPercent);

    // 播放器资源被释放
    void onRelease();

    // 播放器准备完成
    void onPrepared();

    /**
     * A separate, narrower contract for show, hide, URL and status notices, implemented apart from
     * PlayerListener itself.
     */
    interface ServiceCallback {

        void onShow();

        void onHide();

        void onUrlChanged(String url);

        void onStatusChanged(int status, int total);
    }
}
