package com.obdera.g12emobile.mine.myresandfav.view.contracts;

import com.obdera.mvp.BaseView;

/**
 * 通用列表刷新
 */
public interface ListRefreshView extends BaseView {

    /**
     * 刷新完成
     */
    void onDataChanged();
}
