/*
 * Drives an audio player view that mirrors playback events out to a service and to an
 * AudioPlaybackCallback. After setService, the service is registered with AudioServiceManager and
 * a floating view is built for it. Resume, play start and pause then push the current item to that
 * manager, and release stops it. Item changes, status, seek progress, loading and URL are
 * forwarded to the callback, and each RemoteException is printed and swallowed so the player
 * carries on. Speed changes are also saved in PlayerSettings.
 */
package com.obdera.dlplayer.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obdera.dlplayer.AudioPlaybackCallback;
import com.obdera.dlplayer.PlayerSettings;
import com.obdera.dlplayer.base.audio.AudioServiceManager;
import com.obdera.dlplayer.base.audio.BaseAudioService;
import com.obdera.dlplayer.base.audio.dialog.AudioFloatView;
import com.obdera.dlplayer.domain.PlayerItem;
import com.obdera.dlplayer.util.ActivityHelper;
import com.obdera.player.listener.PlayerStateListener;

import java.lang.ref.WeakReference;

public class BaseAudioPlayerViewController<T extends BaseAudioService> extends BasePlayerController {

    /**
     * Stays null until setService, so manager updates made before then pass a null service.
     */
    private T service;
    private AudioPlaybackCallback callback;
    /**
     * Created in setService; until then every float view step in this class is skipped by its null
     * check.
     */
    protected AudioFloatView floatView;

    public BaseAudioPlayerViewController(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Calling this again builds a new AudioFloatView and drops the reference to the previous one.
     */
    public void setService(T s) {
        WeakReference<T> weakReference = new WeakReference<>(s);
        this.service = weakReference.get();
        AudioServiceManager.getInstance().setService(s);

        floatView = new AudioFloatView(s);
    }

    public BaseAudioPlayerViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public BaseAudioPlayerViewController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }


    /**
     * 隐藏悬浮窗
     */
    public void hideFloatView() {
        if (floatView != null) {
            floatView.hide();
        }
    }

    /**
     * 显示悬浮窗
     */
    public void showFloatView() {
        if (floatView != null) {
            floatView.show();
        }
    }

    public AudioPlaybackCallback getCallback() {
        return callback;
    }

    public void setCallback(AudioPlaybackCallback callback) {
        this.callback = callback;
    }



    /**
     * Every constructor runs this, so the inherited contentView is added to fill this FrameLayout
     * in both directions.
     */
    @Override
    protected void initView(Context context) {
        super.initView(context);
        addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Pushes the current item again so the manager and service reflect it after the host
        // resumes.
        AudioServiceManager.getInstance().update(service, getPlayerItem());
    }

    @Override
    public void onPlayStarted() {
        super.onPlayStarted();
        AudioServiceManager.getInstance().update(service, getPlayerItem());
    }

    @Override
    public void onPlayPaused() {
        super.onPlayPaused();
        AudioServiceManager.getInstance().update(service, getPlayerItem());
    }

    /**
     * Finishes the Activity that ActivityHelper resolves from this view's context.
     */
    @Override
    protected void finishActivity() {
        super.finishActivity();
        ActivityHelper.getActivity(getContext()).finish();
    }

    /**
     * The callback is told first, then the float view's loading indicator is cleared for the new
     * item.
     */
    @Override
    public void onItemChanged(PlayerItem item, int index) {
        super.onItemChanged(item, index);
        try {
            if (callback != null) {
                callback.onItemChanged();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (floatView != null) {
            floatView.setLoading(false);
        }
    }

    @Override
    public void onPlayStatusChanged(int playbackState, int buttonRes) {
        super.onPlayStatusChanged(playbackState, buttonRes);
        if (floatView != null) {
            floatView.updateStatus(playbackState, buttonRes);
        }
        // The callback receives the inherited extraState together with the state code, while
        // buttonRes goes only to the float view.
        try {
            if (callback != null) {
                callback.onStatusChanged(playbackState, extraState);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // A state code of 1 also reports loading true to the callback, while the float view gets
        // no matching loading call here.
        if (playbackState == 1) {
            try {
                if (callback != null) {
                    callback.onLoading(true);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSeekPercentChanged(PlayerStateListener state, float seekPercent) {
        super.onSeekPercentChanged(state, seekPercent);
        try {
            if (callback != null) {
                callback.onProgress(seekPercent);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading(boolean play) {
        super.showLoading(play);
        try {
            if (callback != null) {

                callback.onLoading(play);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // The float view mirrors loading only when isFloatViewDisabled is false; the callback is
        // told in either case.
        if (floatView != null) {
            if (!isFloatViewDisabled()) {
                floatView.setLoading(play);
            }
        }
    }


    public void sendUrl(String url) {
        try {
            if (callback != null) {
                callback.onUrl(url);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The base result is discarded: the answer comes from the callback's shouldIntercept, or is
     * false when there is no callback or the remote call fails.
     */
    @Override
    public boolean intercept() {
        super.intercept();
        try {
            if (callback != null) {
                return callback.shouldIntercept();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Base release runs first, then the manager stops the service for the current item, and last
     * the callback hears onRelease.
     */
    @Override
    public void release() {
        super.release();
        AudioServiceManager.getInstance().stop(service, getPlayerItem());
        try {
            if (callback != null) {
                callback.onRelease();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSpeed(float speed) {
        super.setSpeed(speed);
        // Persisting the speed means a later PlayerSettings.getSpeed returns it.
        PlayerSettings.getInstance().setSpeed(speed);
    }

    @Override
    public void onInfo(PlayerStateListener playerState, int buffer, int percents) {
        super.onInfo(playerState, buffer, percents);
        // Buffering start and end codes map to showLoading(true) and showLoading(false), which in
        // turn notify the callback and float view; other info codes and percents are ignored here.
        switch (buffer) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                showLoading(true);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                showLoading(false);
                break;
        }
    }


}
