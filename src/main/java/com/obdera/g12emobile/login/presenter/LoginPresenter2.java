/*
 * Drives password login for a ThirdPartyLoginView. login encrypts the password with AesEncryptor
 * and calls LoginApi.loginByPassword. The response then leads to one of four outcomes: an error
 * toast, re-enabling login, the password-change screen, or full session setup. On success the uid
 * and username go into UserSession and UserSession2, push and analytics are bound to the uid, and
 * the user is saved. checkUsername then runs a second request whose result picks the view's
 * closing callback. Both requests register their Disposable with addDisposable under
 * disposableKey.
 */
package com.obdera.g12emobile.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.obdera.dljpush.PushManager;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.framework.util.ToastUtil;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.analytics.AnalyticsManager;
import com.obdera.g12emobile.app.common.AesEncryptor;
import com.obdera.g12emobile.app.user.UserSession;
import com.obdera.g12emobile.app.user.UserSession2;
import com.obdera.g12emobile.login.model.db.LoginUserDao;
import com.obdera.g12emobile.login.model.remote.LoginApi;
import com.obdera.g12emobile.login.entities.LoginCommonBean;
import com.obdera.g12emobile.login.entities.LoginUser;
import com.obdera.g12emobile.login.utils.LoginHelper;
import com.obdera.g12emobile.login.view.account.ThirdPartyLoginView;
import com.obdera.g12emobile.login.view.activities.LoginModifyPswActivity;
import com.obdera.startup.request.provider.TokenRequestProvider;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.simple.eventbus.EventBus;

public class LoginPresenter2 extends BasePresenter<ThirdPartyLoginView> {


    /**
     * 手机号密码登录
     *
     * @param mobile   手机号
     * @param password 密码
     */
    public void login(String mobile, String password, final Context context) {


        // An exception from encrypting or starting the request is only printed, and the view
        // receives no callback at all.
        try {
            LoginApi.getInstance().loginByPassword(mobile, AesEncryptor.getInstance().encrypt(password), new Observer() {
                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(disposableKey, d);
                    // The in-progress text is shown through showLoginError. Later, handleLoginUser
                    // and onError both call hideLoading.
                    view.showLoginError(AppConfig2.getApplicationContext().getResources().getString(R.string.login_logining));

                }

                @Override
                public void onNext(Object o) {
                    // The cast assumes loginByPassword emits a LoginUser; any other type throws
                    // ClassCastException inside onNext.
                    LoginUser user = (LoginUser) o;
                    handleLoginUser(user);
                }

                private void handleLoginUser(LoginUser user) {
                    view.hideLoading();
                    if (user == null) {
                        return;
                    }
                    // A null result marks an error response. Error code "-4" only re-enables login
                    // with no toast, and any other code toasts the server's error message.
                    if (user.getResult() == null) {
                        if (String.valueOf(-4).equals(user.getErrorCode())) {
                            view.setLoginEnabled(true);
                        } else {
                            ToastUtil.show(AppConfig2.getApplicationContext(), user.getErrorMsg());
                        }
                        return;
                    }

                    // This is checked only once a result exists. A "-100" code with a result opens
                    // LoginModifyPswActivity and skips saving the session.
                    if ("-100".equals(user.getErrorCode())) {
                        LoginModifyPswActivity.start(context);
                        return;
                    }
                    LoginUser.ResultBean result = user.getResult();
                    // Example: uid "123" with an empty username skips every step below. The user
                    // stays logged out, with no toast, although loading has already been hidden.
                    if (!TextUtils.isEmpty(result.getUid()) && !TextUtils.isEmpty(result.getUsername())) {
                        ToastUtil.show(AppConfig2.getApplicationContext(), AppConfig2.getApplicationContext().getResources().getString(R.string.login_sucess));
                        EventBus.getDefault().post(Integer.valueOf(1), "tag_login_success");
                        new TokenRequestProvider(result.getUid(), "1", AppConfig2.getApplicationContext());
                        LoginHelper.subscribePush(result.getUid());
                        AnalyticsManager.getInstance().trackEvent(result.getUid(), false);
                        PushManager.getInstance().setUid(result.getUid());
                        // uid becomes the access token and username the refresh token.
                        // LoginHelper.logout resets both to "".
                        UserSession.setAccessToken(result.getUid());
                        UserSession.setRefreshToken(result.getUsername());
                        UserSession2.getInstance().setUserNo(result.getUid());
                        UserSession.setLoggedIn(true);
                        // The stored password is the plaintext captured by this call, the form
                        // SplashActivity's auto-login reads and AES-encrypts. It must be set
                        // before saveUser so the saved record carries it.
                        user.getResult().setUserPsw(password);
                        LoginUserDao.saveUser(user.getResult());
                        // The bind check is given the username from the result, not the mobile
                        // argument passed to login.
                        checkUsername(result.getUsername());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A request failure only hides loading: no message is shown and the
                    // login-enabled state is left as it was.
                    view.hideLoading();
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
     * Second request of the login flow. Its outcome only decides which view callback ends the
     * login.
     */
    private void checkUsername(String mobile) {
        LoginApi.getInstance().checkBindMobile(mobile, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(disposableKey, d);
            }

            @Override
            public void onNext(Object o) {
                LoginCommonBean bean = (LoginCommonBean) o;
                handleCheckResult(bean);
            }

            private void handleCheckResult(LoginCommonBean bean) {
                // Error code "-23" calls onLoginSuccess. Any other code, and any request error,
                // calls finishLogin.
                if (String.valueOf(-23).equals(bean.getErrorCode())) {
                    view.onLoginSuccess();
                } else {
                    view.finishLogin();
                }
            }

            @Override
            public void onError(Throwable e) {
                view.finishLogin();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
