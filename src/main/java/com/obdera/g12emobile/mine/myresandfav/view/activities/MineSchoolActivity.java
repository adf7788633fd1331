/*
 * Lets the user pick a school from a list that filters as they type, and saves the choice to their
 * profile. SchoolPresenter fills the list, first with an empty query and then on each non-empty
 * edit of the input, and the view redraws when the presenter calls onDataChanged. Tapping a school
 * sends an update request. On success it posts an EditUserInfoEvent carrying the school name and
 * closes the screen.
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
import com.obdera.g12emobile.app.user.UserSession;
import com.obdera.g12emobile.mine.entities.EditUserInfoEntity;
import com.obdera.g12emobile.mine.entities.EditUserInfoEvent;
import com.obdera.g12emobile.mine.myresandfav.entities.MineSchoolBean;
import com.obdera.g12emobile.mine.myresandfav.presenter.SchoolPresenter;
import com.obdera.g12emobile.mine.myresandfav.view.adapters.MineSchoolAdapter;
import com.obdera.g12emobile.mine.myresandfav.view.contracts.ListRefreshView;
import com.obdera.g12emobile.mine.set.UserInfoModel;
import com.obdera.mvp.Presenter;
import com.pritaren.commonlib.base.ApiResponse;
import com.pritaren.commonlib.base.BaseDataSubscriber;
import com.pritaren.commonlib.utils.ErrorCode;

import java.util.WeakHashMap;

import org.simple.eventbus.EventBus;

public class MineSchoolActivity extends BasePresenterActivity implements ListRefreshView {
    private EditText schoolInput;
    private RecyclerView schoolList;
    private MineSchoolAdapter adapter;

    /**
     * Other methods cast presenter to SchoolPresenter, so an override of createSchoolPresenter
     * must still return that type.
     */
    @Override
    protected Presenter createPresenter() {
        return createSchoolPresenter();
    }

    protected SchoolPresenter createSchoolPresenter() {
        return new SchoolPresenter();
    }

    @Override
    protected void initBeforeLayout() {
        setContentView(R.layout.activity_mine_school);
    }

    @Override
    protected void initData() {
        schoolInput = findViewById(R.id.et_enter_school);
        schoolList = findViewById(R.id.rv_school_list);
        adapter = new MineSchoolAdapter();
        // The adapter is handed the presenter's schoolList once, here; onDataChanged later passes
        // no new list and only asks the adapter to redraw.
        adapter.setSchools(((SchoolPresenter) presenter).schoolList);
        schoolList.setAdapter(adapter);
        ((SchoolPresenter) presenter).loadSchools("");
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
        schoolInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String schoolName = s.toString();
                // Clearing the field sends no request, so the list keeps the results of the last
                // non-empty query.
                if (!TextUtils.isEmpty(schoolName)) {
                    ((SchoolPresenter) presenter).loadSchools(schoolName);
                }
            }
        });
        adapter.setListener(school -> updateUserSchool(school));
    }

    /**
     * 修改用户学校
     */
    private void updateUserSchool(MineSchoolBean.ResultBean.SchoolBean school) {
        // Builds the request parameters from the logged-in user's number and the chosen school's
        // ID, then sends them through UserInfoModel with this activity and a subscriber for the
        // reply.
        UserInfoModel userInfoModel = new UserInfoModel();
        WeakHashMap map = new WeakHashMap();
        map.put("userNo", UserSession.getInstance().getUserNo());
        map.put("schoolID", school.getSchoolID());
        // 请求类型 5：修改学校
        userInfoModel.setRequestParam(
                5,
                map,
                this, new BaseDataSubscriber() {
                    @Override
                    protected void onResponseSuccess(Object data) {
                        handleResponse((ApiResponse) data);
                    }

                    @Override
                    protected void onResponseError(ErrorCode error) {

                    }

                    // Only a response with success set notifies anyone. The event carries status
                    // 5, the same value as the request type, and the school name under the
                    // "TAG_USER_INFO_EDIT" tag, then the screen closes. A response without success
                    // leaves the screen open and shows nothing.
                    protected void handleResponse(ApiResponse<EditUserInfoEntity> editNickNameEntityApiResponse) {
                        if (editNickNameEntityApiResponse.success) {
                            EditUserInfoEvent event = new EditUserInfoEvent();
                            event.setStatus(5);
                            event.setResult(school.getSchoolName());
                            EventBus.getDefault().post(event, "TAG_USER_INFO_EDIT");
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onDataChanged() {
        // Redraws every row of the adapter.
        adapter.notifyDataSetChanged();
    }

    @Override
    public TitleBarView createTitleView() {
        return null;
    }
}
