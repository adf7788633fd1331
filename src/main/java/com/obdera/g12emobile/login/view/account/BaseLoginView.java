/*
 * Common view calls that login screens share: toast messages and a loading indicator.
 */
package com.obdera.g12emobile.login.view.account;

import com.obdera.mvp.MvpView;

public interface BaseLoginView extends MvpView {
    void showToast(String msg);
    void showLoading();
    void hideLoading();
}
