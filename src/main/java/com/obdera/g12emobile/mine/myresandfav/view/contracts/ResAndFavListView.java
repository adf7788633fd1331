/*
 * Callbacks a presenter uses to drive a resource or favorites list screen: a toast, load start,
 * finish and error states, an adapter refresh, and a delete progress dialog.
 */
package com.obdera.g12emobile.mine.myresandfav.view.contracts;

import com.obdera.mvp.BaseView;

public interface ResAndFavListView extends BaseView {

    /**
     * 显示 Toast
     *
     * @param msg
     */
    void showToast(String msg);

    /**
     * 显示加载中
     */
    void onLoadStart();

    /**
     * 加载完成
     */
    void onLoadFinish();

    /**
     * 加载出错
     */
    void onLoadError();

    /**
     * 刷新列表
     */
    void refreshAdapter();

    /**
     * 显示删除弹窗
     */
    void showDeleteDialog();

    /**
     * 关闭删除弹窗
     */
    void dismissDeleteDialog();
}
