/*
 * Marker contract for the login entry screen that adds nothing to BaseLoginView.
 */
package com.obdera.g12emobile.login.view.account;

public interface MainView extends BaseLoginView {

}
