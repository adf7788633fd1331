/*
 * Decides where the app goes at launch. Without stored privacy consent, a consent dialog appears,
 * then a second tourist dialog if the first is declined. Declining both exits after a short delay;
 * agreeing stores consent, posts an event and continues routing. With consent, the activity
 * fetches an OAuth token and saves any returned tokens. It then routes by login state: offline
 * goes to the main screen, a stored user record triggers a silent third-party or password
 * re-login, and anything else goes to login. The navigation helpers start their target and finish
 * this activity.
 */
package com.obdera.g12emobile.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obdera.baseui.activity.views.ExtraBottomView;
import com.obdera.baseui.activity.views.ExtraContentView;
import com.obdera.baseui.activity.views.TitleBarView;
import com.pritaren.commonlib.utils.NetworkUtils;
import com.obdera.g12emobile.utils.AppConfig;
import com.obdera.dlpermison.permison.dialog.PrivacyDialog;
import com.obdera.dljpush.PushManager;
import com.obdera.framework.util.AppExitUtil;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.framework.util.SafeHandler;
import com.obdera.framework.util.ToastUtil;
import com.obdera.framework.util.resourceItem;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ModelApplication;
import com.obdera.g12emobile.app.common.AesEncryptor;
import com.obdera.g12emobile.app.common.CommonUtils;
import com.obdera.g12emobile.app.common.PermissionUtils;
import com.obdera.g12emobile.app.entites.Oauth2Token;
import com.obdera.g12emobile.app.model.AppClient;
import com.obdera.g12emobile.app.user.UserSession;
import com.obdera.g12emobile.app.user.UserSession2;
import com.obdera.g12emobile.login.entities.LoginCommonBean;
import com.obdera.g12emobile.login.entities.LoginThirdBean;
import com.obdera.g12emobile.login.entities.LoginUser;
import com.obdera.g12emobile.login.model.db.LoginUserDao;
import com.obdera.g12emobile.login.model.remote.LoginApi;
import com.obdera.g12emobile.login.utils.LoginHelper;
import com.obdera.g12emobile.login.view.activities.LoginBindActivity;
import com.obdera.g12emobile.login.view.activities.LoginMainActivity;
import com.obdera.startup.request.provider.TokenRequestProvider;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.simple.eventbus.EventBus;

public class SplashActivity extends BaseModelActivity {


    /**
     * Read by initStatusBar; the status bar is styled only if this and
     * resourceItem.isImmersionSupported are both true.
     */
    protected boolean immersionEnabled = true;
    /**
     * Local user record loaded by routeByLoginState. loginWithThirdParty, loginWithPassword and
     * the third-party bind step read it, so they must run only after it is set and non-null.
     */
    private LoginUser.ResultBean resultBean;

