/*
 * Entry screen with two choices: login or registration, which opens the phone login screen, or
 * continuing without logging in, which opens MainActivity. Taps are dropped when ClickFilter
 * reports a fast repeat. The presenter is an AccountPresenter built through an overridable
 * factory.
 */
package com.obdera.g12emobile.login.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.obdera.baseui.activity.views.TitleBarView;
import com.obdera.framework.util.ClickFilter;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ModelApplication;
import com.obdera.g12emobile.app.ui.activity.BasePresenterActivity;
import com.obdera.g12emobile.app.ui.activity.MainActivity;
import com.obdera.g12emobile.login.presenter.AccountPresenter;
import com.obdera.g12emobile.login.view.account.MainView;
import com.obdera.mvp.Presenter;
import com.gyf.barlibrary.ImmersionBar;

public class LoginMainActivity extends BasePresenterActivity implements View.OnClickListener, MainView {

    private TextView loginButton;
    private TextView notLoginText;

    @Override
    protected Presenter createPresenter() {
        return newMainPresenter();
    }

    /**
     * Overridable factory for the presenter that createPresenter returns.
     */
    protected AccountPresenter newMainPresenter() {
        return new AccountPresenter();
    }

    @Override
    protected void initStatusBar() {
        // A transparent status bar with dark icons is applied only when the base class enables the
        // status bar and the device runs KitKat (API 19) or later.
        if (statusBarEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ImmersionBar.with(this).transparentStatusBar()
                    .statusBarColor(R.color.transparent)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true,0.1f)
                    .init();
        }
        // Runs whether or not the status bar branch applied.
        ModelApplication.showTips(this);
    }

    @Override
    protected void initBeforeLayout() {
        setContentView(R.layout.login_activity_main);
    }

    @Override
    protected void initData() {
        loginButton = findViewById(R.id.tv_register_or_login);
        notLoginText = findViewById(R.id.tv_not_login);
    }

    @Override
    protected void initListener() {
        loginButton.setOnClickListener(this);
        notLoginText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Quick repeated taps are ignored before any navigation, so a double tap cannot open two
        // screens.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_not_login:
                goToMain();
                break;
            case R.id.tv_register_or_login:
                LoginPhoneActivity.start(this);
                break;
            default:
                break;
        }

    }

    /**
     * This screen stays on the back stack because it is not finished here.
     */
    private void goToMain() {
        Intent toIntent = new Intent(this, MainActivity.class);
        startActivity(toIntent);
    }

    /**
     * Static launcher for opening the entry screen from another context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginMainActivity.class));
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public TitleBarView createTitleView() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
