/*
 * Lists the user's knowledge sheets from KnowledgePresenter and offers an edit mode for selecting
 * and deleting them. The presenter's knowledgeList goes to the adapter and is also walked directly
 * here for select all, delete and recount. The presenter's refreshing flag serves as the
 * all-selected state, and checkedCount holds the number of checked rows. The activity registers on
 * the EventBus before layout and unregisters in onDestroy. It recounts on tag_check_all and
 * reloads on tag_build_sheet_success, which the add screen posts after a create.
 */
package com.obdera.g12emobile.mine.myresandfav.view.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.baseui.activity.views.TitleBarView;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.framework.util.ToastUtil;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.BasePresenterActivity;
import com.obdera.g12emobile.app.widget.LoadingDialog;
import com.obdera.g12emobile.mine.myresandfav.presenter.KnowledgePresenter;
import com.obdera.g12emobile.mine.myresandfav.entities.MineKnowladgeBean;
import com.obdera.g12emobile.mine.myresandfav.entities.PlayInfoEntity;
import com.obdera.g12emobile.mine.myresandfav.view.adapters.MineKnowladgeAdapter;
import com.obdera.g12emobile.mine.myresandfav.view.contracts.KnowledgeView;
import com.obdera.g12emobile.view.NetErrorEmptyView;
import com.obdera.mvp.Presenter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 知识单列表
 */
public class MineKnowladgeActivity extends BasePresenterActivity implements KnowledgeView {

    private ImageView backButton;
    private TextView newButton;
    private TextView editButton;
    private RecyclerView recyclerView;
    private LoadingDialog loadingDialog;
    private LinearLayout checkLayout;
    private TextView checkAllButton;
    private TextView deleteButton;
    private RelativeLayout rootLayout;
    private MineKnowladgeAdapter knowladgeAdapter;
    /**
     * Number of checked rows; the select-all toggle sets it and checkAll recounts it, and delete
     * does nothing while it is 0.
     */
    private int checkedCount;

    /**
     * Static, so it outlives this activity and other classes can read it without a reference. In
     * this class initData resets it and onEditClick toggles it.
     */
    public static boolean isEditing;// 标记是否处于“编辑”状态

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    protected KnowledgePresenter buildPresenter() {
        return new KnowledgePresenter();
    }

    @Override
    protected void initBeforeLayout() {
        // Registered before the layout is set so events can arrive for the whole life of the
        // screen; the unregister in onDestroy pairs with it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_mine_knowladge);
    }

    @Override
    protected void initData() {
        // Reset here because an earlier instance may have left the static flag true.
        isEditing = false;
        checkLayout = findViewById(R.id.ll_check_layout);
        checkAllButton = findViewById(R.id.tv_check_all);
        rootLayout = findViewById(R.id.rl_root_layout);

        // The centered error/empty view is hidden by showLoading and shown by onLoadError; its
        // refresh click reloads the list.
        headerView = new NetErrorEmptyView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(headerView.getView(), params);

        deleteButton = findViewById(R.id.tv_del);
        backButton = findViewById(R.id.iv_back);
        newButton = findViewById(R.id.tv_new);
        editButton = findViewById(R.id.tv_edit);
        recyclerView = findViewById(R.id.rv_list);

        knowladgeAdapter = new MineKnowladgeAdapter();
        // Select all, delete and checkAll also read the presenter's knowledgeList field directly;
        // refreshAdapter only notifies and never passes a new list.
        knowladgeAdapter.setKnowledgeList(((KnowledgePresenter) presenter).knowledgeList);
        recyclerView.setAdapter(knowladgeAdapter);
    }

    @Override
    protected void initListener() {
        // Needs initData to have run first, because knowladgeAdapter and headerView are created
        // there.
        knowladgeAdapter.setListener(bean -> MineKnowladgeActivity.this.openKnowledge(bean));
        backButton.setOnClickListener(this::onBackClick);
        newButton.setOnClickListener(this::onAddClick);
        editButton.setOnClickListener(this::onEditClick);
        checkAllButton.setOnClickListener(this::onCheckAllClick);
        deleteButton.setOnClickListener(this::onDeleteClick);
        headerView.setRefreshClickListener(view -> onRetryClick(view));
    }

