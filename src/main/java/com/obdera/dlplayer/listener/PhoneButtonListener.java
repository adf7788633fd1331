/*
 * A single-method callback, so a host can supply onBackClick as a lambda.
 */
package com.obdera.dlplayer.listener;

/**
 * 播放器返回键的回调，由宿主界面实现
 */
public interface PhoneButtonListener {

    void onBackClick();
}
