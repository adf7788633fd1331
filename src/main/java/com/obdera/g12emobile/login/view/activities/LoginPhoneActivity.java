/*
 * Drives a login screen that signs in by phone number and SMS code, and also links to password
 * login, two third-party login controllers and two agreement pages. An SmsGetLayout is inserted in
 * code, and changes in its fields run through onInputChanged and checkInputs to enable the login
 * button once phone and code reach their resource-defined minimum lengths. submit then
 * re-validates, requires the agreement checkbox and calls LoginPresenter.loginByMobile. The
 * activity registers with EventBus before setting its layout and unregisters in onDestroy, so a
 * 'tag_third_party_login_success' event finishes it. SMS send subscriptions are collected in a
 * lazily created CompositeDisposable that is disposed on destroy.
 */
package com.obdera.g12emobile.login.view.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.framework.util.ToastUtil;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.framework.util.ClickFilter;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.common.CommonUtils;
import com.obdera.g12emobile.app.ui.activity.BasePresenterActivity;
import com.obdera.g12emobile.app.ui.activity.MainActivity;
import com.obdera.g12emobile.app.ui.activity.PrivacyPolicyWebViewActivity;
import com.obdera.g12emobile.app.widget.LoadingDialog;
import com.obdera.g12emobile.app.widget.TitleBar;
import com.obdera.g12emobile.login.presenter.LoginPresenter;
import com.obdera.g12emobile.login.thirdparty.QQLoginController;
import com.obdera.g12emobile.login.thirdparty.WXLoginController;
import com.obdera.g12emobile.login.utils.LoginHelper;
import com.obdera.g12emobile.login.utils.SmsSender;
import com.obdera.g12emobile.login.view.account.ResetPasswordView;
import com.obdera.g12emobile.login.view.widgets.SmsGetLayout;
import com.obdera.mvp.Presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LoginPhoneActivity extends BasePresenterActivity implements View.OnClickListener, ResetPasswordView {

    private TextView loginView;
    private SmsGetLayout smsGetLayout;
    private RelativeLayout rootLayout;
    private LoadingDialog loadingDialog;
    private CompositeDisposable compositeDisposable;

    /**
     * Minimum lengths read from integer resources in initData and used by checkInputs.
     */
    private int phoneSize;
    private int verificationSize;

    /**
     * Each controller is created on the first tap of its icon and reused afterwards; onDestroy
     * calls unregister2 on the first one if it exists.
     */
    private WXLoginController wxLoginController;
    private QQLoginController qqLoginController;

    /**
     * Receives SMS send progress from SmsGetLayout: it keeps the Disposable, shows a
     * non-cancellable loading dialog while sending, and starts the countdown only on success.
     */
    private SmsSender.SmsCallback smsCallback = new SmsSender.SmsCallback() {

        @Override
        public void onSubscribed(Disposable disposable) {
            LoginPhoneActivity.this.addDisposable(disposable);
        }

        @Override
        public void onSendStart() {
            LoginPhoneActivity.this.showLoadingMessage(LoginPhoneActivity.this.getResources().getString(R.string.loading_ch));
        }

        @Override
        public void onSendSuccess(String msg) {
            LoginPhoneActivity.this.hideLoading();
            if (smsGetLayout != null) {
                smsGetLayout.startCountdown();
            }
        }

        @Override
        public void onSendError(String msg) {
            LoginPhoneActivity.this.hideLoading();
            ToastUtil.show(AppConfig2.getContext(), msg);
        }
    };

    /**
     * Both callbacks pass the changed field's text, which onInputChanged only checks for emptiness
     * before checkInputs re-reads both fields.
     */
    private SmsGetLayout.SmsInputListener smsLayoutChange = new SmsGetLayout.SmsInputListener() {
        @Override
        public void onPhoneChanged(String mobile) {
            onInputChanged(mobile);
        }

        @Override
        public void onVerCodeChanged(String mobile) {
            onInputChanged(mobile);
        }
    };

    @Override
    protected Presenter createPresenter() {
        return createLoginPresenter();
    }

    /**
     * createPresenter returns this; submit casts presenter back to LoginPresenter, so an override
     * must return that type.
     */
    protected LoginPresenter createLoginPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initBeforeLayout() {
        // Registration happens before setContentView, so subscriber methods can be called from
        // here until the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.login_activity_phone);
    }

    @Override
    protected void initData() {
        ((TitleBar) titleView).setTitle("");
        phoneSize = this.getResources().getInteger(R.integer.phone_size);
        verificationSize = this.getResources().getInteger(R.integer.verification_size);
        loadingDialog = new LoadingDialog(this);
        loginView = (TextView) findViewById(R.id.tv_login_or_register);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_phone_login_root_layout);
        // Built in code and given an explicit id so the login button can be anchored below it.
        smsGetLayout = new SmsGetLayout(this, smsCallback);
        smsGetLayout.setId(R.id.sgl_get_sms);
        smsGetLayout.setSmsLayoutChange(smsLayoutChange);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lp.setMargins(0, (int) LoginPhoneActivity.this.getResources().getDimension(R.dimen.px_18), 0, 0);
        lp.addRule(RelativeLayout.BELOW, R.id.tv_unregister_tip);
        rootLayout.addView(smsGetLayout, lp);
        // Moves the login button under the inserted SMS layout instead of its XML position.
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) loginView.getLayoutParams();
        lp2.addRule(RelativeLayout.BELOW, smsGetLayout.getId());
        loginView.setLayoutParams(lp2);
        // The button starts disabled until checkInputs sees valid phone and code lengths.
        setLoginEnabled(false);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_login_or_register).setOnClickListener(this);
        findViewById(R.id.tv_psw_login).setOnClickListener(this);
        findViewById(R.id.iv_wx).setOnClickListener(this);
        findViewById(R.id.iv_qq).setOnClickListener(this);
        findViewById(R.id.iv_wb).setOnClickListener(this);
        findViewById(R.id.tv_login_user_agreement).setOnClickListener(this);
        findViewById(R.id.tv_login_private_agreement).setOnClickListener(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String text) {
        ToastUtil.show(this, text);
    }

    @Override
    public void onClick(View v) {
        // Returns early whenever ClickFilter.isFastClick reports a fast click, so a quick double
        // tap does not submit twice or open two screens.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_login_or_register:
                submit();
                break;
            case R.id.tv_psw_login:
                LoginPswActivity.start(this);
                break;
            case R.id.iv_wx:
                // Third-party login needs the agreement checkbox ticked and the matching client
                // reported available by LoginHelper; otherwise only a toast is shown.
                CheckBox check = (CheckBox) findViewById(R.id.cb_login_agree);
                if (!check.isChecked()) {
                    ToastUtil.show(this, R.string.login_agree_str);
                    return;
                }
                if (!LoginHelper.isWxAvailable(LoginPhoneActivity.this)) {
                    // 没安装Wx客户端
                    ToastUtil.show(this, R.string.login_un_install_wx);
                    return;
                }
                if (wxLoginController == null) {
                    // Receives the current compositeDisposable field value at creation time.
                    wxLoginController = new WXLoginController(this, null, compositeDisposable);
                }
                wxLoginController.login();
                break;
            case R.id.iv_qq:
                CheckBox check2 = (CheckBox) findViewById(R.id.cb_login_agree);
                if (!check2.isChecked()) {
                    ToastUtil.show(this, R.string.login_agree_str);
                    return;
                }
                if (!LoginHelper.isQqAvailable(LoginPhoneActivity.this)) {
                    // 没安装QQ客户端
                    ToastUtil.show(this, R.string.login_un_install_qq);
                    return;
                }
                if (qqLoginController == null) {
                    qqLoginController = new QQLoginController(this, compositeDisposable);
                }
                qqLoginController.login();
                break;
            case R.id.iv_wb:
                // Shows a fixed text only; this icon starts no login.
                ToastUtil.show(this, "微博");
                break;
            case R.id.tv_login_user_agreement:
                // Both agreement links read their target from AppConfig2 properties by key.
                CommonUtils.openWebPage(this, AppConfig2.getInstance().getProperty("G12E_SERVICE"));
                break;
            case R.id.tv_login_private_agreement:
                PrivacyPolicyWebViewActivity.start(this, AppConfig2.getInstance().getProperty("PRIVACY_POLICY"));
                break;
        }
    }

    /**
     * Checks in order phone length, non-empty code, then the agreement checkbox, and toasts the
     * first failure. The checkbox is not part of checkInputs, so the button can be enabled while
     * it is unticked.
     */
    private void submit() {
        String mPhone = smsGetLayout.getPhoneEdtString();
        if (TextUtils.isEmpty(mPhone) || mPhone.length() < this.getResources().getInteger(R.integer.phone_size)) {
            ToastUtil.show(this, R.string.login_phone_error);
            return;
        }
        String smsCode = smsGetLayout.getVerEdtString();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.show(this, R.string.login_verfiaciton_empty);
            return;
        }
        CheckBox check = (CheckBox) findViewById(R.id.cb_login_agree);
        if (!check.isChecked()) {
            ToastUtil.show(this, R.string.login_agree_str);
            return;
        }
        ((LoginPresenter) presenter).loginByMobile(mPhone, smsCode);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginPhoneActivity.class));
    }

    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first; subscriptions, the controller registration and the
        // EventBus registration are released after super.onDestroy.
        hideLoading();
        super.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        if (wxLoginController != null) {
            wxLoginController.unregister2();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoadingMessage(String message) {
        if (loadingDialog != null) {
            loadingDialog.setMessage(message).setCanCancel(false).show();
        }
    }

    @Override
    public void goToMain() {
        // Finishing after starting MainActivity removes this login screen from the back stack.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * An empty argument disables the button at once; otherwise checkInputs decides from both
     * fields.
     */
    private void onInputChanged(String phone) {
        if (TextUtils.isEmpty(phone)) {
            setLoginEnabled(false);
        } else {
            checkInputs();
        }
    }

    private void setLoginEnabled(boolean enable) {
        loginView.setEnabled(enable);
        if (enable) {
            loginView.setBackgroundResource(R.drawable.main_color_corner_23_rectangle_shape);
        } else {
            loginView.setBackgroundResource(R.drawable.grey_corner_23_rectangle_shape);
        }
    }

    /**
     * Example: an 11-character phone with a code one character short of verificationSize leaves
     * the button disabled.
     */
    private void checkInputs() {
        String phone = smsGetLayout.getPhoneEdtString();
        String verification = smsGetLayout.getVerEdtString();
        if (!TextUtils.isEmpty(phone) && phone.length() >= phoneSize && !TextUtils.isEmpty(verification)
                && verification.length() >= verificationSize) {
            setLoginEnabled(true);
        } else {
            setLoginEnabled(false);
        }
    }

    /**
     * Any event on this tag finishes the screen; the int payload is not used.
     */
    @Subscriber(tag = "tag_third_party_login_success")
    private void closeActivity(int code) {
        finish();
    }

}
