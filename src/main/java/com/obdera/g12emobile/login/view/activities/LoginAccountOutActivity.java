/*
 * Account cancellation screen where the user must tick the agreement row before the cancel button
 * calls logout on the LogoutPresenter. A loading dialog with a fixed cancelling message is shown
 * and hidden when the presenter asks. finishPage lets the presenter close the screen.
 */
package com.obdera.g12emobile.login.view.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.obdera.baseui.activity.views.TitleBarView;
import com.obdera.framework.util.ToastUtil;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.BasePresenterActivity;
import com.obdera.g12emobile.app.widget.LoadingDialog;
import com.obdera.g12emobile.login.presenter.LogoutPresenter;
import com.obdera.g12emobile.login.view.account.AccountOutView;
import com.obdera.mvp.Presenter;

/**
 * 注销账号
 */

public class LoginAccountOutActivity extends BasePresenterActivity implements View.OnClickListener, AccountOutView {

    private ImageView checkIcon;
    /**
     * Starts false, so the agreement must be ticked before cancellation goes ahead, and each tap
     * on the check row flips it.
     */
    private boolean agreed;

    private LoadingDialog loadingDialog;

    @Override
    protected Presenter createPresenter() {
        return newAccountOutPresenter();
    }

    /**
     * Overridable factory; onClick casts presenter to LogoutPresenter, so any replacement must
     * still be one.
     */
    protected LogoutPresenter newAccountOutPresenter() {
        return new LogoutPresenter();
    }

    @Override
    protected void initBeforeLayout() {
        setContentView(R.layout.activity_account_out);
    }

    @Override
    protected void initData() {
        checkIcon =  findViewById(R.id.iv_check);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_account_out).setOnClickListener(this);
        findViewById(R.id.ll_check).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused afterwards, and its text is set again on
        // every show.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setLoadingText("正在注销...");
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_check:
                // The icon is swapped together with the flag, so the tick shown matches agreed
                // after every tap.
                if (agreed) {
                    checkIcon.setImageResource(R.mipmap.icon_wxz);
                    agreed = false;
                } else {
                    checkIcon.setImageResource(R.mipmap.icon_xz);
                    agreed = true;
                }
                break;
            //注销账号
            case R.id.tv_account_out:
                //请先阅读并同意注销协议
                if (!agreed) {
                    // While agreed is false, only a toast is shown and no logout request is made.
                    ToastUtil.show(this, "请先阅读并同意账号注销协议");
                    break;
                }
                ((LogoutPresenter)presenter).logout();
                break;
            default:
                break;
        }
    }

    @Override
    public TitleBarView createTitleView() {
        return null;
    }


    /**
     * Launch helper that the account and security screen uses to open this page.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginAccountOutActivity.class));
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void finishPage() {
        finish();
    }
}
