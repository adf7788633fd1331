/*
 * Lists captured requests newest first and opens HttpCaptureDetailActivity for a tapped row.
 * initData binds the adapter straight to CaptureStore's shared records list and registers a store
 * listener, so new captures appear on refresh without any copying; onDestroy removes that
 * listener. The search box switches the adapter to a filtered copy. It matches keywords against
 * URLs first and, only when no URL matches, against HTTP methods. An empty keyword restores the
 * shared list.
 */
package com.obdera.accmobile.httpcapture.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.accmobile.httpcapture.R;
import com.obdera.accmobile.httpcapture.adapter.CaptureInterfaceItemAdapter;
import com.obdera.accmobile.httpcapture.base.BaseActivity;
import com.obdera.accmobile.httpcapture.core.CaptureStore;
import com.obdera.accmobile.httpcapture.model.CaptureRecord;
import com.obdera.accmobile.httpcapture.util.CaptureConfig;
import com.obdera.accmobile.httpcapture.util.CollectionUtils;
import com.obdera.accmobile.httpcapture.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   :抓包列表
 */
public class HttpCaptureListActivity extends BaseActivity {

    private CaptureInterfaceItemAdapter adapter;
    private SearchView searchView;
    private RecyclerView recyclerView;
    /**
     * Rebuilt on each search; for an empty keyword it points at allRecords itself.
     */
    private List<CaptureRecord> filteredRecords;
    /**
     * The same list object as CaptureStore.records, not a copy, so adds and clears in the store
     * show up here.
     */
    private List<CaptureRecord> allRecords;

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug_list;
    }

    @Override
    public void findViews() {
        searchView = findViewById(R.id.search_view);
        recyclerView = findViewById(R.id.debugRecyclerView);
        filteredRecords = new ArrayList<>();
        adapter = new CaptureInterfaceItemAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initTitleBar() {
        getTitleView().setText(CaptureConfig.getLabel(this));
    }

    @Override
    public void setListeners() {
        getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new CaptureInterfaceItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes whatever list the adapter holds now, filtered or full.
                CaptureRecord entity = adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("methodKey", entity.getMethod());
                bundle.putString("hostKey", entity.getMethod());
                bundle.putString("urlKey", entity.getUrl());
                bundle.putString("requestKey", entity.getRequestBody());
                bundle.putString("responseKey", entity.getResponseBody());
                openActivityWithExtras(bundle, HttpCaptureDetailActivity.class);
            }
        });
        searchView.setOnSearchListener(new SearchView.OnSearchListener() {
            @Override
            public void onFocusChange(View active, boolean hasFocus) {

            }

            @Override
            public void onSearch(String keyword) {
                // Example: keyword "Login" over records with URLs ending "/user/login" (POST) and
                // "/home" (GET) keeps only the first. Keyword "get" matches no URL, so the second
                // pass keeps the GET record.
                filteredRecords = new ArrayList<>();
                if (TextUtils.isEmpty(keyword)) {
                    filteredRecords = allRecords;
                } else {
                    if (!CollectionUtils.isEmpty(allRecords)) {
                        for (int i = 0; i < allRecords.size(); i++) {
                            CaptureRecord entity = allRecords.get(i);
                            // Case-insensitive substring test on the URL; null entries are
                            // skipped.
                            if (entity != null && entity.getUrl().toLowerCase().contains(keyword.toLowerCase())) {
                                filteredRecords.add(entity);
                            }
                        }
                    }
                    // 地址无匹配时再按方法匹配
                    if (CollectionUtils.isEmpty(filteredRecords)) {
                        for (int i = 0; i < allRecords.size(); i++) {
                            CaptureRecord entity = allRecords.get(i);
                            if (entity != null && !TextUtils.isEmpty(entity.getMethod()) && entity.getMethod().toLowerCase().contains(keyword.toLowerCase())) {
                                filteredRecords.add(entity);
                            }
                        }
                    }
                }
                // After a non-empty search the adapter no longer holds the store list, so records
                // committed later reach the screen only after the keyword is cleared.
                adapter.setData(filteredRecords);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onHintChanged(String hint) {

            }
        });
    }

    @Override
    public void initData() {
        // Sharing the list object means changes the store makes on the main thread show on the
        // next notifyDataSetChanged.
        allRecords = CaptureStore.getInstance().records;
        adapter.setData(allRecords);
        adapter.notifyDataSetChanged();
        // Replaces any earlier listener. The store calls it on the main thread.
        CaptureStore.getInstance().setListener(new CaptureStore.RecordListener() {
            @Override
            public void onRecordAdded(final CaptureRecord record) {
                // The store calls this from its main-thread post, so runOnUiThread runs the
                // refresh at once.
                if (adapter != null && record != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clearing the listener stops the store singleton from keeping this finished activity and
        // notifying its adapter.
        CaptureStore.getInstance().setListener(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes only when the store is empty, such as after clearing from the home screen, so
        // the list drops stale rows.
        if (CollectionUtils.isEmpty(CaptureStore.getInstance().records)) {
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
