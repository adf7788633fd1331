package com.obdera.dlplayer.listener;

/**
 * 音频播放状态返回的监听，由宿主通过DLAudioManager.setPlayerCallback设置
 */
public interface PlayerCallback {
}
