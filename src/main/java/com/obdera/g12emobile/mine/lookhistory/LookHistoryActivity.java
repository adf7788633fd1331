/*
 * Shows the viewing history as a date-grouped list with sticky headers. initViews wires up the
 * adapter, the layout manager and the header decoration, then asks the view model for page 1 for
 * the current date. initData observes both the first-page result and the load-more result. Each
 * non-empty page passes through groupRecords, which stamps a group title and a group id on every
 * item using groupMap and groupCount, before the items reach the adapter. Both fields last as long
 * as the activity, so ids keep rising across pages and a date already seen keeps its first id.
 * Tapping a row opens VideoResourceActivity for that resource.
 */
package com.obdera.g12emobile.mine.lookhistory;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.dlconfig.util.TimeUtil;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.CommActivity;
import com.obdera.g12emobile.databinding.ActivityLookHistoryBinding;
import com.obdera.g12emobile.mine.minehome.HistoryItem;
import com.obdera.g12emobile.mine.minehome.MineViewModel;
import com.obdera.g12emobile.resource.ui.VideoResourceActivity;
import com.pritaren.commonlib.utils.AppUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 历史浏览记录，按日期分组并显示吸顶的分组头
 */
public class LookHistoryActivity extends CommActivity<ActivityLookHistoryBinding, MineViewModel> {

    private RecyclerView recyclerView;
    private HistoryArrayHeadersAdapter adapter;
    /**
     * Holds the last group id handed out. The first new date gets id 1.
     */
    int groupCount = 0;
    //定义一个LinkedHashMap来保存数据
    LinkedHashMap<String, List<HistoryItem>> groupMap = new LinkedHashMap<>();

    @Override
    public int getVariableId() {
        return 30;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_look_history;
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    @Override
    public void initViews() {
        super.initViews();
        recyclerView = binding.recyclerView;
        adapter = new HistoryArrayHeadersAdapter(this);
        adapter.setOnItemClickListener(new HistoryArrayHeadersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HistoryItem item, int position) {
                // The item is read back from the adapter by position. The click listener captured
                // that position at bind time, so it matches the tapped row.
                if (adapter != null) {
                    ArrayList items = adapter.getItems();
                    if (items.size() > 0) {
                        HistoryItem historyItem = (HistoryItem) items.get(position);
                        String rscID = historyItem.getRscID();
                        Bundle bundle = new Bundle();
                        // VideoResourceActivity receives the resource id under the key rscID.
                        bundle.putString("rscID", rscID);
                        //类型，针对跳转的页面传递不同的资源类型。
                        bundle.putInt("rscFileType", 2);
                        startTargetActivity(VideoResourceActivity.class, bundle);
                    }

                }

            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The decoration calls getHeaderId and the header view holder callbacks on the adapter. It
        // draws a header wherever the group id changes between neighbouring rows.
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecoration);
        // Asks for page 1 for today's date. The reply arrives through the first-page LiveData
        // observed in initData.
        viewModel.loadPageByDate(1, TimeUtil.getCurrentDate());
    }


    @Override
    public void initData() {
        super.initData();
        //第一次请求观察
        viewModel.getFirstPageResult().observe(this, new Observer<List<HistoryItem>>() {
            @Override
            public void onChanged(List<HistoryItem> historyItems) {
                // A null or empty first page leaves the list unchanged. Grouping runs before clear
                // and addAll, so every item has its group id when the adapter binds it.
                if (historyItems != null && historyItems.size() != 0) {
                    groupRecords(historyItems);
                    adapter.clear();
                    adapter.addAll(historyItems);
                }
            }
        });
        //上拉加载观察
        viewModel.getMoreResult().observe(this, new Observer<List<HistoryItem>>() {
            @Override
            public void onChanged(List<HistoryItem> historyItems) {
                if (historyItems != null && historyItems.size() != 0) {
                    groupRecords(historyItems);
                    // The page is appended without clearing. groupMap still holds earlier dates,
                    // so an item whose date appeared on an earlier page joins that group and
                    // reuses its id.
                    adapter.addAll(historyItems);
                }
            }
        });

    }

    /**
     * 按日期对记录分组，同一分组的记录使用相同的分组id，在adapter中据此显示Header
     *
     * @param items 待分组的记录
     */
    private void groupRecords(List<HistoryItem> items) {
        for (int i = 0; i < items.size(); i++) {
            HistoryItem item = items.get(i);
            // The formatted date is the groupMap key, so items whose formatted dates are equal
            // fall into one group.
            String date = AppUtils.formatDate(item.getCreateTime());
            item.setGroupTime(date);
            String groupTime = item.getGroupTime();
            // An existing key means this date was already seen, either earlier on this page or on
            // an earlier page.
            if (!groupMap.isEmpty() && groupMap.containsKey(groupTime)) {
                //存在 groupTime 则保存到该List分组
                String data2Str = AppUtils.formatDateRelative(item.getCreateTime());
                if (!TextUtils.isEmpty(data2Str)) {
                    if (data2Str.equals("今天")) {
                        item.setGroupTile(data2Str);
                    } else if (data2Str.equals("昨天")) {
                        item.setGroupTile(data2Str);
                    } else {
                        item.setGroupTile(groupTime);
                    }
                }
                List<HistoryItem> list = groupMap.get(groupTime);
                // Copies the id from the group's first item so that every member shares one header
                // id. For example, a third item with the same date as group 2's first item also
                // gets id 2.
                item.setCurrentGroupId(list.get(0).getCurrentGroupId());
                list.add(item);
            } else {
                //不存在groupTime则创建新的List
                groupCount++;
                List<HistoryItem> list = new ArrayList<>();
                String data2Str = AppUtils.formatDateRelative(item.getCreateTime());
                if (!TextUtils.isEmpty(data2Str)) {
                    if (data2Str.equals("今天")) {
                        item.setGroupTile(data2Str);
                    } else if (data2Str.equals("昨天")) {
                        item.setGroupTile(data2Str);
                    } else {
                        item.setGroupTile(groupTime);
                    }
                }
                // Uses the counter that was just incremented. For three items on dates A, A, B,
                // the ids come out as 1, 1, 2.
                item.setCurrentGroupId(groupCount);
                list.add(item);
                // Registering the new list lets later items with the same date, on this page or a
                // later one, find the group.
                groupMap.put(groupTime, list);
            }
        }
    }

}
