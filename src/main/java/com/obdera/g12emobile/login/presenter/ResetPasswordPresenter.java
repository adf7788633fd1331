/*
 * Handles the reset-password screen. resetPassword encrypts the new password with AesEncryptor,
 * sends it with the mobile and SMS code, and on success logs the session out before advancing the
 * view. checkPhoneBound asks the server whether a mobile has an account and shows a toast when it
 * does not.
 */
package com.obdera.g12emobile.login.presenter;

import com.obdera.framework.util.ToastUtil;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.common.AesEncryptor;
import com.obdera.g12emobile.app.user.UserSession;
import com.obdera.g12emobile.app.user.UserSession2;
import com.obdera.g12emobile.login.entities.LoginCommonBean;
import com.obdera.g12emobile.login.model.remote.LoginApi;
import com.obdera.g12emobile.login.view.account.SmsCodeView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ResetPasswordPresenter extends BasePresenter<SmsCodeView> {
    public void resetPassword(String mobile, String mobileRandCode, String password) {
        try {
            // The encrypted value replaces the password parameter, so the encrypted form is what
            // the request carries.
            password = AesEncryptor.getInstance().encrypt(password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoginApi.getInstance().resetPassword(mobile, mobileRandCode, password, new Observer<LoginCommonBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(tag, d);
                // The please-hold-on text is shown through showLoadingMessage; hideLoading in
                // handleResult clears it.
                view.showLoadingMessage(AppConfig2.getApplicationContext().getResources().getString(R.string.login_please_hold_on));
            }

            @Override
            public void onNext(LoginCommonBean commonModel) {
                handleResult(commonModel);


            }

            public void handleResult(LoginCommonBean commonModel) {
                view.hideLoading();

                // A null reply only clears the loading dialog.
                if (commonModel == null) {
                    return;
                }

                // Success here is read from isSuccess, not from a non-null result as in the other
                // presenters.
                if (commonModel.isSuccess()) {
                    //重置密码后登录状态置为未登录状态
                    UserSession.setRefreshToken("");
                    // Tokens, the login flag, the user number and the nickname are all cleared;
                    // the user row saved by LoginUserDao is left as it is.
                    UserSession.setAccessToken("");
                    UserSession.setLoggedIn(false);
                    UserSession2.getInstance().setUserNo("");
                    UserSession2.getInstance().setNickName("");

                    view.goToNextStep();
                } else {
                    view.showToast(commonModel.getErrorMsg());
                }
            }

            // Errors only hide the loading dialog, with no message to the user.
            @Override
            public void onError(Throwable e) {
                view.hideLoading();

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 检查手机是否绑定账号
     */
    public void checkPhoneBound(String mobile) {
        // No loading indicator is shown for this check.
        LoginApi.getInstance().checkPhone(mobile, new Observer<LoginCommonBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(tag, d);
            }

            @Override
            public void onNext(LoginCommonBean loginCommonBean) {
                handleResult(loginCommonBean);
            }

            public void handleResult(LoginCommonBean loginCommonBean) {
                if (loginCommonBean.getResult() == null) {
                    ToastUtil.show(AppConfig2.getApplicationContext(), loginCommonBean.getErrorMsg());
                    return;
                }
                // Only the exact string success counts as bound; any other value, null included,
                // gives the not-bound toast, and a bound number produces no feedback at all.
                if (!"success".equals(loginCommonBean.getResult().getResult())) {
                    ToastUtil.show(AppConfig2.getApplicationContext(), "该手机号未绑定账号");
                }
            }

            // Errors are ignored.
            @Override
            public void onError(Throwable e) {
            }


            @Override
            public void onComplete() {

            }
        });
    }


}
