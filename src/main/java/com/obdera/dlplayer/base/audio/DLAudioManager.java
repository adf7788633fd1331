/*
 * Wraps a bound audio playback service behind one process-wide manager. bindAudioService starts
 * and binds the given service class. The connection wrapper then stores the remote PlayerService
 * in the static service field and registers a callback on it. Each playback method forwards to
 * that remote interface when it is present; otherwise, or when a RemoteException is caught and
 * printed, it falls back to a fixed default. Binding also registers the lock-screen and
 * media-button receivers on the application context, and unbindAudioService undoes the callback,
 * binding, view, listener and receivers.
 */
package com.obdera.dlplayer.base.audio;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.dlplayer.PlayerService;
import com.obdera.dlplayer.listener.PlayerCallback;
import com.obdera.dlplayer.base.PlayerControllerManager;
import com.obdera.dlplayer.domain.PlayerItem;
import com.obdera.dlbizplayer.settings.PlayerLog;

import java.util.List;

/******
 *
 * 音频播放的管理器
 */

public class DLAudioManager<T extends BaseAudioService> {
    /**
     * Wrapper handed to bindService; it is non-null only between a bind and the next unbind, and
     * unbindService is given this same object.
     */
    private ServiceConnectionWrapper connection;
    /**
     * Result of the last bindService call; it gates receiver registration, and unbindAudioService
     * returns early while it is false.
     */
    private boolean bound;
    //播放的状态监听
    private PlayerCallback listener;

    //音频播放的View控制器
    public AudioPlayerView audioView;
    //播放的子项监听
    public PlayerItemListener playerListener;
    //音频播放Service
    public static PlayerService service;
    /**
     * Callback registered on the remote service once it connects. It is created in
     * bindAudioService and read by ServiceConnectionWrapper, so it must be assigned before
     * onServiceConnected runs, and the same instance is later passed to unregisterCallback.
     */
    private PlayerServiceCallback serviceCallback;
    //锁定屏幕广播
    public LockScreenReceiver lockScreenReceiver = null;
    //远程控制广播
    private NotificationStatusBarReceiver statusBarReceiver = null;

    private DLAudioManager() {
    }

    /**
     * Holder idiom: the JVM initialises this class, and so builds the single instance, on the
     * first getInstance call, which makes creation lazy and thread-safe without locking.
     */
    private static final class InstanceHolder {
        private static final DLAudioManager instance = new DLAudioManager<>();

    }

    /****
     *
     * 管理器单例
     */
    public static DLAudioManager getInstance() {
        return InstanceHolder.instance;
    }

    /***
     *
     * 设置音频播放状态返回的监听
     */
    public void setPlayerCallback(PlayerCallback listener) {
        // The stored listener is handed to LockScreenReceiver when the receivers are registered
        // during binding, so it should be set before bindAudioService; unbindAudioService clears
        // it.
        this.listener = listener;
    }


    /*****
     *
     * 获取跳转到播放页面的路径
     */
    public static String getAudioJumpPath() throws PackageManager.NameNotFoundException {
        // Reads the application's manifest meta-data; the result is null when the application has
        // no meta-data bundle or the key is absent.
        Bundle metaData = AppConfig2.getApplicationContext().getPackageManager().getApplicationInfo
                (AppConfig2.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA).metaData;
        return metaData == null ? null : metaData.getString("audio_jump_path");
    }

    /****
     *
     * 获取跳转的Service
     */
    public static String getAudioJumpService() throws PackageManager.NameNotFoundException{
        // Same lookup as getAudioJumpPath, but under the audio_jump_service key.
        Bundle metaData = AppConfig2.getApplicationContext().getPackageManager().getApplicationInfo
                (AppConfig2.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA).metaData;
        return metaData == null ? null : metaData.getString("audio_jump_service");
    }
    /******
     * 绑定音频服务
     */
    public boolean bindAudioService(Context context, ServiceConnection serviceConnection,
                                    Class<T>
                                            audioService) {
        // Receivers are registered only when bindService reports success. On any exception, the
        // value of bound at that moment is returned, which may still hold an earlier bind's
        // result.
        try {
            if (context == null) {
                PlayerLog.error("DLAudioManager", "bindService context is null, return!");
                return false;
            }
            Intent it = new Intent(context, audioService);
            //开启服务
            context.startService(it);
            //绑定该服务
            connection = new ServiceConnectionWrapper(serviceConnection);
            bound = context.bindService(it, connection, Context.BIND_AUTO_CREATE);
            // Created right after bindService returns; the connection callback registers this
            // instance with the remote service.
            serviceCallback = new PlayerServiceCallback();
            //注册锁定屏幕和远程控制的监听广播接收者
            if (bound) {
                registerReceivers();
            }
            return bound;
        } catch (Exception e) {
            e.printStackTrace();
            return bound;
        }

    }

