/*
 * The callbacks a message center presenter drives: loading indicator, ending refresh and
 * load-more, toggling load-more, redrawing messages and load errors.
 */
package com.obdera.g12emobile.mine.myresandfav.view.contracts;

import com.obdera.mvp.BaseView;

/**
 * 消息中心
 */
public interface MessageView extends BaseView {

    void showLoading();

    void hideLoading();

    void finishRefresh();

    void finishLoadMore();

    void setLoadMoreEnabled(boolean enabled);

    void refreshMessages();

    void showLoadError();
}
