/*
 * View contract for binding or changing a phone number, with navigation and success notifications.
 */
package com.obdera.g12emobile.login.view.account;

public interface BindView extends BaseLoginView {
    void showLoadingMessage(String message);

    void goToMain();

    void notifyThirdPartyLoginSuccess();

    void goToOldNumBind();

    void notifyChangePhoneSuccess();
}
