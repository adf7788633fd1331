/*
 * Logs a user in with a mobile number and SMS code through LoginApi.registerByMobile. A reply with
 * a non-empty uid and user name triggers the login steps: it posts tag_login_success and sets up
 * push, analytics and the token provider. It then fills UserSession/UserSession2, saves the user
 * through LoginUserDao and opens the main screen. Any other reply leaves the user on the current
 * screen.
 */
package com.obdera.g12emobile.login.presenter;

import android.text.TextUtils;

import com.obdera.framework.util.ToastUtil;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.dljpush.PushManager;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.analytics.AnalyticsManager;
import com.obdera.g12emobile.app.user.UserSession;
import com.obdera.g12emobile.app.user.UserSession2;
import com.obdera.g12emobile.login.entities.LoginUser;
import com.obdera.g12emobile.login.model.db.LoginUserDao;
import com.obdera.g12emobile.login.model.remote.LoginApi;
import com.obdera.g12emobile.login.utils.LoginHelper;
import com.obdera.g12emobile.login.view.account.ResetPasswordView;
import com.obdera.startup.request.provider.TokenRequestProvider;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.simple.eventbus.EventBus;

public class LoginPresenter extends BasePresenter<ResetPasswordView> {

    /**
     * 短信登录.
     */
    public void loginByMobile(String mobile, String mobileRandCode) {
        LoginApi.getInstance().registerByMobile(mobile, mobileRandCode, new Observer<LoginUser>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showLoadingMessage(AppConfig2.getApplicationContext().getResources().getString(R.string.login_logining));
                addDisposable(tag, d);
            }

            @Override
            public void onNext(LoginUser loginUser) {
                handleResult(loginUser);
            }

            public void handleResult(LoginUser loginUser) {
                // Loading is hidden here because onComplete does nothing.
                view.hideLoading();
                if (loginUser == null) {
                    return;
                }
                // A null result carries the server's error text, which is shown as a toast.
                if (loginUser.getResult() == null) {
                    ToastUtil.show(AppConfig2.getApplicationContext(), loginUser.getErrorMsg());
                    return;
                }
                LoginUser.ResultBean resultBean = loginUser.getResult();
                // Both uid and username must be non-empty; if either is missing, nothing is shown
                // and nothing is stored.
                if (TextUtils.isEmpty(resultBean.getUid()) || TextUtils.isEmpty(resultBean.getUsername())) {
                    //根据id和 userName判断登录成功与否
                } else {
                    ToastUtil.show(AppConfig2.getApplicationContext(), AppConfig2.getApplicationContext().getResources().getString(R.string.login_sucess));
                    EventBus.getDefault().post(1, "tag_login_success");

                    new TokenRequestProvider(resultBean.getUid(), "1", AppConfig2.getApplicationContext());


                    LoginHelper.subscribePush(resultBean.getUid());
                    AnalyticsManager.getInstance().trackEvent(resultBean.getUid(), false);
                    PushManager.getInstance().setUid(resultBean.getUid());
                    UserSession2.getInstance().setPhone(mobile);
                    // The uid doubles as the access token and the user name as the refresh token,
                    // matching the third-party login in BindPhonePresenter.
                    UserSession.setAccessToken(resultBean.getUid());
                    UserSession.setRefreshToken(resultBean.getUsername());

                    UserSession2.getInstance().setUserNo(resultBean.getUid());

                    UserSession.setLoggedIn(true);
                    // The saved row gets login type "0" and the mobile number as unionID, where
                    // BindPhonePresenter stores the third-party type and unionId instead.
                    loginUser.getResult().setLoginType("0");
                    loginUser.getResult().setUnionID(mobile);
                    // Saving replaces any previously stored user.
                    LoginUserDao.saveUser(loginUser.getResult());


                    view.goToMain();

                }
            }

            // Network errors show the exception message and clear the loading dialog.
            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                view.showToast(e.getMessage());
            }


            @Override
            public void onComplete() {

            }
        });

    }
}
