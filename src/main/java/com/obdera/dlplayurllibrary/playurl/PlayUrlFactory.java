/*
 * Picks a handler by the bean's play type, runs its request on the IO scheduler and delivers the
 * result on the Android main thread. Only one handler is kept at a time. Each getPlayUrl call
 * releases the previous handler before building the next, and release can also be called on its
 * own to tear it down.
 */
package com.obdera.dlplayurllibrary.playurl;

import com.obdera.dlplayurllibrary.PlayUrlLogger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * desc   : 播放地址获取工厂
 */
public final class PlayUrlFactory {

    private PlayUrlFactory() {
    }

    public static PlayUrlFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final PlayUrlFactory INSTANCE = new PlayUrlFactory();
    }

    /**
     * The handler for the most recent request, kept so that release can free it.
     */
    private PlayUrlStrategy currentHandler;

    public Observable<PlayUrlBean> getPlayUrl(PlayUrlBean playUrlBean) {
        PlayUrlLogger.info("PlayUrlFactory", "getPlayUrl: playUrlBean " + playUrlBean.getDescription());
        // Releasing first also clears currentHandler. An unknown play type then reaches the null
        // check and fails with 1001 instead of reusing the old handler.
        release();
        // Types 1 to 7 each map to one handler class. Any other value leaves no handler.
        switch (playUrlBean.getPlayType()) {
            case 1:
                currentHandler = new NativePlayUrlHandler(playUrlBean);
                break;
            case 2:
                currentHandler = new HlsPlayUrlHandler(playUrlBean);
                break;
            case 3:
                currentHandler = new EncryptedPlayUrlHandler(playUrlBean);
                break;
            case 4:
                currentHandler = new OnlineProxyPlayUrl(playUrlBean);
                break;
            case 5:
                currentHandler = new OnlineProxyIPPlayUrl(playUrlBean);
                break;
            case 6:
                currentHandler = new OnlineProxyEncodePlayUrl(playUrlBean);
                break;
            case 7:
                currentHandler = new CdnPlayUrl(playUrlBean);
                break;
            default:
                break;
        }
        if (currentHandler == null) {
            PlayUrlLogger.warn("PlayUrlFactory", "getPlayUrl: 目标PlayUrl类型不存在");
            return Observable.error(new PlayUrlException(1001, "target playUrl not there"));
        }
        return currentHandler.createRequest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards to the handler's own release and drops the reference. Calling it a second time does
     * nothing, because the field is already null.
     */
    public void release() {
        if (currentHandler != null) {
            currentHandler.release();
            currentHandler = null;
        }
    }
}
