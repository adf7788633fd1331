/*
 * Singleton client that issues three gateway calls through the inherited BaseModelClient helpers:
 * fetching an OAuth2 token, refreshing it, and reading the agreement update time. Each method
 * builds a fresh parameter map, wraps it in an ApiRequest and subscribes the caller's Observer, so
 * the parsed bean arrives on the Android main thread.
 */
package com.obdera.g12emobile.app.model;

import com.obdera.basedata.ApiRequest;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.g12emobile.app.user.UserSession2;
import com.obdera.g12emobile.app.entites.AgreementBean;
import com.obdera.g12emobile.app.entites.Oauth2Token;

import io.reactivex.Observer;

import java.util.WeakHashMap;

public class AppClient extends BaseModelClient {

    /**
     * Returns the holder's instance, which the JVM creates only when LoginClientHoler is first
     * loaded, so creation needs no locking.
     */
    public static AppClient getInstance() {
        return LoginClientHoler.INSTANCE;
    }
    /**
     * 获取授权码
     * @param observer callback
     */
    public void getOauth2Token(Observer<Oauth2Token> observer) {
        // Client credentials are read from AppConfig2 on every call, so a changed configuration
        // value takes effect on the next request.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("client_id", AppConfig2.getConfig().getValue("client_id"));
        params.put("client_secret", AppConfig2.getConfig().getValue("client_secret"));
        post(new ApiRequest(1159, "", "/token/getToken", params), Oauth2Token.class).subscribe(observer);
    }
    /**
     * 获取刷新token
     * @param observer callback
     */
    public void getRefreshOauth2Token(Observer<Oauth2Token> observer) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("client_id",  AppConfig2.getConfig().getValue("client_id"));
        params.put("client_secret",  AppConfig2.getConfig().getValue("client_secret"));
        // The refresh token comes from UserSession2, so one must already be stored there, for
        // example by AppNetModel.getToken.
        params.put("refresh_token", UserSession2.getInstance().getRefreshToken());
        post(new ApiRequest(1160, "", "/token/refreshToken", params),
                Oauth2Token.class).subscribe(observer);
    }
    /**静态内部类实现单例*/
    private static class LoginClientHoler {
        private final static AppClient INSTANCE = new AppClient();
    }
    /**获取协议更新时间*/
    public void getAgreementUpdateTime(Observer<AgreementBean> observer) {
        // The map starts empty, but setCommonParams still adds version and platform before the GET
        // is sent.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        get(new ApiRequest(928, "", "/resource/common/getAgreementUpdateTime", params),  AgreementBean.class)
                .subscribe(observer);
    }
}