    /**
     * 打开详情页面
     *
     * @param bean
     */
    private void openKnowledge(MineKnowladgeBean.ResulstBean.KnowladgeBean bean) {
        // Copies the fields the video screen needs; the sheet's groupName becomes the title and
        // its createTime the upload date.
        PlayInfoEntity item = new PlayInfoEntity();
        item.setShareURL(bean.getShareURL());
        item.setGroupID(bean.getGroupID());
        item.setRealName(bean.getRealName());
        item.setTitle(bean.getGroupName());
        item.setUploadDate(bean.getCreateTime());

        MyKnowledgeVideoActivity.start(context, item);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onAddClick(View view) {
        MineAddGroupActivity.start(context);
    }

    /**
     * Toggling edit mode changes only the check bar and the button's look; checked flags and
     * checkedCount are kept, and the adapter is redrawn.
     */
    private void onEditClick(View view) {
        if (isEditing) {
            isEditing = false;
            checkLayout.setVisibility(View.GONE);
            editButton.setText(getResources().getString(R.string.mine_edit));
            editButton.setTextColor(ContextCompat.getColor(context, R.color.main_color));
        } else {
            isEditing = true;
            checkLayout.setVisibility(View.VISIBLE);
            editButton.setText(getResources().getString(R.string.mine_cancel));
            editButton.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        }
        refreshAdapter();
    }

    private void onCheckAllClick(View view) {
        // refreshing true means every row is checked, so this click clears every row; otherwise it
        // checks every row. With 5 rows, 2 of them checked and refreshing false, all 5 become
        // checked and checkedCount becomes 5.
        if (((KnowledgePresenter) presenter).refreshing) {
            checkedCount = 0;
            ((KnowledgePresenter) presenter).refreshing = false;
            checkAllButton.setText(AppConfig2.getApplicationContext().getString(R.string.mine_all_check));
            checkAllButton.setTextColor(ContextCompat.getColor(context, R.color.color_222222));
        } else {
            checkedCount = ((KnowledgePresenter) presenter).knowledgeList.size();
            ((KnowledgePresenter) presenter).refreshing = true;
            checkAllButton.setText(AppConfig2.getApplicationContext().getString(R.string.mine_opposite_check));
            checkAllButton.setTextColor(ContextCompat.getColor(context, R.color.main_color));
        }
        for (MineKnowladgeBean.ResulstBean.KnowladgeBean knowledge : ((KnowledgePresenter) presenter).knowledgeList) {
            knowledge.setChecked(((KnowledgePresenter) presenter).refreshing);
        }
        refreshAdapter();
    }

    private void onDeleteClick(View view) {
        // The early return avoids a delete request with no IDs; the IDs sent are the group IDs of
        // rows whose checked flag is set.
        if (checkedCount == 0) return;
        List<Integer> knowledgeIds = new ArrayList<>();
        for (MineKnowladgeBean.ResulstBean.KnowladgeBean knowledge : ((KnowledgePresenter) presenter).knowledgeList) {
            if (knowledge.isChecked()) {
                knowledgeIds.add(knowledge.getGroupID());
            }
        }
        ((KnowledgePresenter) presenter).deleteKnowledge(knowledgeIds);
    }

    private void onRetryClick(View view) {
        ((KnowledgePresenter) presenter).loadKnowledge();
    }

    @Override
    public TitleBarView createTitleView() {
        return null;
    }

    @Override
    protected void initEvent() {
        ((KnowledgePresenter) presenter).loadKnowledge();
    }

    @Override
    public void showLoading() {
        // The error view is hidden first so it does not sit over the loading footer.
        hideStateView();
        if (footerView != null) footerView.show();
    }

    @Override
    public void hideLoading() {
        if (footerView != null) footerView.hide();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(context, msg);
    }

    @Override
    public void onLoadError() {
        hideLoading();
        if (headerView != null) headerView.show();
    }

    /**
     * 隐藏缺省页
     */
    public void hideStateView() {
        if (headerView != null) headerView.hide();
    }

    @Override
    public void refreshAdapter() {
        knowladgeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDeleteDialog() {
        // The dialog is created once and reused for later deletes.
        if (loadingDialog == null) loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage("删除中..");
        loadingDialog.show();
    }

    @Override
    public void dismissDeleteDialog() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    /**
     * 处理全选按钮的逻辑
     *
     * @param position
     */
    @Subscriber(tag = "tag_check_all")
    public void checkAll(int position) {
        // Recounts from the rows' checked flags instead of trusting checkedCount, then sets the
        // select-all button to match.
        checkedCount = 0;
        for (MineKnowladgeBean.ResulstBean.KnowladgeBean knowledgeBean : ((KnowledgePresenter) presenter).knowledgeList) {
            if (knowledgeBean.isChecked()) checkedCount++;
        }

        // The non-empty test keeps an empty list from counting as fully checked: with 0 rows and 0
        // checked, the button stays on select all. With 3 rows, 3 checked gives the invert label
        // and 2 checked gives select all.
        if (((KnowledgePresenter) presenter).knowledgeList.size() != 0
                && ((KnowledgePresenter) presenter).knowledgeList.size() == checkedCount) {
            // 列表勾选数量等于列表长度，则设置全选按钮为反选
            ((KnowledgePresenter) presenter).refreshing = true;
            checkAllButton.setText(AppConfig2.getApplicationContext().getString(R.string.mine_opposite_check));
            checkAllButton.setTextColor(ContextCompat.getColor(context, R.color.main_color));
        } else {
            // 否则设置全选按钮为全选
            ((KnowledgePresenter) presenter).refreshing = false;
            checkAllButton.setText(AppConfig2.getApplicationContext().getString(R.string.mine_all_check));
            checkAllButton.setTextColor(ContextCompat.getColor(context, R.color.color_222222));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding and calling this finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新知识单列表
     */
    @Subscriber(tag = "tag_build_sheet_success")
    public void refreshData(int position) {
        // Reloads through initEvent, the same path as the first load.
        initEvent();
    }

}
