package com.obdera.g12emobile.mine.myresandfav.view.contracts;

import com.obdera.mvp.BaseView;

/**
 * 创建知识单
 */
public interface AddGroupView extends BaseView {

    /**
     * 创建知识单成功
     */
    void onCreateSuccess();

    /**
     * 显示图片
     *
     * @param path
     */
    void showCover(String path);

    /**
     * 显示加载
     */
    void showLoading();

    /**
     * 隐藏加载
     */
    void hideLoading();
}
