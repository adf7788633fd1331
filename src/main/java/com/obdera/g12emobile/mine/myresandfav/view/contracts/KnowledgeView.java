/*
 * The callbacks a knowledge list presenter calls on its screen: loading indicator, toasts, load
 * failure, list refresh and the delete dialog.
 */
package com.obdera.g12emobile.mine.myresandfav.view.contracts;

import com.obdera.mvp.BaseView;

/**
 * 知识单列表
 */
public interface KnowledgeView extends BaseView {

    void showLoading();

    void hideLoading();

    void showToast(String msg);

    void onLoadError();

    void refreshAdapter();

    void showDeleteDialog();

    void dismissDeleteDialog();
}
