package com.obdera.g12emobile.login.view.account;

/**
 * Contract for SMS code entry: show an error or move on.
 */
public interface SmsCodeView extends BaseLoginView {
    void showSmsError(String error);

    void goToNextStep();
}
