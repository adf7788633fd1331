/*
 * Searches by keyword with paged loading. SearchPresenter holds the results, the page index and a
 * loadingMore flag, and the activity sets both of the latter before each request. The presenter
 * reports back through onDataChanged, setLoadMoreEnabled and onLoadComplete. A new non-empty
 * keyword restarts at page 1, and pulling up fetches the next page of the same keyword.
 */
package com.obdera.g12emobile.mine.myresandfav.view.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.baseui.activity.views.TitleBarView;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.BasePresenterActivity;
import com.obdera.g12emobile.mine.myresandfav.presenter.SearchPresenter;
import com.obdera.g12emobile.mine.myresandfav.view.adapters.SearchAdapter;
import com.obdera.g12emobile.mine.myresandfav.view.contracts.ListLoadView;
import com.obdera.mvp.Presenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SearchActivity extends BasePresenterActivity implements ListLoadView {
    private EditText searchInput;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private SearchAdapter adapter;

    /**
     * Updated on every edit, even to an empty string, and reused by onLoadMore.
     */
    private String keyword;

    @Override
    protected Presenter createPresenter() {
        return createSearchPresenter();
    }

    protected SearchPresenter createSearchPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected void initBeforeLayout() {
        setContentView(R.layout.activity_search);
    }

    @Override
    protected void initData() {
        searchInput = findViewById(R.id.et_search_content);
        recyclerView = findViewById(R.id.rv_list);
        refreshLayout = findViewById(R.id.srl_list_root_layout);
        // Pull-to-refresh is off; only the load-more footer is used.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        adapter = new SearchAdapter();
        adapter.setItems(((SearchPresenter) presenter).searchResults);
        recyclerView.setAdapter(adapter);
        // The first search runs with this fixed keyword before the user types anything.
        keyword = "高中数学";
        ((SearchPresenter) presenter).loadSearch(keyword);
    }

    /**
     * 返回按钮
     */
    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ((SearchPresenter) presenter).loadingMore = false;
                keyword = s.toString();
                if (!TextUtils.isEmpty(keyword)) {
                    // A new keyword turns load more back on, since setLoadMoreEnabled may have
                    // turned it off, and restarts paging. For example, after two load-mores
                    // pageIndex is 3; typing a new word sets it back to 1.
                    refreshLayout.setEnableLoadMore(true);
                    ((SearchPresenter) presenter).pageIndex = 1;
                    ((SearchPresenter) presenter).loadSearch(keyword);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * Marks the request as a load-more and asks for the next page of the current keyword; from
     * page 1 this requests page 2.
     */
    private void onLoadMore(RefreshLayout v) {
        ((SearchPresenter) presenter).loadingMore = true;
        ((SearchPresenter) presenter).pageIndex++;
        ((SearchPresenter) presenter).loadSearch(keyword);
    }

    @Override
    public void onDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }

    @Override
    public void onLoadComplete() {
        // Ends the footer's loading state once the presenter has finished a page.
        refreshLayout.finishLoadMore();
    }

    @Override
    public TitleBarView createTitleView() {
        return null;
    }
}
