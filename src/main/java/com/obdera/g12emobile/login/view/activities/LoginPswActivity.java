/*
 * Password login screen for a user name or email. Two text fields feed watchers that keep the
 * login button enabled only while both trimmed values are non-empty. Once the agreement box is
 * checked, the button hands the trimmed pair to the presenter. The presenter answers through the
 * ThirdPartyLoginView callbacks below, which show an error dialog, toggle the wrong-password tip,
 * or open the binding or main screen.
 */
package com.obdera.g12emobile.login.view.activities;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.framework.util.ToastUtil;
import com.obdera.framework.util.ClickFilter;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.common.CommonUtils;
import com.obdera.g12emobile.app.ui.activity.BasePresenterActivity;
import com.obdera.g12emobile.app.ui.activity.MainActivity;
import com.obdera.g12emobile.app.ui.activity.PrivacyPolicyWebViewActivity;
import com.obdera.g12emobile.app.widget.LoadingDialog;
import com.obdera.g12emobile.app.widget.TitleBar;
import com.obdera.g12emobile.login.presenter.LoginPresenter2;
import com.obdera.g12emobile.login.view.account.ThirdPartyLoginView;
import com.obdera.mvp.Presenter;

/**
 * <pre>
 *  desc : 使用 用户名、邮箱 登录的输入密码
 * </pre>
 */
public class LoginPswActivity extends BasePresenterActivity implements View.OnClickListener, ThirdPartyLoginView {

    private EditText pswEdit;
    private EditText userNameEdit;
    private TextView wrongPswTipView;
    private TextView forgetPswView;
    private ImageView userNameClearIcon;
    private ImageView pswClearIcon;
    private TextView loginButton;
    private LoadingDialog loadingDialog;

    /**
     * Subclasses can override this to supply another presenter; onClick casts the presenter field
     * to LoginPresenter2, so whatever is returned must be that type or a subclass.
     */
    protected LoginPresenter2 createLoginPresenter() {
        return new LoginPresenter2();
    }

