/*
 * Turns a raw or relative play URL into one served through a local encrypting proxy. Every request
 * starts in emitPlayUrl, which runs on the IO scheduler and expands host-less URLs through
 * getOnlineMobileUrl. getCheckedPlayUrl then HEAD-probes the URL before the proxy step, while
 * getProxyPlayUrl goes straight to the proxy step. The proxy step starts a shared ProxyEncoder for
 * the URL's host, waits for the encoder to report running, and rewrites the URL to the loopback
 * socket. The encoder is the only shared state: the proxy step and release both guard it with this
 * helper's monitor, and it keeps running until release is called.
 */
package com.obdera.dlplayurllibrary.playurl;

import android.text.TextUtils;

import com.obdera.dlconfig.util.StringUtil;
import com.obdera.dlplayurllibrary.PlayUrlLogger;
import com.obdera.encode.Encode;
import com.obdera.encode.ProxyEncoder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * desc   : 在线代理在线加密工具类
 */
public class OnlineProxyEncodeHelper {

    /**
     * Created lazily by the proxy step and reused across requests. Release stops it and clears it,
     * so the next start builds a fresh one. It is read and written only while holding this
     * helper's monitor.
     */
    private ProxyEncoder encoder; // 在线加密

    private OnlineProxyEncodeHelper() {
        encoder = null;
    }

    /**
     * 获取单例实例
     */
    public static OnlineProxyEncodeHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class builds the single instance on the first getInstance call, and class
     * initialization makes that creation thread safe.
     */
    private static final class SingletonHolder {
        private static final OnlineProxyEncodeHelper INSTANCE = new OnlineProxyEncodeHelper();
    }

