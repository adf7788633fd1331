/*
 * Every method declares RemoteException so implementations can forward events across a binder;
 * shouldIntercept is the only one returning a value to the controller.
 */
package com.obdera.dlplayer;

import android.os.RemoteException;

/**
 * 音频播放控制器向宿主报告的回调
 */
public interface AudioPlaybackCallback {

    void onItemChanged() throws RemoteException;

    void onStatusChanged(int playbackState, int extraState) throws RemoteException;

    void onLoading(boolean loading) throws RemoteException;

    void onProgress(float seekPercent) throws RemoteException;

    void onUrl(String url) throws RemoteException;

    boolean shouldIntercept() throws RemoteException;

    void onRelease() throws RemoteException;
}