    @Override
    protected Presenter createPresenter() {
        return createLoginPresenter();
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void showLoading() {
    }

    /**
     * Only dismisses the dialog shown by showLoginError; the null check covers calls made before
     * initData creates it.
     */
    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void initBeforeLayout() {
        setContentView(R.layout.login_account_psw);
    }

    @Override
    protected void initData() {
        ((TitleBar)titleView).setTitle("");
        wrongPswTipView = (TextView) findViewById(R.id.tv_wrong_psw_tip);
        forgetPswView = (TextView) findViewById(R.id.tv_forget_psw);
        loginButton = (TextView) findViewById(R.id.tv_login);
        userNameClearIcon = (ImageView) findViewById(R.id.iv_login_usdel);
        pswClearIcon = (ImageView) findViewById(R.id.iv_login_pswdel);
        userNameEdit = (EditText) findViewById(R.id.et_login_username);
        pswEdit = (EditText) findViewById(R.id.et_login_psw);
        loadingDialog = new LoadingDialog(this);

        // The button starts disabled and grey because both fields start empty; this must follow
        // the lookup of loginButton above.
        setLoginEnabled2(false);
    }

    @Override
    protected void initListener() {
        // Relies on the views found in initData; if they were not set yet, the first setter would
        // throw a NullPointerException.
        forgetPswView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        userNameClearIcon.setOnClickListener(this);
        pswClearIcon.setOnClickListener(this);
        userNameEdit.setOnFocusChangeListener(focusListener);
        pswEdit.setOnFocusChangeListener(focusListener);
        userNameEdit.addTextChangedListener(userNameWatcher);
        pswEdit.addTextChangedListener(pswWatcher);

        findViewById(R.id.tv_login_user_agreement).setOnClickListener(this);
        findViewById(R.id.tv_login_private_agreement).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Debounces every view handled here, the clear icons included, so a too-fast second tap
        // does nothing.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_login_usdel:
                userNameEdit.setText("");
                break;
            case R.id.iv_login_pswdel:
                pswEdit.setText("");
                break;
            case R.id.tv_forget_psw:
                LoginModifyPswActivity.start(this);
                break;
            case R.id.tv_login:
                // The agreement box is looked up on each tap. An unchecked box stops the login
                // with a toast and leaves the fields untouched. Both fields are trimmed before
                // being sent, matching the trimmed check that enables the button.
                CheckBox agreeBox = (CheckBox) findViewById(R.id.cb_login_agree);

                if (!agreeBox.isChecked()) {
                    ToastUtil.showToast(this, R.string.login_agree_str);
                    return;
                }

                ((LoginPresenter2) presenter).login(userNameEdit.getText().toString().trim(), pswEdit
                    .getText().toString().trim(), LoginPswActivity.this);
                break;
            case R.id.tv_login_user_agreement:
                //用户协议
                CommonUtils.openWebPage(this, AppConfig2.getInstance().getProperty("G12E_SERVICE"));
                break;
            case R.id.tv_login_private_agreement:
                //隐私政策
                PrivacyPolicyWebViewActivity.start(this, AppConfig2.getInstance().getProperty("PRIVACY_POLICY"));
                break;

            default:
                break;
        }

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginPswActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reuses the loading dialog as an error box: the presenter's message becomes its text and it
     * is set non-cancelable, leaving hideLoading to dismiss it.
     */
    @Override
    public void showLoginError(String msg) {
        if (loadingDialog != null) {
            loadingDialog.setMessage(msg).cancelable(false).show();
        }
    }

    @Override
    public void finishLogin() {
        // Opens the main screen without finishing this one, unlike onLoginSuccess.
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Toggles only the wrong-password tip, where true shows it and false hides it; the login
     * button itself is handled by setLoginEnabled2.
     */
    @Override
    public void setLoginEnabled(boolean enabled) {
        if (enabled) {
            wrongPswTipView.setVisibility(View.VISIBLE);
        } else {
            wrongPswTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoginSuccess() {
        // Passes a "from" extra of "from_splash" to the binding screen, then finishes this
        // activity so it leaves the back stack.
        startActivity(new Intent(this, LoginBindActivity.class).putExtra("from", "from_splash"));
        finish();
    }

    /**
     * Shortcut for the watchers: if the field that just changed is empty, the button is disabled
     * at once; otherwise both fields are re-checked, since the other one may still be empty.
     */
    private void updateLoginState(String str) {
        if (TextUtils.isEmpty(str)) {
            setLoginEnabled2(false);
        } else {
            checkLoginEnabled();
        }
    }

    private void setLoginEnabled2(boolean enabled) {
        loginButton.setEnabled(enabled);
        if (enabled) {
            loginButton.setBackgroundResource(R.drawable.main_color_corner_23_rectangle_shape);
        } else {
            loginButton.setBackgroundResource(R.drawable.grey_corner_23_rectangle_shape);
        }
    }

    private void checkLoginEnabled() {
        // pwd holds the trimmed user name. Trimming makes a field of only spaces count as empty:
        // typing two spaces into the user name passes updateLoginState's untrimmed check, reaches
        // here, trims to "" and keeps the button disabled.
        String pwd = userNameEdit.getText().toString().trim();
        String psw = pswEdit.getText().toString().trim();
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(psw)) {
            setLoginEnabled2(false);
        } else {
            setLoginEnabled2(true);
        }
    }

    /**
     * 焦点监听器 用于监听 用户名和密码 的焦点切换
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Any other view is treated as the password field; only the two edit texts are
            // registered with this listener.
            if (v.getId() == R.id.et_login_username) {
                //用户名焦点改变时调用
                if (!hasFocus) {
                    userNameClearIcon.setVisibility(View.GONE);
                } else {
                    // Gaining focus on either field hides the wrong-password tip, so it clears as
                    // soon as the user returns to correct input. The clear icon shows only if the
                    // field already has text, and losing focus always hides it.
                    setLoginEnabled(false);
                    if (TextUtils.isEmpty(userNameEdit.getText().toString())) {
                        userNameClearIcon.setVisibility(View.GONE);
                    } else {
                        userNameClearIcon.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                //密码焦点改变时调用
                if (!hasFocus) {
                    pswClearIcon.setVisibility(View.GONE);
                } else {
                    setLoginEnabled(false);
                    if (TextUtils.isEmpty(pswEdit.getText().toString())) {
                        pswClearIcon.setVisibility(View.GONE);
                    } else {
                        pswClearIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    TextWatcher userNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The icon follows the raw, untrimmed text, so a field holding only spaces still shows
            // it.
            if (TextUtils.isEmpty(s.toString())) {
                userNameClearIcon.setVisibility(View.GONE);
            } else {
                userNameClearIcon.setVisibility(View.VISIBLE);
            }
            updateLoginState(s.toString());
        }
    };

    /**
     * Mirrors the user name watcher for the password field and its clear icon.
     */
    TextWatcher pswWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                pswClearIcon.setVisibility(View.GONE);
            } else {
                pswClearIcon.setVisibility(View.VISIBLE);
            }
            updateLoginState(s.toString());
        }
    };

}
