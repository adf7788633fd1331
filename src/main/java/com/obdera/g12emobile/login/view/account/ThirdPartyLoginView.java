/*
 * View contract for third-party login: toggle login, show errors and report completion.
 */
package com.obdera.g12emobile.login.view.account;

public interface ThirdPartyLoginView extends BaseLoginView {
    void setLoginEnabled(boolean enable);

    void showLoginError(String error);

    void finishLogin();

    void onLoginSuccess();
}
