package com.obdera.g12emobile.login.view.account;

/**
 * Contract for SMS-code login: show the loading message or go to the main screen.
 */
public interface ResetPasswordView extends BaseLoginView {
    void showLoadingMessage(String message);

    void goToMain();
}
