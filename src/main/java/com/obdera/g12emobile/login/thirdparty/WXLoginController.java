/*
 * Signs a user in through WeChat and then into the app's own account service. The constructor
 * reads the app id and secret from configuration and registers with the WeChat SDK. login()
 * subscribes this object to the EventBus and sends an authorization request, and the code posted
 * under "wx_login_code" arrives at updateAllCourse. requestAccessToken trades the code for a reply
 * over Volley, handleUserInfoResponse picks the unionid or openid, and loginByUnionId exchanges it
 * for an app account, opening either the bind screen or MainActivity. unregister2 removes the
 * EventBus registration that login() adds, and the context must be a LoginPhoneActivity because
 * the login observer casts it to one.
 */
package com.obdera.g12emobile.login.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.obdera.framework.log.Logger;
import com.obdera.dlconfig.config.AppConfig2;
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
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class WXLoginController {

    private Context context;
    private LoginCallback callback;
    private IWXAPI wxApi;
    private String appId;
    private String appSecret;
    private CompositeDisposable disposables;
    private String logTag = "WXLoginController";

    public WXLoginController(Context context, LoginCallback callback,CompositeDisposable compositeDisposable) {
        this.context = context;
        this.callback = callback;
        this.disposables = compositeDisposable;
        appId = AppConfig2.getInstance().getConfig().getProperty("wxappid");
        appSecret = AppConfig2.getInstance().getConfig().getProperty("wxappsecret");
        String appId = AppConfig2.getInstance().getConfig().getProperty("wxappid");
        // Without a context or a "wxappid" value, the constructor returns before creating wxApi,
        // which stays null.
        if (context == null || TextUtils.isEmpty(appId)) {
            Logger.error("WXPay", "[WXTask]context==null||TextUtils.isEmpty(mAppId)");
            return;
        }
        wxApi = WXAPIFactory.createWXAPI(context, appId);
        if (wxApi != null && wxApi.isWXAppInstalled()) {
            // The SDK is registered only when WeChat is installed and reports a support level of
            // at least 0x22000001. Otherwise a toast is shown and registration is skipped.
            boolean isSupport = wxApi.getWXAppSupportAPI() >= 0x22000001;
            if (isSupport) {
                wxApi.registerApp(appId);
            } else {
                ToastUtil.showToastText(context, "您的微信版本过低不支持支付功能!", Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtil.showToastText(context, "您尚未安装微信!", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 登录
     */
    public void login() {
        // Registering before the request is sent lets the code posted under "wx_login_code" reach
        // updateAllCourse, and the state string is sent as given.
        EventBus.getDefault().register(this);
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxApi.sendReq(req);
    }


    @Subscriber(tag = "wx_login_code")
    private void updateAllCourse(String code) {
        Logger.info(logTag,"微信登录成功" + code);
        // A null or empty code stops here with an error toast, so no token request is made.
        if (code == null || code.length() <= 0) {
            ToastUtil.showToast(context, "信息错误");
            return;
        }
        requestAccessToken(code);
    }

    private void requestAccessToken(String code) {
        // The app id, secret and code go as query parameters, with grant_type=authorization_code,
        // to the configured WX_API_DOMAIN.
        String url = AppConfig2.getInstance().getProperty("WX_API_DOMAIN") + "/sns/oauth2/access_token?appid=" + appId + "&secret=" + appSecret + "&code=" + code + "&grant_type=authorization_code";
        // the app secret is kept out of the log
        Logger.info(logTag,"获取微信 unionID url = " + url.replace("&secret=" + appSecret, "&secret=***"));
        // One Volley queue is made for each request and stopped in whichever callback runs, so it
        // does not outlive the call.
        RequestQueue queue = Volley.newRequestQueue(context);
        StringRequest sr = new StringRequest(url, (response) -> {
                    queue.stop();
                    handleUserInfoResponse(response);
                },
                (err) -> {
                    queue.stop();
                    onUserInfoError(err);
                });
        queue.add(sr);
    }

    private void handleUserInfoResponse(String response) {
        Logger.info(logTag,"获取微信 unionID 响应已收到");
        try {
            // A reply must mention unionid or openid before JSON parsing. The unionid is used when
            // it is present and non-empty, otherwise the openid, so a reply holding only
            // {"openid":"O"} logs in with O. Invalid JSON throws and reaches the catch, which
            // shows the same toast.
            if (response.contains("unionid") || response.contains("openid")) {
                JSONObject jsonObject = new JSONObject(response);
                String unionid = TextUtils.isEmpty(jsonObject.optString("unionid")) ? jsonObject.optString("openid") : jsonObject.optString("unionid");
                loginByUnionId(unionid);
            } else {
                ToastUtil.showToast(context, "微信获取信息出错");
            }
        } catch (Exception e) {
            ToastUtil.showToast(context, "微信获取信息出错");
            e.printStackTrace();
        }
    }

    private void onUserInfoError(VolleyError error) {
        ToastUtil.showToast(context, "微信获取信息失败");
    }

    public void addDisposable(Disposable d){
        if (disposables != null){
            disposables.add(d);
        }
    }


    public void unregister2(){
        EventBus.getDefault().unregister(this);
    }


    private void loginByUnionId(String unionID) {
        // The chosen id goes to the app's third-party login with type code "2", and the
        // subscription joins the shared CompositeDisposable when one was given.
        LoginApi.getInstance().loginByThirdParty(unionID, "2", new Observer() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
                ((LoginPhoneActivity)context).showLoadingMessage("微信登录中...");
            }

            @Override
            public void onNext(Object o) {
                handleLoginResponse((LoginThirdBean) o);
            }

            @Override
            public void onError(Throwable e) {
                ((LoginPhoneActivity)context).hideLoading();
                ToastUtil.showToast(context, "微信登录失败");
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
                // id as extras, and leaves this screen open.
                if ("1".equals(result.getCode())) {
                    navigateToBind(result, unionID);
                } else {
                    new TokenRequestProvider(result.getUid(), "1", context);
                    // Unlike the QQ flow, a successful login here also posts 1 under
                    // "tag_login_success" on the EventBus before the session is filled, so
                    // subscribers to that tag are told.
                    EventBus.getDefault().post(1, "tag_login_success");
                    LoginHelper.subscribePush(result.getUid());
                    AnalyticsManager.getInstance().trackEvent(result.getUid(), false);
                    PushManager.getInstance().setUid(result.getUid());
                    // The session keeps the uid as the access token and the username as the
                    // refresh token, and the logged-in flag is set only after both.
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
