/*
 * Abstract base for page models built on BaseRequest. Each request helper hands a PageState and a
 * target class to the HttpRequestManager singleton. It then subscribes either the caller's
 * BaseDataSubscriber directly or, for ResponseCallback overloads, an adapter from subscribeData
 * that reports success and error through one onResult call. Overloads without a LifecycleProvider
 * use getLifecycleProvider() from the base class. The class also holds token calls that post
 * client credentials and store the returned token and refresh token in the UserSession2 singleton.
 */
package com.obdera.g12emobile.app.model;

import android.text.TextUtils;

import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.g12emobile.app.user.TokenAuthenticator;
import com.obdera.g12emobile.app.user.UserSession2;
import com.obdera.g12emobile.app.entites.Oauth2Token;
import com.obdera.g12emobile.login.utils.GetOkHttpClientUtils;
import com.pritaren.commonlib.base.BaseDataSubscriber;
import com.pritaren.commonlib.base.PageState;
import com.pritaren.commonlib.base.BaseRequest;
import com.pritaren.commonlib.base.HttpRequestManager;
import com.pritaren.commonlib.base.ResponseCallback;
import com.pritaren.commonlib.utils.ErrorCode;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;
import java.util.WeakHashMap;

import okhttp3.MultipartBody;

/**
 * 公共model，包含基础方法和公共请求
 */
public abstract class AppNetModel extends BaseRequest {
    /**
     * Static final, so it is read once when the class is initialised; later changes to DOMAIN in
     * AppConfig2 are not seen by getHost.
     */
    private static final String DOMAIN = AppConfig2.getConfig().getValue("DOMAIN");

    @Override
    public String getHost() {
        return DOMAIN;
    }

    /**
     * 请求数据分发的统一方法
     */
    @Override
    public abstract void setRequestParam(final int requestCode, final WeakHashMap aParams, final ResponseCallback callback);
    /**
     * Empty override: dispatch through a BaseDataSubscriber does nothing unless a subclass
     * overrides it, while the ResponseCallback form is left abstract.
     */
    @Override
    public void setRequestParam(int requestCode, WeakHashMap aParams, BaseDataSubscriber observer) { }

    /**
     * Variants that take a caller-supplied lifecycle attach the subscriber directly, so success
     * and error handling stay with the caller.
     */
    public <T> void post(LifecycleProvider lifecycleProvider, PageState pageState, final Class<T> classOfT, BaseDataSubscriber<T> observer) {
        HttpRequestManager.getInstance().postRequest(lifecycleProvider, pageState, classOfT).subscribe(observer);
    }

    /**
     * Uses postWithParams rather than postRequest; how the body differs is decided inside
     * HttpRequestManager.
     */
    public <T> void postRaw(LifecycleProvider lifecycleProvider, PageState pageState, final Class<T> classOfT, BaseDataSubscriber<T> observer) {
        HttpRequestManager.getInstance().postWithParams(lifecycleProvider, pageState, classOfT).subscribe(observer);
    }

    @SuppressWarnings({"unchecked", "WeakerAccess"})
    public <T> void getRequest(LifecycleProvider lifecycleProvider, PageState pageState, final Class<T> classOfT, BaseDataSubscriber<T> observer) {
        HttpRequestManager.getInstance().getRequest(lifecycleProvider, pageState, classOfT).subscribe(observer);
    }

    /**
     * 上传文件统一方法
     *
     * @param partList 上传文件参数
     * @param clzOfT   解析bean
     * @param observer 请求返回处理
     */
    public <T> void upLoadFileRequest(LifecycleProvider lifecycleProvider, PageState pageState, List<MultipartBody.Part> partList, Class<T> clzOfT, BaseDataSubscriber<T> observer) {
        HttpRequestManager.getInstance().uploadRequest(lifecycleProvider, pageState, partList, clzOfT).subscribe(observer);
    }

    /**
     * The callback is wrapped by subscribeData, so it receives either the parsed T or an ErrorCode
     * via onResult, both tagged with pageState's request code.
     */
    public <T> void post(PageState pageState, final Class<T> classOfT, ResponseCallback<T> callback) {
        HttpRequestManager.getInstance().postRequest(getLifecycleProvider(), pageState, classOfT).subscribe(subscribeData(pageState,callback));
    }

    public <T> void post(PageState pageState, final Class<T> classOfT, BaseDataSubscriber<T> callback) {
        HttpRequestManager.getInstance().postRequest(getLifecycleProvider(),pageState,classOfT).subscribe(callback);
    }

    public <T> void postRaw(PageState pageState, final Class<T> classOfT, ResponseCallback<T> callback) {
        HttpRequestManager.getInstance().postWithParams(getLifecycleProvider(),pageState,classOfT).subscribe(subscribeData(pageState,callback));
    }
    public <T> void postRaw(PageState pageState, final Class<T> classOfT, BaseDataSubscriber<T> callback) {
        HttpRequestManager.getInstance().postWithParams(getLifecycleProvider(),pageState,classOfT).subscribe(callback);
    }

    /**
     * GET counterparts of the post pair, built with HttpRequestManager.getRequest and the base
     * class's lifecycle provider.
     */
    @SuppressWarnings({"unchecked", "WeakerAccess"})
    public <T> void getRequest(PageState pageState, final Class<T> classOfT, ResponseCallback<T> callback) { HttpRequestManager.getInstance().getRequest(getLifecycleProvider(),pageState,classOfT).subscribe(subscribeData(pageState,callback));
    }
    @SuppressWarnings({"unchecked", "WeakerAccess"})
    public <T> void getRequest(PageState pageState, final Class<T> classOfT, BaseDataSubscriber<T> callback) { HttpRequestManager.getInstance().getRequest(getLifecycleProvider(),pageState,classOfT).subscribe(callback);
    }