    /**
     * Used only for the delayed exit; onDestroy removes its pending messages.
     */
    private SafeHandler handler = new SafeHandler();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        ModelApplication.isShowTips = false;
    }

    /**
     * 子类重写该方法,可定制化ImmersionBar,比如是否深色字体,颜色等等
     * 默认深色字体
     */
    @Override
    protected void initStatusBar() {
        //是否支持沉浸式状态栏
        if (resourceItem.isImmersionSupported() && immersionEnabled){
            ImmersionBar.with(this)
                    .transparentStatusBar()//透明状态栏
                    .statusBarColor(R.color.white_ffffff)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true, 0.1f)
                    .init();
        }
    }

    private void showTouristPrivacyDialog() {
        // Second-chance dialog after the first is declined. Both placeholders in the string
        // resource are filled from AppConfig2 properties before it is shown.
        PrivacyDialog.show(this, getString(R.string.show_privacy_tourist)
                        .replace("@G12E_SERVICE@", AppConfig2.getInstance().getProperties().getProperty("G12E_SERVICE"))
                        .replace("@PRIVACY_POLICY@", AppConfig2.getInstance().getProperties().getProperty("PRIVACY_POLICY")),
                new PrivacyDialog.Callback() {
                    @Override
                    public void onAgree() {
                        UserSession2.getInstance().setPrivacyAgreed(true);
                        // Same event as the first dialog's onAgree, so listeners see one agreement
                        // event whichever dialog was accepted.
                        EventBus.getDefault().post(1, "AGREE_PRIVATE_TAG");
                        // 处理路由
                        SplashActivity.this.proceedAfterAgree();
                    }

                    @Override
                    public void onDisagree() {//不同意弹框取消
                        // Declining here is final: the hint toast is shown, and the app exits 800
                        // ms later via the handler.
                        ToastUtil.show(SplashActivity.this, R.string.privacy_policy_deny_hint);
                        // 退出
                        SplashActivity.this.handler.postDelayed(() -> exitApp(), 800L);
                    }

                    /**
                     * 退出应用
                     */
                    private void exitApp() {
                        AppExitUtil.exit(SplashActivity.this);
                    }
                }, privacyUrl -> openPrivacyPolicy(privacyUrl));
    }

    /**
     * Empty links are ignored; this dialog opens links through PermissionUtils, while the first
     * dialog uses CommonUtils.
     */
    private void openPrivacyPolicy(String privacyUrl) {
        if (!TextUtils.isEmpty(privacyUrl)) {
            PermissionUtils.openBrowser(this, privacyUrl);
        }
    }


    //同意隐私协议后继续
    private void proceedAfterAgree() {
        // Goes straight to routing, without the token request that loginWithToken makes on later
        // launches.
        routeByLoginState();
    }

    @Override
    protected void initFields() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    protected void initDefaults() {
        // Start of the flow: the stored consent flag chooses between the token request and the
        // consent dialog.
        if(UserSession2.getInstance().isPrivacyAgreed()){  //已经同意过隐私协议
            loginWithToken();
        }else{  //如果还没同意隐私协议
            showPrivacyDialog();
        }
    }

    private void showPrivacyDialog() {
        // Both placeholders are substituted before the text is passed as the dialog body; the
        // arguments before it are an empty string and the guide text formatted with the app name.
        String content = getString(R.string.show_privacy_msg)
                .replace("@G12E_SERVICE@", AppConfig2.getInstance().getProperties().getProperty("G12E_SERVICE"))
                .replace("@PRIVACY_POLICY@", AppConfig2.getInstance().getProperties().getProperty("PRIVACY_POLICY"));
        PrivacyDialog.show(this,
                "",
                getString(R.string.guide_privacy_content,
                        getString(R.string.app_name)),
                content,
                new PrivacyDialog.Callback() {
                    @Override
                    public void onAgree() {
                        UserSession2.getInstance().setPrivacyAgreed(true);
                        EventBus.getDefault().post(1, "AGREE_PRIVATE_TAG");
                        SplashActivity.this.proceedAfterAgree();
                    }

                    @Override
                    public void onDisagree() {//不同意弹框取消
                        // Declining the first dialog does not exit; only a decline of the tourist
                        // dialog does.
                        SplashActivity.this.showTouristPrivacyDialog();
                    }
                }, url -> openAgreementPage(url));
    }

    private void openAgreementPage(String url) {
        if (!TextUtils.isEmpty(url)) {
            CommonUtils.openBrowser(activity, url);
        }
    }

    // 获取 oauth 平台 token
    private void loginWithToken() {
        // A response with no result routes by isLoggedIn alone, skipping routeByLoginState and any
        // silent re-login. A full response stores a non-empty token and refresh token, then
        // routes.
        AppClient.getInstance().getOauth2Token(new Observer<Oauth2Token>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Oauth2Token oauth2Token) {
                try {
                    if (oauth2Token == null || oauth2Token.getResult() == null) {
                        if (UserSession.isLoggedIn()) {
                            goToMainActivity();
                        } else {
                            goToLoginActivity();
                        }
                        return;
                    }

                    if (!TextUtils.isEmpty(oauth2Token.getResult().getToken())) {
                        UserSession2.getInstance().setToken(oauth2Token.getResult().getToken());
                    }
                    if (!TextUtils.isEmpty(oauth2Token.getResult().getRefresh_token())) {
                        UserSession2.getInstance().setRefreshToken(oauth2Token.getResult().getRefresh_token());
                    }
                    routeByLoginState();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Routing still happens when the token request fails; the error message is toasted
                // afterwards.
                routeByLoginState();
                showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //前往主页
    private void goToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    //前往登录页
    private void goToLoginActivity() {
        Intent intent = new Intent(this, LoginMainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 根据登录状态路由
     */
    private void routeByLoginState() {
        String uid = UserSession.getUserNo();
        // An empty user number triggers logout before any of the checks below.
        if (TextUtils.isEmpty(uid)){
            LoginHelper.logout();
        }
        // Offline skips every login check and goes to the main screen, whatever the login state.
        if(!NetworkUtils.isNetworkAvailable(AppConfig.getApplicationContext())){ // 网络不可用时直接跳转主页面
            goToMainActivity();
        }else{
            if(UserSession.isLoggedIn()){
                //登录过
                resultBean =  LoginUserDao.queryUser(uid);
                if(resultBean != null){
                    // This checks only that unionID and login type are non-null;
                    // loginWithThirdParty then re-checks for empty values and falls back to the
                    // login screen.
                    if (resultBean.getUnionID() != null && resultBean.getLoginType() != null) {   //如果有第三方登录记录
                        loginWithThirdParty();
                    }else{
                        loginWithPassword();
                    }
                }else{
                    // A logged-in flag without a stored record is reset by logout, and the main
                    // screen opens, not the login screen.
                    LoginHelper.logout();  //退出登录
                    goToMainActivity();
                }
            }else{
                // 未登录过，跳转到登录界面
                goToLoginActivity();
            }
        }
    }




    // 第三方登录
    private void loginWithThirdParty() {
        if(TextUtils.isEmpty(resultBean.getUnionID()) || TextUtils.isEmpty(resultBean.getLoginType()))
        {
            goToLoginActivity();
            return;
        }
        // Success needs a non-null result with a non-empty code. A null response, a null result or
        // an empty code goes to login, and a null result also toasts the server's error message.
        LoginApi.getInstance().loginByThirdParty(resultBean.getUnionID(), resultBean.getLoginType(), new Observer<LoginThirdBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(LoginThirdBean loginThirdBean) {
                if (loginThirdBean == null){
                    goToLoginActivity();
                    return;
                }

                if (loginThirdBean.getResult() == null) {
                    goToLoginActivity();
                    ToastUtil.show(AppConfig.getApplicationContext(), loginThirdBean.getErrorMsg());
                    return;
                }

                LoginThirdBean.ResultBean resultBeans = loginThirdBean.getResult();
                if (TextUtils.isEmpty(resultBeans.getCode())) {
                    goToLoginActivity();
                } else {
                    // Session side effects run before the route is chosen, so both the bind and
                    // main paths start with the uid stored in UserSession, UserSession2 and
                    // PushManager and with the login event already posted.
                    new TokenRequestProvider(resultBeans.getUid(), "1", activity);
                    EventBus.getDefault().post(1, "tag_login_success");
                    PushManager.getInstance().setUid(resultBeans.getUid());
                    UserSession.setUid(resultBeans.getUid());
                    UserSession.setUsername(resultBeans.getUsername());
                    UserSession2.getInstance().setUid(resultBeans.getUid());
                    UserSession.setLoggedIn(true);
                    // Example: code "1" opens binding with the result's third-party type and uid
                    // plus the stored unionID; any other non-empty code opens the main screen.
                    if ("1".equals(resultBeans.getCode())) {  // code 为 1 时跳转到绑定界面
                        goToBindActivity(resultBeans, resultBean.getUnionID());
                    } else {
                        goToMainActivity(); //跳转到主页
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                showToast(e.getMessage());
                goToLoginActivity();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    // 账号密码登录
    private void loginWithPassword() {
        // Needs both a stored username and a stored password; otherwise the user is sent to log in
        // manually.
        if(TextUtils.isEmpty(resultBean.getUsername()) || TextUtils.isEmpty(resultBean.getUserPsw()))
        {
            goToLoginActivity();
            return;
        }
        try {
            // The stored password is encrypted with AesEncryptor before it is sent; an exception
            // from encrypt or from the call is caught below and printed.
            LoginApi.getInstance().loginByPassword(resultBean.getUsername(), AesEncryptor.getInstance().encrypt(resultBean.getUserPsw()), new Observer<LoginUser>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onNext(LoginUser loginUser) {
                    if (loginUser == null){
                        goToLoginActivity();
                        return;
                    }
                    if (loginUser.getResult() == null) {
                        goToLoginActivity();
                        ToastUtil.show(AppConfig.getApplicationContext(), loginUser.getErrorMsg());
                        return;
                    }
                    LoginUser.ResultBean resultBeans = loginUser.getResult();
                    // Unlike the third-party path, success needs both uid and username, and no
                    // code picks the route here; checkLoginStatus does that afterwards.
                    if(TextUtils.isEmpty(resultBeans.getUid()) || TextUtils.isEmpty(resultBeans.getUsername()))
                    {
                        goToLoginActivity();
                        return;
                    }
                    new TokenRequestProvider(resultBeans.getUid(), "1", activity);
                    EventBus.getDefault().post(1, "tag_login_success");
                    PushManager.getInstance().setUid(resultBeans.getUid());
                    UserSession.setUid(resultBeans.getUid());
                    UserSession.setUsername(resultBeans.getUsername());
                    UserSession2.getInstance().setUid(resultBeans.getUid());
                    UserSession.setLoggedIn(true);
                    // The bind check uses the username from the response, not the stored one.
                    checkLoginStatus(resultBeans.getUsername());
                }

                @Override
                public void onError(Throwable e) {
                    goToLoginActivity();
                    showToast(e.getMessage());  //跳转到登录页展示错误信息
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Last step of the password re-login: error code -23 opens binding without third-party extras,
     * while any other code or a request error opens the main screen.
     */
    private void checkLoginStatus(String userName) {
        LoginApi.getInstance().checkBindMobile(userName, new Observer<LoginCommonBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(LoginCommonBean loginCommonBean) {
                // The comparison is on the string form, so the server's error code must be the
                // text "-23".
                if (String.valueOf(-23).equals(loginCommonBean.getErrorCode())) {
                    goToBindActivity(null, "");
                } else {
                    goToMainActivity();
                }
            }

            @Override
            public void onError(Throwable e) {
                goToMainActivity();
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * 跳转到账号绑定界面
     */
    private void goToBindActivity(LoginThirdBean.ResultBean resultBean, String wxId) {
        // A null resultBean, as on the password path, sends only the from extra; unionID is put
        // only together with the third-party extras.
        Intent intent = new Intent(activity, LoginBindActivity.class);
        if (resultBean != null) {
            intent.putExtra("thirdPartyType", resultBean.getThirdPartyType());
            intent.putExtra("thirdPartyUid", resultBean.getThirdPartyUid());
            intent.putExtra("unionID", wxId);
        }
        intent.putExtra("from", "from_splash");
        activity.startActivity(intent);
        finish();
    }

    @Override
    public TitleBarView createTitleBar() {
        return null;
    }

    @Override
    public ExtraBottomView createTopBar() {
        return null;
    }

    @Override
    public ExtraContentView createBottomBar() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // removeCallbacksAndMessages(null) drops every pending task, including the delayed exit
        // from the tourist dialog.
        super.onDestroy();
        // 清理所有延迟任务
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

}
