/*
 * View contract for account cancellation that adds closing the page.
 */
package com.obdera.g12emobile.login.view.account;

public interface AccountOutView extends BaseLoginView {
    void finishPage();
}
