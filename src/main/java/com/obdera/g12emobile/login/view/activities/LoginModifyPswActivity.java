/*
 * Drives a password-reset screen with three inputs: an SmsGetLayout built in code holds the phone
 * and SMS code fields, an EditText holds the new password, and a completion button sends all three
 * to a ResetPasswordPresenter. Every edit in any of the three fields goes through onInputChanged.
 * That method runs checkInputs, which enables the button only when each field reaches its minimum
 * length from integer resources, and it asks the presenter to check the phone's binding when the
 * phone field holds 11 characters. SMS sending reports back through smsCallback, which drives the
 * shared loading dialog, starts the layout's countdown on success, and registers its Disposable so
 * onDestroy can cancel it.
 */
package com.obdera.g12emobile.login.view.activities;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.framework.util.ToastUtil;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.BasePresenterActivity;
import com.obdera.g12emobile.app.widget.LoadingDialog;
import com.obdera.g12emobile.app.widget.TitleBar;
import com.obdera.g12emobile.login.presenter.ResetPasswordPresenter;
import com.obdera.g12emobile.login.utils.SmsSender;
import com.obdera.g12emobile.login.view.account.SmsCodeView;
import com.obdera.g12emobile.login.view.widgets.SmsGetLayout;
import com.obdera.mvp.Presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 修改密码
 */
public class LoginModifyPswActivity extends BasePresenterActivity implements View.OnClickListener, SmsCodeView {

    private RelativeLayout rootLayout;
    private RelativeLayout pswLayout;
    private EditText pswEdit;
    private ImageView pswDelete;
    private TextView completeView;
    private LoadingDialog loadingDialog;
    private SmsGetLayout smsGetLayout;
    private CompositeDisposable compositeDisposable;
    /**
     * Minimum lengths read from integer resources in initData; checkInputs compares each field's
     * length against them.
     */
    private int phoneSize;
    private int verificationSize;
    private int pswSize;

    /**
     * Handed to SmsGetLayout in initData; the send's Disposable is kept in compositeDisposable so
     * a send still pending when the screen is destroyed is cancelled.
     */
    private SmsSender.SmsCallback smsCallback = new SmsSender.SmsCallback() {

        @Override
        public void onSubscribed(Disposable disposable) {
            LoginModifyPswActivity.this.addDisposable(disposable);
        }

        @Override
        public void onSendStart() {
            LoginModifyPswActivity.this.showLoadingMessage(LoginModifyPswActivity.this.getResources().getString(R.string.loading_ch));
        }

        @Override
        public void onSendSuccess(String msg) {
            // The dialog is dismissed on both outcomes, but the countdown only starts after a
            // successful send; on error the message is shown as a toast instead.
            LoginModifyPswActivity.this.hideLoading();
            if (smsGetLayout != null) {
                smsGetLayout.startCountdown();
            }
        }

        @Override
        public void onSendError(String msg) {
            LoginModifyPswActivity.this.hideLoading();
            ToastUtil.show(AppConfig2.getContext(), msg);
        }
    };

