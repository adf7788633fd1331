/*
 * Drives the phone-binding screens through four LoginApi calls. They bind a number to the current
 * account, finish a third-party login by binding a number, check the SMS code on the old number,
 * and change to a new number. Each call registers its Disposable under tag, and each reply is
 * judged mainly by whether its result object is null. On success the flows write the number into
 * the session, and for third-party login the whole session, into UserSession/UserSession2 and
 * LoginUserDao before the view moves on. The caller must fill the public fields before
 * loginWithThirdParty runs.
 */
package com.obdera.g12emobile.login.presenter;

import android.text.TextUtils;

import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.dljpush.PushManager;
import com.obdera.g12emobile.analytics.AnalyticsManager;
import com.obdera.g12emobile.app.user.UserSession;
import com.obdera.g12emobile.app.user.UserSession2;
import com.obdera.g12emobile.login.entities.LoginAuthBean;
import com.obdera.g12emobile.login.entities.LoginCommonBean;
import com.obdera.g12emobile.login.entities.LoginUser;
import com.obdera.g12emobile.login.model.db.LoginUserDao;
import com.obdera.g12emobile.login.model.remote.LoginApi;
import com.obdera.g12emobile.login.utils.LoginHelper;
import com.obdera.g12emobile.login.view.account.BindView;
import com.obdera.startup.request.provider.TokenRequestProvider;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.simple.eventbus.EventBus;

/**
 * Description : 绑定手机
 */
public class BindPhonePresenter extends BasePresenter<BindView> {
    /**
     * Stored in the saved user row as loginType and sent to the server as thirdPartyType.
     */
    public String loginType;//第三方账号
    /**
     * Kept only locally as the saved user's unionID; it is not sent to the server.
     */
    public String unionId;//第三方与此产生关联的账号
    /**
     * Sent to the server as thirdPartyUid during loginWithThirdParty.
     */
    public String thirdPartyUid;

    /**
     * 为当前账号绑定手机
     */
    public void bindMobile(String phoneNumber, String smsCodeDt) {
        LoginApi.getInstance().bindMobile(phoneNumber, smsCodeDt, new Observer<LoginCommonBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                // The loading dialog is cleared in onComplete or onError, not in handleResult.
                view.showLoadingMessage("请稍后...");
                addDisposable(tag, d);
            }

            @Override
            public void onNext(LoginCommonBean loginCommonBean) {
                handleResult(loginCommonBean);
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                view.showToast("绑定失败,请重试");
            }

            public void handleResult(LoginCommonBean loginCommonBean) {
                // A non-null result means the bind worked; only then is the phone recorded in the
                // session.
                if (loginCommonBean.getResult() != null) {
                    UserSession2.getInstance().setPhone(phoneNumber);
                    view.goToMain();
                } else {
                    view.showToast(loginCommonBean.getErrorMsg());
                }
            }

            @Override
            public void onComplete() {
                view.hideLoading();

            }
        });
    }

    public void loginWithThirdParty(String phoneNumber, String smsCodeDt) {
        // loginType and thirdPartyUid are read at call time, so they must be set first.
        LoginApi.getInstance().loginBindMobile(phoneNumber, smsCodeDt,this.loginType,thirdPartyUid, new Observer<LoginUser>() {

            @Override
            public void onSubscribe(Disposable d) {
                view.showLoadingMessage("请稍后...");
                addDisposable(tag, d);
            }

            @Override
            public void onNext(LoginUser loginUser) {
                handleResult(loginUser);
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                view.showToast("绑定失败,请重试");
            }

            public void handleResult(LoginUser loginUser) {
                if (loginUser.getResult() != null) {
                    view.notifyThirdPartyLoginSuccess();

                    // The provider is built with the new uid, and the instance is not kept.
                    new TokenRequestProvider(loginUser.getResult().getUid(), "1", AppConfig2.getApplicationContext());

                    EventBus.getDefault().post(Integer.valueOf(1), "tag_login_success");
                    LoginHelper.subscribePush(loginUser.getResult().getUid());
                    AnalyticsManager.getInstance().trackEvent(loginUser.getResult().getUid(), false);
                    PushManager.getInstance().setUid(loginUser.getResult().getUid());
                    UserSession2.getInstance().setPhone(phoneNumber);
                    // The uid is stored as the access token and the user name as the refresh
                    // token; checkAuth later compares against this access token.
                    UserSession.setAccessToken(loginUser.getResult().getUid());
                    UserSession.setRefreshToken(loginUser.getResult().getUsername());

                    UserSession2.getInstance().setUserNo(loginUser.getResult().getUid());

                    UserSession.setLoggedIn(true);
                    // Stamping the third-party type and unionId before saving makes the stored row
                    // record how this user logged in; saveUser replaces any earlier row.
                    loginUser.getResult().setLoginType(loginType);
                    loginUser.getResult().setUnionID(unionId);
                    LoginUserDao.saveUser(loginUser.getResult());
                    view.goToMain();
                } else {
                    view.showToast(loginUser.getErrorMsg());
                }
            }

            @Override
            public void onComplete() {
                view.hideLoading();

            }
        });

    }


    /**
     * 检验是否为老手机号
     *
     * @param phone 手机号
     * @param smsCodeDt 验证码
     */
    public void checkAuth(String phone, String smsCodeDt) {
        // Shows no loading indicator, and errors appear as the raw exception message.
        LoginApi.getInstance().checkAuth(phone, smsCodeDt, new Observer<LoginAuthBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(BindPhonePresenter.tag,d);
            }

            @Override
            public void onNext(LoginAuthBean loginAuthBean) {
                handleResult(loginAuthBean);
            }

            @Override
            public void onError(Throwable e) {
                view.showToast(e.getMessage());
            }

            public void handleResult(LoginAuthBean bean) {
                if (bean.getResult() == null) {
                    view.showToast(bean.getErrorMsg());
                } else {
                    // Checking for emptiness first also keeps the equals call below from running
                    // on a null name.
                    if (TextUtils.isEmpty(bean.getResult().getUserName())) {
                        view.showToast("登录信息错误，请重新登录");
                        return;
                    }
                    // Passes only when the server's user name equals the stored access token,
                    // which the login flows set to the uid.
                    if (bean.getResult().getUserName().equals(UserSession.getAccessToken())) {
                        view.goToOldNumBind();
                    } else {
                        view.showToast("登录信息错误，请重新登录");
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void changePhone(String newNumber, String smsCodeDt) {
        // Both the old number and the uid come from the session, so both must already be set
        // there.
        String oldNumber = UserSession2.getInstance().getPhone();
        String uid = UserSession.getAccessToken();
        LoginApi.getInstance().changePhone(oldNumber,smsCodeDt, newNumber, uid, new Observer<LoginCommonBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(BindPhonePresenter.tag,d);
            }

            @Override
            public void onNext(LoginCommonBean loginCommonBean) {
                handleResult(loginCommonBean);
            }

            @Override
            public void onError(Throwable e) {
                view.showToast(e.getMessage());

            }

            public void handleResult(LoginCommonBean bean) {
                if (bean.getResult() == null) {
                    view.showToast(bean.getErrorMsg());
                } else {
                    // An empty inner result string counts as neither success nor failure: no toast
                    // is shown and the phone is not updated.
                    if (!TextUtils.isEmpty(bean.getResult().getResult())) {
                        view.showToast(bean.getResult().getResult());
                        // The session phone is replaced only after the server confirms, and the
                        // server's own text is shown as the toast.
                        UserSession2.getInstance().setPhone(newNumber);
                        view.notifyChangePhoneSuccess();
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
