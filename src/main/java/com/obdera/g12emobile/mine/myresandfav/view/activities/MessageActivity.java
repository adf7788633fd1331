/*
 * Shows the push message list in a pull-to-refresh RecyclerView driven by MessagePresenter.
 * initData wires the views, hands the presenter's messages field to the adapter and starts the
 * first load; initListener then hooks up the back, item, refresh, load-more and retry actions.
 * Before each loadMessages call, this class sets the presenter's paging fields. The presenter
 * answers through the MessageView methods, which notify the adapter, end the refresh or load-more,
 * and switch between the footer loading view and the centered error view.
 */
package com.obdera.g12emobile.mine.myresandfav.view.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.baseui.activity.views.TitleBarView;
import com.obdera.dljpush.PushManager;
import com.obdera.dljpush.model.PushMessage;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.common.CommonUtils;
import com.obdera.g12emobile.app.ui.activity.BasePresenterActivity;
import com.obdera.g12emobile.mine.myresandfav.presenter.MessagePresenter;
import com.obdera.g12emobile.mine.myresandfav.view.adapters.MessageAdapter;
import com.obdera.g12emobile.mine.myresandfav.view.contracts.MessageView;
import com.obdera.g12emobile.view.NetErrorEmptyView;
import com.obdera.mvp.Presenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 消息中心
 */
public class MessageActivity extends BasePresenterActivity implements MessageView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout rootLayout;
    private MessageAdapter messageAdapter;

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    protected MessagePresenter buildPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected void initBeforeLayout() {
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void initData() {
        recyclerView = findViewById(R.id.rv_list);
        refreshLayout = findViewById(R.id.srl_list_root_layout);
        rootLayout = findViewById(R.id.rl_root_layout);

        // The error/empty view sits centered over the list; showLoading hides it and showLoadError
        // shows it.
        headerView = new NetErrorEmptyView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(headerView.getView(), params);

        messageAdapter = new MessageAdapter();
        // The adapter gets the presenter's messages field once, here; refreshMessages never passes
        // a new list, it only calls notifyDataSetChanged.
        messageAdapter.setMessages(((MessagePresenter) presenter).messages);
        recyclerView.setAdapter(messageAdapter);
        ((MessagePresenter) presenter).loadMessages();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        // Depends on initData having run first, since messageAdapter and headerView are created
        // there and would be null here otherwise.
        messageAdapter.setListener(message -> onMessageClick(message));
        refreshLayout.setOnRefreshListener(refresh -> onRefresh(refresh));
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore(layout));
        headerView.setOnRetryClickListener(view -> onRetryClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onMessageClick(PushMessage message) {
        // Marks the item read both locally and through PushManager, then redraws the list before
        // opening the message URL.
        message.setIsRead(1);
        PushManager.getInstance().markRead(message.getPushID());
        refreshMessages();
        CommonUtils.openWebPage(this, message.getUrl());
    }

    /**
     * Resets paging to the first window; with queryCount 10, pageNum becomes 0 and pageSize 10.
     */
    private void onRefresh(RefreshLayout layout) {
        ((MessagePresenter) presenter).isLoadMore = false;
        ((MessagePresenter) presenter).isRefresh = true;
        ((MessagePresenter) presenter).pageNum = 0;
        ((MessagePresenter) presenter).pageSize = ((MessagePresenter) presenter).queryCount;
        ((MessagePresenter) presenter).loadMessages();
    }

    /**
     * Moves pageNum and pageSize forward by queryCount together; with queryCount 10, starting
     * after a refresh, each call takes them from 0/10 to 10/20, then to 20/30.
     */
    private void onLoadMore(RefreshLayout layout) {
        ((MessagePresenter) presenter).isLoadMore = true;
        ((MessagePresenter) presenter).isRefresh = false;
        ((MessagePresenter) presenter).pageNum += ((MessagePresenter) presenter).queryCount;
        ((MessagePresenter) presenter).pageSize += ((MessagePresenter) presenter).queryCount;
        ((MessagePresenter) presenter).loadMessages();
    }

    private void onRetryClick(View view) {
        ((MessagePresenter) presenter).loadMessages();
    }

    @Override
    public TitleBarView createTitleView() {
        return null;
    }

    @Override
    public void refreshMessages() {
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // Both views are null-checked, so a callback that comes when either view is absent leaves
        // it alone.
        if (footerView != null) footerView.show();
        if (headerView != null) headerView.hide();
    }

    @Override
    public void hideLoading() {
        if (footerView != null) footerView.hide();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showLoadError() {
        if (footerView != null) footerView.hide();
        if (headerView != null) headerView.show();
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }
}
