/*
 * Signs a user in through QQ and then into the app's own account service. login() opens the
 * Tencent authorization, and the inner listener receives the openid and access token.
 * handleAuthResponse stores them on the Tencent instance, fetchUnionId asks the QQ API for the
 * unionid over Volley, handleUnionIdResponse cuts it out of the text reply, and loginByUnionId
 * exchanges it for an app account. The context must be a LoginPhoneActivity, because the login
 * observer casts it to one and navigation casts it to Activity.
 */
package com.obdera.g12emobile.login.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.obdera.framework.log.Logger;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.framework.util.ClickFilter;
import com.obdera.framework.util.ToastUtil;
import com.obdera.g12emobile.analytics.AnalyticsManager;
import com.obdera.g12emobile.app.ui.activity.MainActivity;
import com.obdera.g12emobile.app.user.UserSession;
import com.obdera.g12emobile.app.user.UserSession2;
import com.obdera.g12emobile.login.model.db.LoginUserDao;
import com.obdera.g12emobile.login.model.remote.LoginApi;
import com.obdera.g12emobile.login.entities.LoginThirdBean;
import com.obdera.g12emobile.login.entities.LoginUser;
import com.obdera.g12emobile.login.utils.LoginHelper;
import com.obdera.g12emobile.login.view.activities.LoginBindActivity;
import com.obdera.g12emobile.login.view.activities.LoginPhoneActivity;
import com.obdera.dljpush.PushManager;
import com.obdera.startup.request.provider.TokenRequestProvider;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLoginController {

    private Context context;
    private QQLoginListener listener;
    private Tencent tencentAuth;
    private CompositeDisposable disposables;
    private String logTag = "QQLoginController";

    public QQLoginController(Context context,CompositeDisposable compositeDisposable) {
        super();
        this.context = context;
        this.disposables = compositeDisposable;
        listener = new QQLoginListener();
        // The QQ app id is read from the configuration under "qqappid", and the Tencent instance
        // is built with the application context, while login itself casts the original context to
        // Activity.
        tencentAuth = Tencent.createInstance(AppConfig2.getInstance().getConfig().getProperty("qqappid"), this.context.getApplicationContext());
    }

    /**
     * 登录
     */
    public void login() {
        if (tencentAuth != null) {
            // The scope "all" is passed unchanged, and if no Tencent instance was created, login
            // does nothing.
            tencentAuth.login( (Activity) context, "all", listener);
        }
    }

    /**
     * qq登录监听
     */
    private class QQLoginListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            Logger.debug(logTag,"授权成功");
            // When ClickFilter.isFastClick reports true, this authorization result is dropped, so
            // no unionid request or app login follows from it.
            if (ClickFilter.isFastClick()) {
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            handleAuthResponse(jsonResponse);
        }

        @Override
        public void onError(UiError uiError) {
            //授权出错后的处理
            Logger.debug(logTag,"QQ授权出错！");
            ToastUtil.showToast(context,"QQ授权出错");
        }

        @Override
        public void onCancel() {
            //取消授权后的处理
            Logger.debug(logTag,"QQ授权取消！");
            ToastUtil.showToast(context,"QQ授权取消");
        }
    }



    /**
     * 处理QQ返回的用户信息
     */
    private void handleAuthResponse(JSONObject jsonObject) {
        // A missing openid, access_token or expires_in key makes getString throw JSONException,
        // which ends the flow with an error toast before any network call.
        try {
            String openid = jsonObject.getString("openid");
            String accessToken = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            tencentAuth.setAccessToken(accessToken, expires);
            tencentAuth.setOpenId(openid);
            fetchUnionId(accessToken);
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context,"QQ授权出错！");
        }
        }

    private void fetchUnionId(String accessToken) {
        // The URL is the configured QQ_API_DOMAIN plus /oauth2.0/me with the access token and
        // unionid=1, and the log line below replaces the token with ***.
        String url = AppConfig2.getInstance().getProperty("QQ_API_DOMAIN") + "/oauth2.0/me?access_token=" + accessToken + "&unionid=1";
        Logger.info(logTag,"获取qq unionID url = " + url.replace("access_token=" + accessToken, "access_token=***"));
        // A new Volley queue is made for each call, and whichever callback runs stops it once its
        // single request is done.
        RequestQueue queue = Volley.newRequestQueue(context);
        StringRequest sr = new StringRequest(url, (response) -> {
                    queue.stop();
                    handleUnionIdResponse(response);
                },
                (err) -> {
                    queue.stop();
                    onUnionIdError(err);
                });
        queue.add(sr);
    }

    private void handleUnionIdResponse(String response) {
        Logger.info(logTag,"获取qq unionID 响应已收到");
        try {
            if (response.contains("unionid")) {
                // The reply is parsed as text, not JSON. For a reply ending in "unionid":"U"}, the
                // last ':' piece is "U"}, and splitting that on the double quote gives "", U and
                // }, so index 1 yields U. A piece with no quote makes index 1 throw, and the catch
                // below turns that into the same error toast.
                String[] split = response.split(":");
                String unionid = split[split.length - 1];
                unionid = unionid.split("\"")[1];
                loginByUnionId(unionid);
            } else {
                ToastUtil.showToast(context,"QQ获取信息出错");
            }
        } catch (Exception e) {
            ToastUtil.showToast(context,"QQ获取信息出错");
            e.printStackTrace();
        }
    }

    private void onUnionIdError(VolleyError error) {
        ToastUtil.showToast(context,"QQ获取信息失败");
    }


    private void loginByUnionId(final String unionID) {
        // The unionid goes to the app's third-party login with type code "4", and the subscription
        // is added to the shared CompositeDisposable so that its owner can dispose it.
        LoginApi.getInstance().loginByThirdParty(unionID, "4", new Observer() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
                ((LoginPhoneActivity)context).showLoadingMessage("QQ登录中...");
            }

            @Override
            public void onNext(Object o) {
                handleLoginResponse((LoginThirdBean) o);
            }

            @Override
            public void onError(Throwable e) {
                ((LoginPhoneActivity)context).hideLoading();
                ToastUtil.showToast(context,"QQ登录失败");
            }

            @Override
            public void onComplete() {

            }

            public void handleLoginResponse(LoginThirdBean o) {
                ((LoginPhoneActivity)context).hideLoading();
                LoginThirdBean loginThirdBean = o;
                // A null result ends the flow with the server's error message, shown through the
                // application context.
                if (loginThirdBean.getResult() == null) {
                    ToastUtil.showToast(AppConfig2.getContext(), loginThirdBean.getErrorMsg());
                    return;
                }
                LoginThirdBean.ResultBean result = loginThirdBean.getResult();
                // Code "1" opens LoginBindActivity with the third-party type, third-party uid and
                // unionid as extras, and this screen is not finished.
                if ("1".equals(result.getCode())) {
                    navigateToBind(result, unionID);
                } else {
                    // On success the uid is passed to the token provider, the push subscription,
                    // analytics, the push manager and both session stores, with the access token
                    // set to the uid and the refresh token to the username. Only then are the
                    // logged-in flag set and the user row saved.
                    new TokenRequestProvider(result.getUid(), "1", context);
                    LoginHelper.subscribePush(result.getUid());
                    AnalyticsManager.getInstance().trackEvent(result.getUid(), false);
                    PushManager.getInstance().setUid(result.getUid());
                    UserSession.setAccessToken(result.getUid());
                    UserSession.setRefreshToken(result.getUsername());
                    UserSession2.getInstance().setUserNo(result.getUid());
                    UserSession.setLoggedIn(true);
                    LoginUser.ResultBean user = new LoginUser.ResultBean();
                    user.setUnionID(unionID);
                    user.setLoginType("2");
                    user.setUid(loginThirdBean.getResult().getUid());
                    user.setUsername(loginThirdBean.getResult().getUsername());
                    LoginUserDao.saveUser(user);
                    navigateToMain();
                }
            }
        });
    }

    public void addDisposable(Disposable d){
        if (disposables != null){
            disposables.add(d);
        }
    }


    /**
     * The current activity is finished after MainActivity starts, which removes the login screen
     * from the back stack.
     */
    private void navigateToMain() {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
        ((Activity)context).finish();
    }


    private void navigateToBind(LoginThirdBean.ResultBean loginThirdBean, String unionID) {
        Intent intent = new Intent(context, LoginBindActivity.class);
        intent.putExtra("thirdPartyType",loginThirdBean.getThirdPartyType());
        intent.putExtra("thirdPartyUid",loginThirdBean.getThirdPartyUid());
        intent.putExtra("unionID", unionID);
        context.startActivity(intent);
    }

}
