package com.obdera.g12emobile.login.view.account;

/**
 * Contract for SMS code entry: show the loading message or move on.
 */
public interface SmsCodeView extends BaseLoginView {
    void showLoadingMessage(String message);

    void goToNextStep();
}
