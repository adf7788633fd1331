/*
 * Empty presenter for MainView; all of its behaviour comes from BasePresenter.
 */
package com.obdera.g12emobile.login.presenter;

import com.obdera.g12emobile.login.view.account.MainView;

public class AccountPresenter extends BasePresenter<MainView> {


}
