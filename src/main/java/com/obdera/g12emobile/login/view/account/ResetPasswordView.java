package com.obdera.g12emobile.login.view.account;

/**
 * Contract for password reset: report an error or return to login.
 */
public interface ResetPasswordView extends BaseLoginView {
    void showResetError(String error);

    void goToLogin();
}
