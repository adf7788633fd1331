/*
 * Deletes the current account on the server through LoginApi.deleteUser, using
 * UserSession.getUserNo(). It extends Presenter directly but returns the same LoginRepository
 * model as BasePresenter. On success it shows a toast, posts tag_delete_user_success on the
 * EventBus and closes the page. The session and the stored user are not touched here.
 */
package com.obdera.g12emobile.login.presenter;

import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.framework.util.ToastUtil;
import com.obdera.g12emobile.app.user.UserSession;
import com.obdera.g12emobile.login.entities.LoginCommonBean;
import com.obdera.g12emobile.login.model.LoginRepository;
import com.obdera.g12emobile.login.model.remote.LoginApi;
import com.obdera.g12emobile.login.view.account.AccountOutView;
import com.obdera.mvp.Model;
import com.obdera.mvp.Presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.simple.eventbus.EventBus;

public class LogoutPresenter extends Presenter<AccountOutView> {


    @Override
    public Model getModel() {
        return getLoginRepository();
    }

    public LoginRepository getLoginRepository() {
        return LoginRepository.getInstance();
    }

    /**
     * Needs a stored user number in UserSession; the value is read when logout is called.
     */
    public void logout() {
        LoginApi.getInstance().deleteUser(UserSession.getUserNo(), new Observer<LoginCommonBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(tag, d);
                view.showLoading();
            }

            @Override
            public void onNext(LoginCommonBean loginCommonBean) {
                handleResult(loginCommonBean);
            }

            private void handleResult(LoginCommonBean loginCommonBean) {
                view.hideLoading();
                // A null result is the only failure signal; the page stays open so the user can
                // try again.
                if (loginCommonBean.getResult() == null) {
                    ToastUtil.show(AppConfig2.getApplicationContext(), "注销失败，请重试..");
                } else {
                    ToastUtil.show(AppConfig2.getApplicationContext(), "注销成功");
                    EventBus.getDefault().post(1, "tag_delete_user_success");
                    view.finishPage();
                }
            }

            // Errors only clear the loading indicator; no message is shown.
            @Override
            public void onError(Throwable e) {
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
