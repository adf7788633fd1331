/*
 * Shows one page of the user's resources or favourites in a pull-to-refresh RecyclerView and lets
 * the user select and delete entries. The presenter owns the list, the page number, the load flags
 * and the all-checked flag, and the fragment writes those fields directly before calling loadList
 * or deleteRsc. Results come back through the ResAndFavListView callbacks. Row holders post
 * "tag_check_all" on EventBus after each checkbox tap, so the fragment recounts the selection. A
 * "tag_edit" post shows or hides the check bar. Registration starts in initData and ends in
 * onDestroy.
 */
package com.obdera.g12emobile.mine.myresandfav.view.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.baseui.activity.views.TitleBarView;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.framework.util.ToastUtil;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.fragments.BaseModelPresenterFragment;
import com.obdera.g12emobile.app.widget.LoadingDialog;
import com.obdera.g12emobile.mine.myresandfav.presenter.ResourcePresenter;
import com.obdera.g12emobile.mine.myresandfav.entities.MineRscBean;
import com.obdera.g12emobile.mine.myresandfav.view.activities.MineResAndFavActivity;
import com.obdera.g12emobile.mine.myresandfav.view.adapters.MineResAndFavAdapter;
import com.obdera.g12emobile.mine.myresandfav.view.contracts.ResAndFavListView;
import com.obdera.mvp.Presenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MineResAndFavFragment extends BaseModelPresenterFragment implements ResAndFavListView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MineResAndFavAdapter adapter;

    private LinearLayout checkLayout;
    private TextView checkAllView;
    private TextView deleteView;

    private LoadingDialog loadingDialog;

    /**
     * Number of checked items, set by onCheckAllClick or recounted by checkAll; onDeleteClick
     * sends nothing while it is zero.
     */
    private int checkedCount;

    @Override
    protected Presenter createPresenter() {

        // Creation goes through the protected newPresenter, so a subclass can supply its own
        // ResourcePresenter.
        return newPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout must be inflated before bindViews looks up its views.
        initLayout(R.layout.fragment_mine_res_and_fav);
        // Registered here and unregistered in onDestroy, so the subscribers below run only while
        // the fragment lives.
        EventBus.getDefault().register(this);

        ((ResourcePresenter) presenter).fileType = getArguments().getString("childType");
        bindViews();
        bindListeners();
        adapter = new MineResAndFavAdapter();
        // The adapter is given the presenter's own rscList, so whatever the presenter puts in that
        // list appears after refreshAdapter.
        adapter.setItems(((ResourcePresenter) presenter).rscList);
        recyclerView.setAdapter(adapter);
        ((ResourcePresenter) presenter).loadList();
    }

    private void bindListeners() {
        checkAllView.setOnClickListener(v -> onCheckAllClick(v));
        deleteView.setOnClickListener(v -> onDeleteClick(v));

        // The top bar is shown by onLoadError, so its retry tap reloads the current page.
        topBar.setOnRetryClickListener(v -> reloadData(v));

        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore(layout));
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
    }

    /**
     * Toggles between all and none, using the presenter's isBusy as the current all-checked state.
     * For example, with 5 items and isBusy false, checkedCount becomes 5, every bean is checked
     * and the label switches to the opposite-check text. A second tap resets checkedCount to 0 and
     * clears every bean.
     */
    private void onCheckAllClick(View v) {
        if (((ResourcePresenter) presenter).isBusy) {
            checkedCount = 0;
            ((ResourcePresenter) presenter).isBusy = false;
            checkAllView.setText(AppConfig2.getApplicationContext().getString(R.string.mine_all_check));
            checkAllView.setTextColor(ContextCompat.getColor(activity, R.color.color_222222));
        } else {
            checkedCount = ((ResourcePresenter) presenter).rscList.size();
            ((ResourcePresenter) presenter).isBusy = true;
            checkAllView.setText(AppConfig2.getApplicationContext().getString(R.string.mine_opposite_check));
            checkAllView.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
        }
        for (MineRscBean.ResultBean.RscBean rscBean : ((ResourcePresenter) presenter).rscList) {
            rscBean.setChecked(((ResourcePresenter) presenter).isBusy);
        }
        // Visible holders only redraw their check icons after the adapter is notified.
        refreshAdapter();
    }

    private void onDeleteClick(View v) {
        // Collects the IDs of the checked beans, in list order, and hands them to the presenter in
        // a single request.
        if (checkedCount != 0) {
            List<String> rids = new ArrayList<>();
            for (MineRscBean.ResultBean.RscBean rscBean : ((ResourcePresenter) presenter).rscList) {
                if (rscBean.isChecked()) {
                    rids.add(rscBean.getRscID());
                }
            }
            ((ResourcePresenter) presenter).deleteRsc(rids);
        }
    }

    private void reloadData(View v) {
        ((ResourcePresenter) presenter).loadList();
    }

    /**
     * The flags tell the presenter to append results rather than replace them; pageNum is advanced
     * before loadList, so from page 1 the request asks for page 2.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        ((ResourcePresenter) presenter).isLoadMore = true;
        ((ResourcePresenter) presenter).isRefreshing = false;
        ((ResourcePresenter) presenter).pageNum++;
        ((ResourcePresenter) presenter).loadList();
    }

    /**
     * A refresh resets pageNum to 1 and marks the load as a refresh, so that page replaces the
     * list.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        ((ResourcePresenter) presenter).isLoadMore = false;
        ((ResourcePresenter) presenter).isRefreshing = true;
        ((ResourcePresenter) presenter).pageNum = 1;
        ((ResourcePresenter) presenter).loadList();
    }

    private void bindViews() {
        refreshLayout = ((SmartRefreshLayout) findView(R.id.srl_list_root_layout));
        recyclerView = ((RecyclerView) findView(R.id.rv_list));
        checkLayout = ((LinearLayout) findView(R.id.ll_check_layout));
        // The check bar's first visibility follows the activity's static isEditing flag; later
        // changes arrive through "tag_edit".
        if (MineResAndFavActivity.isEditing) {
            checkLayout.setVisibility(View.VISIBLE);
        } else {
            checkLayout.setVisibility(View.GONE);
        }
        checkAllView = ((TextView) findView(R.id.tv_check_all));
        deleteView = ((TextView) findView(R.id.tv_del));
    }

    @Override
    public TitleBarView createTitleBar() {
        // The fragment provides no title bar of its own.
        return null;
    }

    protected ResourcePresenter newPresenter() {
        return new ResourcePresenter();
    }

    @Override
    public void onLoadStart() {
        // Clears a retry bar left from an earlier failure before the bottom bar is shown.
        hideLoading();
        if (bottomBar != null) {
            bottomBar.show();
        }
    }

    @Override
    public void onLoadFinish() {
        if (bottomBar != null) {
            bottomBar.hide();
        }
        // Both are finished because the load may have come from either a pull-down or a pull-up
        // gesture.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(activity, msg);
    }

    @Override
    public void onLoadError() {
        // An error ends the load like a normal finish and then shows the retry bar.
        onLoadFinish();
        if (topBar != null) {
            topBar.show();
        }
    }

    public void hideLoading() {
        if (topBar != null) {
            topBar.hide();
        }
    }

    @Override
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDeleteDialog() {
        // The dialog is created on first use and reused for later deletes.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.setMessage("删除中...");
        loadingDialog.show();
    }

    @Override
    public void dismissDeleteDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "tag_edit")
    public void notifiDataSetChanged(boolean b) {
        refreshAdapter();
        if (b) {
            checkLayout.setVisibility(View.VISIBLE);
        } else {
            checkLayout.setVisibility(View.GONE);
        }
    }


    // Recounts the checked items and syncs the "check all" toggle with them.
    @Subscriber(tag = "tag_check_all")
    public void checkAll(int b) {
        // Counts from zero on each call, so checkedCount stays right however many rows were
        // toggled.
        checkedCount = 0;
        for (MineRscBean.ResultBean.RscBean rscBean : ((ResourcePresenter) presenter).rscList) {
            if (rscBean.isChecked()) {
                checkedCount++;
            }
        }
        // The size check keeps an empty list from counting as all checked, because checkedCount is
        // also 0 then. For example, 3 of 3 checked sets isBusy and the opposite-check label, while
        // 2 of 3 clears isBusy.
        if (((ResourcePresenter) presenter).rscList.size() != 0 && ((ResourcePresenter) presenter).rscList.size() == checkedCount) {
            ((ResourcePresenter) presenter).isBusy = true;
            checkAllView.setText(AppConfig2.getApplicationContext().getString(R.string.mine_opposite_check));
            checkAllView.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
        } else {
            ((ResourcePresenter) presenter).isBusy = false;
            checkAllView.setText(AppConfig2.getApplicationContext().getString(R.string.mine_all_check));
            checkAllView.setTextColor(ContextCompat.getColor(activity, R.color.color_222222));
        }
    }
}