    /**
     * Both callbacks pass the changed field's own text. onInputChanged uses it only for its empty
     * check and for the 11-character phone match, while checkInputs re-reads every field itself.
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

    /**
     * The clear icon is visible only while the password field has focus and holds text; losing
     * focus always hides it.
     */
    private View.OnFocusChangeListener pswFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                pswDelete.setVisibility(View.GONE);
            } else {
                String psw = pswEdit.getText().toString();
                if (TextUtils.isEmpty(psw)) {
                    pswDelete.setVisibility(View.GONE);
                } else {
                    pswDelete.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    TextWatcher pswWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Keeps the clear icon in step with the content, then re-evaluates the button; an empty
        // password reaches onInputChanged as an empty argument and disables the button directly.
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                pswDelete.setVisibility(View.GONE);
            } else {
                pswDelete.setVisibility(View.VISIBLE);
            }
            onInputChanged(s.toString());
        }
    };

    @Override
    protected Presenter createPresenter() {
        return createResetPasswordPresenter();
    }

    /**
     * An empty argument disables the button without looking at the other fields. The presenter
     * check needs both an 11-character argument and a match with the current phone field, so an
     * 11-character code or password triggers it only if it equals the phone. For example, typing
     * the last digit of 13800000000 into the phone field calls checkPhoneBound with that number.
     */
    private void onInputChanged(String phone) {
        if (TextUtils.isEmpty(phone)) {
            setCompleteEnabled(false);
        } else {
            checkInputs();
        }
        // 输入满11位时交给presenter处理
        if (phone.length() == 11 && phone.equals(smsGetLayout.getPhoneEdtString())) {
            ((ResetPasswordPresenter) presenter).checkPhoneBound(phone);
        }
    }

    /**
     * Enabled state and background drawable are always set together, so the button's look matches
     * whether it accepts clicks.
     */
    private void setCompleteEnabled(boolean enable) {
        completeView.setEnabled(enable);
        if (enable) {
            completeView.setBackgroundResource(R.drawable.main_color_corner_23_rectangle_shape);
        } else {
            completeView.setBackgroundResource(R.drawable.grey_corner_23_rectangle_shape);
        }
    }

    /**
     * The password is trimmed before its length is measured, so surrounding spaces do not count
     * toward pswSize. All six conditions must hold; for example, a valid phone and code with a
     * password one character short of pswSize leaves the button disabled.
     */
    private void checkInputs() {
        String phone = smsGetLayout.getPhoneEdtString();
        String verification = smsGetLayout.getVerEdtString();
        String pswStr = pswEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(phone) && phone.length() >= phoneSize && !TextUtils.isEmpty(verification)
                && verification.length() >= verificationSize && !TextUtils.isEmpty(pswStr) && pswStr.length() >= pswSize) {
            setCompleteEnabled(true);
        } else {
            setCompleteEnabled(false);
        }
    }

    /**
     * createPresenter returns this; submit and onInputChanged cast presenter back to
     * ResetPasswordPresenter, so an override must return that type.
     */
    protected ResetPasswordPresenter createResetPasswordPresenter() {
        return new ResetPasswordPresenter();
    }

    @Override
    protected void initBeforeLayout() {
        setContentView(R.layout.login_activity_modify_psw);
    }

    @Override
    protected void initData() {
        ((TitleBar) titleView).setTitle("");
        phoneSize = this.getResources().getInteger(R.integer.phone_size);
        verificationSize = this.getResources().getInteger(R.integer.verification_size);
        pswSize = this.getResources().getInteger(R.integer.psw_size);
        loadingDialog = new LoadingDialog(this);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_modify_psw_root_layout);
        pswLayout = (RelativeLayout) findViewById(R.id.rl_psw_layout);
        pswEdit = (EditText) findViewById(R.id.et_login_psw);
        pswDelete = (ImageView) findViewById(R.id.iv_login_pswdel);
        completeView = (TextView) findViewById(R.id.tv_complete);
        // The SMS layout is created in code, not in the layout XML, so it needs the explicit id
        // set next for the BELOW rule applied to the password row.
        smsGetLayout = new SmsGetLayout(this, smsCallback);
        smsGetLayout.setId(R.id.sgl_get_sms);
        smsGetLayout.setSmsLayoutChange(smsLayoutChange);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lp.setMargins(0, (int) LoginModifyPswActivity.this.getResources().getDimension(R.dimen.px_53), 0, 0);
        lp.addRule(RelativeLayout.BELOW, R.id.tv_modify_psw);
        rootLayout.addView(smsGetLayout, lp);
        // Re-anchors the password row below the inserted SMS layout; without this rule the row
        // would not follow the added view.
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) pswLayout.getLayoutParams();
        lp2.addRule(RelativeLayout.BELOW, smsGetLayout.getId());
        pswLayout.setLayoutParams(lp2);
        // 获取到焦点，显示
        smsGetLayout.getMPhoneEdt().requestFocus();
        // The button starts disabled until checkInputs sees valid input.
        setCompleteEnabled(false);

    }

    @Override
    protected void initListener() {
        pswDelete.setOnClickListener(this);
        completeView.setOnClickListener(this);
        pswEdit.addTextChangedListener(pswWatcher);
        pswEdit.setOnFocusChangeListener(pswFocusChangeListener);
    }

    /**
     * Left empty; the dialog is shown through showLoadingMessage instead.
     */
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

    /**
     * The composite is created on first use and stays null if nothing ever subscribed, which is
     * why onDestroy checks it.
     */
    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, then every collected subscription is
        // disposed.
        hideLoading();
        super.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_login_pswdel:
                // Clearing the text fires pswWatcher, which hides the icon and, through
                // onInputChanged with an empty string, disables the button.
                pswEdit.setText("");
                break;
            case R.id.tv_complete:
                submit();
                break;
        }
    }

    /**
     * Re-checks phone length and a non-empty code before sending. The password is sent trimmed and
     * is not re-checked here, since the button is gated by checkInputs.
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
        String psw = pswEdit.getText().toString().trim();
        ((ResetPasswordPresenter) presenter).resetPassword(mPhone, smsCode, psw);
    }

    @Override
    public void showLoadingMessage(String msg) {
        if (loadingDialog != null) {
            // Made non-cancellable so it stays up until hideLoading dismisses it.
            loadingDialog.setMessage(msg).setCanCancel(false).show();
        }
    }

    @Override
    public void goToNextStep() {
        // Opens the main login screen; this activity is not finished here.
        LoginMainActivity.start(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginModifyPswActivity.class));
    }

}
