/*
 * Handles play type 5 by asking the server for a play IP and swapping the host of the bean's
 * stored play URL for that IP. The value from the base handler's chain only triggers the IP
 * request. The URL that gets rewritten is always read from the bean. A reply missing its '#'
 * separator ends the stream with code 1010.
 */
package com.obdera.dlplayurllibrary.playurl;

import android.text.TextUtils;

import com.obdera.dlconfig.util.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * desc   : getPlayURL -> 在线代理IP
 */
public class OnlineProxyIPPlayUrl extends BasePlayUrlHandler {

    OnlineProxyIPPlayUrl(PlayUrlBean playUrlBean) {
        super(playUrlBean);
        // Forces play type 5 on the shared bean, the value that PlayUrlFactory maps to this class.
        this.playUrlBean.setPlayType(5);
    }

    @Override
    protected Observable<PlayUrlBean> createRequest() {
        return super.createRequest();
    }

    /**
     * 请求获取PlayUrl IP -> PlayUrl
     *
     * @return playUrl
     */
    @Override
    protected Observable<String> handleObservable() {

        return super.handleObservable()
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String playUrl) {
                        return getServerIp(playUrl);
                    }

                    ObservableSource<String> getServerIp(final String playUrl) {
                        // 请求
                        return PlayUrlClientManager.getInstance()
                                .getPlayUrlIp()
                                // 解析拼接PlayUrl
                                .flatMap(new Function<String, ObservableSource<String>>() {
                                    @Override
                                    public ObservableSource<String> apply(String ipMsg) throws Exception {
                                        return buildPlayUrl(ipMsg);
                                    }

                                    ObservableSource<String> buildPlayUrl(String ipMsg) throws Exception {
                                        // getPlayUrlIp emits "serverIp#msg". split drops trailing
                                        // empty strings, so a reply "ip#" with an empty msg yields
                                        // one element and is rejected just like a reply with no
                                        // '#'.
                                        String[] array = ipMsg.split("#");
                                        // 返回格式校验
                                        if (array.length == 1) {
                                            return Observable.error(new PlayUrlException(1010,
                                                    "OnlineProxyIPPlayUrl  handleObservable : getPlayUrlIP illegal response"));
                                        }
                                        // Only the IP part is used; the text after '#' is not read
                                        // here.
                                        String serverIp = array[0];
                                        String localPlayUrl = OnlineProxyIPPlayUrl.this.playUrlBean.getPlayUrl();
                                        // A relative bean URL is first expanded to the mobile-host
                                        // form, so that there is a host to replace.
                                        if (TextUtils.isEmpty(StringUtil.extractHost(localPlayUrl))) {
                                            localPlayUrl = OnlineProxyEncodeHelper.getOnlineMobileUrl(localPlayUrl, null);
                                        }
                                        String host = StringUtil.extractHost(localPlayUrl);
                                        // String.replace swaps every occurrence of the host text.
                                        // If the same text also appears in the path, it is
                                        // replaced there as well.
                                        String finalPlayUrl = localPlayUrl.replace(host, serverIp);
                                        return Observable.just(finalPlayUrl);
                                    }
                                });
                    }
                });
    }
}
