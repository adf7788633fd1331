package com.obdera.g12emobile.mine.myresandfav.view.contracts;

import com.obdera.mvp.BaseView;

/**
 * 通用列表加载
 */
public interface ListLoadView extends BaseView {

    /**
     * 更多点击
     *
     * @param enabled
     */
    void setLoadMoreEnabled(boolean enabled);

    /**
     * 加载完成
     */
    void onLoadComplete();

    /**
     * 刷新列表
     */
    void onDataChanged();

}