    /**
     * 注册锁屏广播接收者
     */

    private void registerReceivers() {
        //锁定屏幕广播
        lockScreenReceiver = new LockScreenReceiver(listener);

        // The screen on/off receiver gets whatever listener has been set so far. Both receivers
        // use the application context, matching the unregister calls in unbindAudioService.
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction(Intent.ACTION_SCREEN_OFF);
        filter1.addAction(Intent.ACTION_SCREEN_ON);
        AppConfig2.getApplicationContext().registerReceiver(lockScreenReceiver, filter1);

        //远程事件控制广播

        statusBarReceiver = new NotificationStatusBarReceiver();

        // The second receiver takes the custom status-bar action and media-button broadcasts and
        // turns them into playback commands.
        IntentFilter filterReceiverBtn = new IntentFilter();
        filterReceiverBtn.addAction("DL_AUDIO_ACTION_STATUS_BAR");
        filterReceiverBtn.addAction(Intent.ACTION_MEDIA_BUTTON);

        AppConfig2.getApplicationContext().registerReceiver(statusBarReceiver, filterReceiverBtn);

    }

    /***
     * 解绑音频服务
     */
    public void unbindAudioService(Context context) {
        try {
            // Does nothing unless a connection exists and the last bind succeeded, so a repeated
            // unbind is ignored.
            if (context == null || connection == null || !bound) {
                PlayerLog.error("DLAudioManager", "unBindService context is null, return!");
                return;
            }
            // The service callback is unregistered and the binding dropped first, then the view,
            // listener and receivers are released.
            // The service itself keeps running because it was also started.
            try {
                // Unregistering is wrapped in its own try block, so a failing remote call still
                // lets the unbind and the releases below run.
                if (service != null) {
                    service.unregisterCallback(serviceCallback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            context.unbindService(connection);
            // bound and connection are reset right after unbinding, so a later bindAudioService
            // starts fresh. This method leaves the static service field untouched; only
            // onServiceDisconnected sets it to null.
            bound = false;
            PlayerLog.info("DLAudioManager", "DLAudioManager unBindService");
            connection = null;

            if (audioView != null) {
                audioView.release();
                audioView = null;
            }
            if (listener != null) {
                listener = null;
            }

            //解绑锁定屏幕和远程控制的监听广播接收者
            if (lockScreenReceiver != null) {
                AppConfig2.getApplicationContext().unregisterReceiver(lockScreenReceiver);
                lockScreenReceiver = null;
            }
            if (statusBarReceiver != null) {
                AppConfig2.getApplicationContext().unregisterReceiver(statusBarReceiver);
                statusBarReceiver = null;
                // The shared player controller is released only inside the branch that unregisters
                // the status-bar receiver, so this step is skipped when that receiver was never
                // registered.
                PlayerControllerManager.getInstance().releaseController();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*****
     *
     * 停止音频播放服务
     */
    public void stopAudioService(Context context) {
        if (context == null) {
            PlayerLog.error("DLAudioManager", "stopAudioService context is null, return!");
            return;
        }
        // Uses a static BaseAudioService helper with the context rather than the bound interface,
        // so it does not depend on service being set.
        BaseAudioService.stopAudio(context);
    }

    /********
     * 添加播放集合
     *
     * @param playIndex   播放位置
     */
    public void setPlayerItems(List<PlayerItem> playerItems, int
            playIndex) {
        // Rejects null or empty lists and out-of-range indexes before the remote call. For
        // example, a three-item list accepts playIndex 0 to 2, while 3 is logged and ignored.
        // Nothing is sent when the service is not connected.
        if (playerItems == null || playerItems.size() == 0) {
            PlayerLog.error("DLAudioManager", "setPlayerItems: playerItems null");
            return;
        }
        if (playIndex < 0 || playIndex >= playerItems.size()) {
            PlayerLog.error("DLAudioManager", "setPlayerItems: index error");
            return;
        }
        try {
            if (service != null) {

                service.setPlayerItems(playerItems, playIndex);

            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setPlayerItemListener(PlayerItemListener listener) {

        this.playerListener = listener;
    }

    /**
     * 开始播放
     */
    public void play() {
        // Like each forwarding method below, the call is dropped silently when the service is not
        // connected, and a RemoteException is only printed.
        try {
            if (service != null) {
                service.play();
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }


    }

    /**
     * 暂停播放
     */
    public void pause() {
        try {
            if (service != null) {
                service.pause();
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        try {
            if (service != null) {
                service.stop();
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放指定进度
     *
     * @param progress 进度
     */
    public void seekTo(int progress) {
        try {
            if (service != null) {
                service.seekTo(progress);
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放下一个
     */
    public void playNext() {
        try {
            if (service != null) {
                service.playNext();
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放上一个
     */
    public void playPrevious() {
        try {
            if (service != null) {
                service.playPrevious();
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取倍数
     */
    public float getSpeed() {
        try {
            if (service != null) {
                // The remote speed is read twice, and a reported 0 is turned into 1. Since 1 is
                // also returned when there is no service or on a RemoteException, callers never
                // see 0.
                return service.getSpeed() != 0 ? service.getSpeed() : 1;
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * 设置倍数
     */
    public void setSpeed(float speed) {
        PlayerLog.debug("DLAudioManager", "setSpeed: speed -" + speed);
        try {
            if (service != null) {
                service.setSpeed(speed);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /***开始暂停
     *
     */
    public void resume() {
        try {
            if (service != null) {
                service.resume();
            }
            // After resuming, playerListener is told the state from getPlayState, which reports 0
            // when no service is connected. Any exception, including one thrown by the listener,
            // is caught and printed.
            if (DLAudioManager.getInstance().playerListener != null) {
                DLAudioManager.getInstance().playerListener.onPlayStateChanged(DLAudioManager.getInstance().getPlayState());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PlayerItem getCurrentItem() {
        try {
            if (service != null) {
                return service.getCurrentItem();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取当前进度
     */
    public int getPosition() {

        try {
            if (service != null) {
                return service.getPosition();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取总进度
     */
    public int getDuration() {

        try {
            if (service != null) {
                return service.getDuration();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /***
     *
     * 是否停止
     */
    public boolean isStopped() {

        // Reports true when no service is connected or the remote call fails.
        try {
            if (service != null) {
                return service.isStopped();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 是否正在循环
     */
    public boolean isLooping() {
        // Also defaults to true when no service is connected or the remote call fails.
        try {
            if (service != null) {
                return service.isLooping();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return true;
    }


    /**
     * 播放模式
     */
    public int getPlayMode(int playMode) {
        try {
            if (service != null) {
                // The argument is passed through unchanged to the remote call; 0 is returned when
                // there is no service.
                return service.getPlayMode(playMode);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 播放位置
     */
    public int getItemIndex(int index) {
        try {
            if (service != null) {
                return service.getItemIndex(index);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 设置播放的progress属性范围
     */
    public void setProgressRange(int playerPercent, int
            secondPercent, int totalTime) {
        try {
            if (service != null) {
                service.setProgressRange(playerPercent, secondPercent, totalTime);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int getPlayState() {
        try {
            // Returns 0 without a service; resume and playAndNotify pass this value on to the
            // listener as the state.
            if (service != null) {
                return service.getPlayState();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getBufferedPercent() {
        try {
            if (service != null) {
                return service.getBufferedPercent();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void skipToNext() {
        try {
            if (service != null) {
                service.skipToNext();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void toggleLoop() {
        try {
            if (service != null) {
                service.toggleLoop();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void reset() {
        try {
            if (service != null) {
                service.reset();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void release() {
        try {
            if (service != null) {
                service.release();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void playAndNotify() {
        try {
            // Same pattern as resume, but calls startPlay remotely before reporting the state to
            // playerListener.
            if (service != null) {
                service.startPlay();
            }
            if (DLAudioManager.getInstance().playerListener != null) {
                DLAudioManager.getInstance().playerListener.onPlayStateChanged(DLAudioManager.getInstance().getPlayState());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 包装外部传入的ServiceConnection，连接时注册服务回调，断开时注销
     */
    public static final class ServiceConnectionWrapper implements ServiceConnection {

        /**
         * The caller's connection, which may be null; both callbacks are forwarded to it.
         */
        private final ServiceConnection wrapped;

        ServiceConnectionWrapper(ServiceConnection serviceConnection) {
            this.wrapped = serviceConnection;
        }


        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayerLog.info("DLAudioManager", "DLAudioManager onServiceConnected");
            // The static field is set before the caller's callback runs, so that callback can
            // already use the manager's playback methods. The manager's serviceCallback is
            // registered afterwards.
            DLAudioManager.service = PlayerService.Stub.asInterface(service);
            try {
                if (wrapped != null) {
                    wrapped.onServiceConnected(name, service);
                }

                if (DLAudioManager.service != null) {
                    DLAudioManager.service.registerCallback(DLAudioManager.getInstance().serviceCallback);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            PlayerLog.info("DLAudioManager", "DLAudioManager onServiceDisconnected");
            // The caller is notified first. Unregistering on a lost connection may throw and is
            // caught. service is then cleared, so the forwarding methods fall back to their
            // defaults.
            if (wrapped != null) {
                wrapped.onServiceDisconnected(name);
            }
            try {
                if (DLAudioManager.service != null) {
                    DLAudioManager.service.unregisterCallback(DLAudioManager.getInstance().serviceCallback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            DLAudioManager.service = null;
        }
    }

}