    /**
     * 拼接地址
     */
    private static String rewriteHostUrl(String socket, String serverPath) {
        socket = socket + "/ssec";
        String hostSource = "";
        try {
            hostSource = new URL(serverPath).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if ((StringUtil.isBlank(hostSource))
                || (StringUtil.isBlank(socket))) {
            return "";
        }
        return serverPath.replaceFirst(hostSource + "/sec", socket);
    }


    /**
     * 返回移动在线地址播放地址
     */
    public static String getOnlineMobileUrl(String url, String sid) {
        // A null or empty url is returned as is, with no sid added. The prefix checks run in order
        // and the first match wins. A url starting with "sec" gets the mobile host plus "/s" in
        // front of it, and "/a/b.mp4" becomes the mobile host followed by /a/b.mp4. Anything that
        // matches no prefix is treated as a relative path under the mobile host.
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("sec")) {
                url = "http://mobile.media.example/s" + url;
            } else if (url.startsWith("http://res")) {
                url = url.replaceFirst("http://res", "http://mobile");
            } else if (url.startsWith("http://v")) {
                url = url.replaceFirst("http://v.media.example:8080", "http://mobile.media.example");
            } else if (url.startsWith("/")) {
                url = "http://mobile.media.example" + url;
            } else if (url.startsWith("rtsp://real")) {
                url = url.replaceFirst("rtsp://real", "http://mobile");
            } else {
                url = "http://mobile.media.example/" + url;
            }
            if (StringUtil.isNotEmpty(sid)) {
                // The sid is joined with & when a query already exists, and otherwise opens a
                // query: a?x=1 becomes a?x=1&sid=S, and a becomes a?sid=S.
                if (url.contains("?")) {
                    url += "&sid=" + sid;
                } else {
                    url += "?sid=" + sid;
                }
            }
            PlayUrlLogger.info("OnlineProxyEncodeHelp", "getOnlineMobileUrl: playUrl " + url);
        }
        return url;
    }

    /**
     * 返回在线代理加密处理后的视频播放地址
     */
    Observable<String> getCheckedPlayUrl(final String playUrl) {
        // The HEAD probe must pass before the proxy is started, so an unreachable host fails with
        // code 5 without touching the encoder.
        return emitPlayUrl(playUrl)
                // 校验是否为可用连接
                .flatMap(checkPlayUrlConnection())
                // 启动在线代理加密
                .flatMap(startProxySocket());
    }

    /**
     * 返回加密代理播放url
     */
    Observable<String> getProxyPlayUrl(final String playUrl) {
        // Same as getCheckedPlayUrl but without the reachability probe.
        return emitPlayUrl(playUrl)
                // 启动在线代理加密
                .flatMap(startProxySocket());
    }

    /**
     * 将playURL发送给下游
     */
    private Observable<String> emitPlayUrl(final String playUrl) {
        // The emission runs on the IO scheduler, and the flatMap steps that follow run on that
        // same thread. This keeps the blocking probe and the encoder wait off the caller's thread.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                // 判断是否含义有效地址
                if (TextUtils.isEmpty(playUrl) && !emitter.isDisposed()) {
                    emitter.onError(new Exception("playUrl is empty"));
                    return;
                }
                // A URL with no extractable host is treated as relative and expanded to the
                // mobile-host form, with no sid. A URL that has a host is passed on untouched.
                if (TextUtils.isEmpty(StringUtil.extractHost(playUrl))) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(getOnlineMobileUrl(playUrl, null));
                        emitter.onComplete();
                    }
                } else {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(playUrl);
                        emitter.onComplete();
                    }
                }
            }
        })
                .subscribeOn(Schedulers.io());
    }

    /**
     * 启动加密代理
     */
    private Function<String, Observable<String>> startProxySocket() {
        return new Function<String, Observable<String>>() {
            @Override
            public Observable<String> apply(String playUrl) {
                return startProxy(playUrl);
            }

            public Observable<String> startProxy(String playUrl) {
                PlayUrlLogger.info("OnlineProxyEncodeHelp", "startOnlineProxySocket apply: playUrl--->" + playUrl);
                try {
                    // Creating, configuring and starting the encoder happen under the same monitor
                    // as release, so a stop cannot interleave with them. The existing encoder is
                    // reused and only re-pointed at the new URL's host.
                    synchronized (OnlineProxyEncodeHelper.this) {
                        if (encoder == null) {
                            encoder = new ProxyEncoder();
                        }
                        encoder.setOnline(true);
                        encoder.setHost(StringUtil.extractHost(playUrl));
                        encoder.start();
                    }
                    PlayUrlLogger.info("OnlineProxyEncodeHelp", "Encode.isRun() subscribe: Thread.currentThread().getName()--->" + Thread.currentThread().getName());
                    long startTime = System.currentTimeMillis();
                    // 等待加密线程启动，超时10秒
                    while (Encode.isRun() != 1) {
                        if ((System.currentTimeMillis() - startTime) > 10 * 1000) {
                            return Observable.error(new Exception("socketThread start timeout"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return Observable.error(e);
                }
                // The inner call points the URL at the local proxy socket. The outer call then
                // looks for the loopback host followed by "/sec". The rewritten "/ssec" path, with
                // its port, does not contain that text, so the inner result passes through
                // unchanged. An empty inner result also stays empty.
                return Observable.just(rewriteHostUrl("127.0.0.1:11213", rewriteHostUrl("127.0.0.1:11213", playUrl)));
            }
        };
    }

    /**
     * 检测PlayUrl 连接是否有效
     */
    private Function<String, Observable<String>> checkPlayUrlConnection() {
        return new Function<String, Observable<String>>() {
            @Override
            public Observable<String> apply(String playUrl) {
                return checkConnection(playUrl);
            }

            public Observable<String> checkConnection(String playUrl) {
                PlayUrlLogger.info("OnlineProxyEncodeHelp", "checkPlayUrlConnection subscribe: Thread.currentThread().getName()--->" + Thread.currentThread().getName());
                boolean checkResult = false;
                try {
                    PlayUrlLogger.debug("OnlineProxyEncodeHelp", "checkPlayUrlConnection url:" + playUrl);
                    URL url = new URL(playUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Uses HEAD so no body is downloaded. The connect step is allowed 7000 ms and
                    // the read 4000 ms.
                    conn.setConnectTimeout(7000);
                    conn.setReadTimeout(4000);
                    conn.setDoInput(true);
                    conn.setRequestMethod("HEAD");
                    conn.setRequestProperty("Content-Type", "text/html");
                    conn.setRequestProperty("Accept-Charset", "utf-8");
                    conn.setRequestProperty("contentType", "utf-8");
                    int responseCode;
                    try {
                        responseCode = conn.getResponseCode();
                    } finally {
                        conn.disconnect();
                    }
                    PlayUrlLogger.debug("OnlineProxyEncodeHelp", "check ip state:" + responseCode);
                    // Any 2xx or 3xx response counts as reachable, so 302 passes while 404 or 500
                    // fail.
                    if (responseCode >= 200 && responseCode < 400) {
                        checkResult = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    PlayUrlLogger.error("OnlineProxyEncodeHelp", "checkPlayUrlConnection -error-->" + e.toString());
                }
                PlayUrlLogger.info("OnlineProxyEncodeHelp", "subscribe: finally checkResult-->" + checkResult);
                // Every failure is reported as code 5, whatever its cause.
                if (checkResult) {
                    return Observable.just(playUrl);
                } else {
                    return Observable.error(new PlayUrlException(5,
                            "在线代理 域名连接失败"));
                }
            }
        };
    }


    /**
     * 释放资源
     */
    public synchronized void release() {
        // Shares the monitor with the proxy step. Clearing the field makes the next start create a
        // new ProxyEncoder instead of restarting the stopped one.
        if (encoder != null) {
            encoder.stop();
            encoder = null;
        }
    }
}
