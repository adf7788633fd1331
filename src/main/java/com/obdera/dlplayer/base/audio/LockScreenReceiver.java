/*
 * Opens the lock-screen music activity when the screen turns off, but only while the shared audio
 * manager reports play state 2. Any other broadcast, a null intent or any other state does
 * nothing.
 */
package com.obdera.dlplayer.base.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obdera.dlplayer.listener.PlayerCallback;

/**
 * 锁屏广播：屏幕关闭时若音频正在播放，打开锁屏播放界面
 */
public class LockScreenReceiver extends BroadcastReceiver {

    private final PlayerCallback callback;

    public LockScreenReceiver(PlayerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            return;
        }
        if (DLAudioManager.getInstance().getPlayState() == 2) {
            Intent lock = new Intent(context, MusicLockActivity.class);
            // A receiver's context has no activity task of its own, so NEW_TASK is needed to start
            // an activity from here. EXCLUDE_FROM_RECENTS keeps the lock screen out of the recent
            // apps list.
            lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(lock);
        }
    }
}