    /**
     * 上传文件统一方法
     *
     * @param partList 上传文件参数
     * @param clzOfT   解析bean
     * @param callback 请求返回处理
     */
    public <T> void upLoadFileRequest(PageState pageState, List<MultipartBody.Part> partList, Class<T> clzOfT, ResponseCallback<T> callback) { HttpRequestManager.getInstance().uploadRequest(getLifecycleProvider(),pageState,partList,clzOfT).subscribe(subscribeData(pageState,callback));
    }

    /**
     * Multipart upload whose subscriber is attached as given, with no ResponseCallback adapter.
     */
    public <T> void upLoadFileRequest(PageState pageState, List<MultipartBody.Part> partList, Class<T> clzOfT, BaseDataSubscriber<T> callback) { HttpRequestManager.getInstance().uploadRequest(getLifecycleProvider(),pageState,partList,clzOfT).subscribe(callback);
    }

    /**
     * 三方接口授权
     *
     * @param lifecycleProvider 在activity 或者fragment 里面调用时，将生命周期传进来
     */
    public void getToken(LifecycleProvider lifecycleProvider) {
        // The credentials are taken from AppConfig2 and travel as the PageState's params.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("client_id", AppConfig2.getConfig().getValue("client_id"));
        params.put("client_secret", AppConfig2.getConfig().getValue("client_secret"));
        // The PageState carries request code 1159 and the host from getHost(), that is, the
        // configured DOMAIN.
        PageState pageState = new PageState(1159, getHost(), "/token/getToken", params);
        post(lifecycleProvider, pageState, Oauth2Token.class, new BaseDataSubscriber<Oauth2Token>() {
            @Override
            protected void onResponseSuccess(Oauth2Token baseBean) {
                // Every successful token response sets the shared static page size on
                // BaseListModel to 3 before the body is examined.
                com.obdera.g12emobile.model.BaseListModel.pageSize = 3;
                // A null body leaves the session untouched; otherwise token and refresh token are
                // each stored only when non-empty, so an empty field keeps the value saved before.
                if (baseBean != null) {
                    Oauth2Token.ResultBean resultBean = baseBean.getResult();
                    if (!TextUtils.isEmpty(resultBean.getToken())) {
                        UserSession2.getInstance().setToken(resultBean.getToken());
                    }
                    if (!TextUtils.isEmpty(resultBean.getRefresh_token())) {
                        UserSession2.getInstance().setRefreshToken(resultBean.getRefresh_token());
                    }
                }
            }

            // Errors are ignored here, so the session keeps whatever tokens it already held.
            @Override
            protected void onResponseError(ErrorCode error) {

            }
        });
        // Builds an OkHttpClient from the builder in GetOkHttpClientUtils, with a
        // TokenAuthenticator set as its authenticator.
        GetOkHttpClientUtils.getcdelOkHttpClientBuild().authenticator(new TokenAuthenticator()).build();
    }

    /**
     * 通过refresh_token 获取 token
     */
    @SuppressWarnings("unused")
    public void refreshToken(LifecycleProvider lifecycleProvider) {
        // Sends the same credentials as getToken plus the refresh token that UserSession2 holds at
        // call time.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("client_id", AppConfig2.getConfig().getValue("client_id"));
        params.put("client_secret", AppConfig2.getConfig().getValue("client_secret"));
        params.put("refresh_token", UserSession2.getInstance().getRefreshToken());
        PageState pageState = new PageState(1159, getHost(), "/token/refreshToken", params);
        post(lifecycleProvider, pageState, Oauth2Token.class, new BaseDataSubscriber<Oauth2Token>() {
            @Override
            protected void onResponseSuccess(Oauth2Token baseBean) {
                // Success handling matches getToken: the page size is set, and only non-empty
                // token fields replace the stored ones.
                com.obdera.g12emobile.model.BaseListModel.pageSize = 3;
                if (baseBean != null) {
                    Oauth2Token.ResultBean resultBean = baseBean.getResult();
                    if (!TextUtils.isEmpty(resultBean.getToken())) {
                        UserSession2.getInstance().setToken(resultBean.getToken());
                    }
                    if (!TextUtils.isEmpty(resultBean.getRefresh_token())) {
                        UserSession2.getInstance().setRefreshToken(resultBean.getRefresh_token());
                    }
                }
            }

            @Override
            protected void onResponseError(ErrorCode error) {

            }
        });
    }

    /**
     * Adapts a ResponseCallback to a BaseDataSubscriber by capturing pageState and callback. For a
     * PageState whose request code is 1159, a parsed Oauth2Token arrives as onResult(1159, token)
     * and a failure as onResult(1159, errorCode).
     */
    private <T> BaseDataSubscriber subscribeData(PageState pageState, ResponseCallback<T> callback) {
        return new BaseDataSubscriber<T>() {
            @Override
            protected void onResponseSuccess(T t) {
                // Success and error share onResult, so the callback must tell them apart by the
                // runtime type of the second argument.
                callback.onResult(pageState.getRequestCode(), t);
            }

            @Override
            protected void onResponseError(ErrorCode errorCode) {
                callback.onResult(pageState.getRequestCode(), errorCode);
            }
        };


    }
}
