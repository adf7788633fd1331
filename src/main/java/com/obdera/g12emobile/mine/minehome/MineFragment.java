/*
 * Drives MineViewModel for the personal page from the login state and from EventBus messages.
 * initParam sets the logged-in flag and, for a signed-in user, loads auth status, user info and
 * recent history. The subscriber methods react to login, logout, verification, profile edits and
 * history refresh requests. The fragment registers with EventBus in initData and unregisters in
 * onDestroy, so events only arrive between those two calls. A refresh request is deferred through
 * needsRefresh until the next onResume.
 */
package com.obdera.g12emobile.mine.minehome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.user.UserSession;
import com.obdera.g12emobile.databinding.MineFragmentBinding;
import com.obdera.g12emobile.mine.entities.EditUserInfoEvent;
import com.pritaren.commonlib.base.BaseFragment;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MineFragment extends BaseFragment<MineFragmentBinding, MineViewModel> {
    /**
     * Set by refreshHistory and cleared in onResume before the reload, so several refresh events
     * before the page resumes cause only one reload.
     */
    private boolean needsRefresh;


    @Override
    public int getVariableId() {
        return 30;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        return R.layout.mine_fragment;

    }

    @Override
    public void initData() {
        super.initData();
        // 注册eventBus
        EventBus.getDefault().register(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
            viewModel.loadRecentHistory();
        }
    }

    @Override
    public void initParam() {
        super.initParam();
        // Pushes the current session state into the view model even when the user is logged out,
        // so the page can show the signed-out state.
        viewModel.getLoggedIn().set(UserSession.isLoggedIn());
        if (UserSession.isLoggedIn()) {
            viewModel.loadAuthStatus();
            viewModel.loadUserInfo();
            viewModel.loadRecentHistory();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }


    //=============================================以下是vm的回调,通过eventBus通知===============================================================

    /**
     * 登录成功
     */
    @Subscriber(tag = "tag_login_success")
    public void loginSuccess(int event) {
        // Guards against an event delivered while viewModel is not set.
        if (viewModel != null) {
            viewModel.getLoggedIn().set(true);
            viewModel.loadAuthStatus();
            viewModel.loadUserInfo();
            viewModel.loadRecentHistory();
            // 获取用户名
            String userName = TextUtils.isEmpty(UserSession.getUserName()) ? "" : UserSession.getUserName();
            viewModel.getNickname().set(userName);
        }
    }

    /**
     * 退出登录
     */
    @Subscriber(tag = "tag_login_out")
    public void loginOut(int event) {
        if (viewModel != null) {
            // Resets the nickname to the 登录 prompt. The avatar and history values are not touched
            // here.
            viewModel.getNickname().set("登录");
            viewModel.getLoggedIn().set(false);
        }
    }


    /**
     * 认证成功
     */
    @Subscriber(tag = "tag_auth_success")
    public void auth(int event) {
        if (viewModel != null) {
            viewModel.loadAuthStatus();
        }
    }


    /**
     * 个人编辑,更新用户信息：1 为昵称，10 为头像
     */
    @Subscriber(tag = "TAG_USER_INFO_EDIT")
    public void userinfoChange(EditUserInfoEvent event) {
        if (viewModel != null) {
            int status = event.getStatus();
            switch (status) {
                case 1:
                    // Any other status value falls to default and changes nothing.
                    viewModel.getNickname().set(event.getResult());
                    break;
                case 10:
                    viewModel.getAvatarUrl().set(event.getResult());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 标记需要在回到页面时刷新最近浏览
     */
    @Subscriber(tag = "tag_refresh_history")
    public void refreshHistory(int event) {
        // Only an event value of 1 schedules a refresh, and any other value is ignored.
        if (event == 1) {
            needsRefresh = true;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消eventBus注册
        EventBus.getDefault().unregister(this);

    }


}
