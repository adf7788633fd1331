/*
 * Collects a phone number and an SMS code and submits them through BindPhonePresenter. It serves
 * third-party account binding, binding from the account screen, checking the old number and
 * setting a new one. Intent extras fill the presenter's loginType, thirdPartyUid and unionId and
 * the local fromSource, which together choose the submit call and where back leads. An
 * SmsGetLayout is added at runtime and reports edits so the next button is enabled only when both
 * fields are long enough. Phone-change success is posted on the event bus, which also closes this
 * screen.
 */
package com.obdera.g12emobile.login.view.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.framework.util.ToastUtil;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.BasePresenterActivity;
import com.obdera.g12emobile.app.ui.activity.MainActivity;
import com.obdera.g12emobile.app.user.UserSession;
import com.obdera.g12emobile.app.widget.LoadingDialog;
import com.obdera.g12emobile.app.widget.TitleBar;
import com.obdera.g12emobile.login.presenter.BindPhonePresenter;
import com.obdera.g12emobile.login.utils.LoginHelper;
import com.obdera.g12emobile.login.utils.SmsSender;
import com.obdera.g12emobile.login.view.account.BindView;
import com.obdera.g12emobile.login.view.widgets.SmsGetLayout;
import com.obdera.mvp.Presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LoginBindActivity extends BasePresenterActivity implements BindView {

    private SmsGetLayout smsGetLayout;
    private TextView nextButton;
    private RelativeLayout rootLayout;
    private TextView titleText;
    private TextView unregisterTipText;
    private LoadingDialog loadingDialog;
    /**
     * 页面来源：from_splash、from_safe、from_old_num、from_replace
     */
    private String fromSource;

    /**
     * Minimum lengths read from integer resources in initData; checkInputComplete requires the
     * phone and the code to reach them before the next button is enabled.
     */
    private int phoneSizeLimit;
    private int verificationSizeLimit;
    /**
     * Created on the first SMS subscription and disposed in onDestroy, so a pending send ends with
     * the screen.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    protected Presenter createPresenter() {
        return newBindPresenter();
    }


    /**
     * Factory a subclass can override to supply another BindPhonePresenter; every cast in this
     * class relies on the presenter being one.
     */
    protected BindPhonePresenter newBindPresenter() {
        return new BindPhonePresenter();
    }

    /**
     * Reads this screen's intent extras. It dereferences presenter, so createPresenter must
     * already have run when this is called.
     */
    @Override
    protected void initStatusBar() {
        super.initStatusBar();

        //第三方登陆类型
        ((BindPhonePresenter) presenter).loginType = getIntent().getStringExtra("thirdPartyType");
        //第三方登陆的uid
        ((BindPhonePresenter) presenter).thirdPartyUid = getIntent().getStringExtra("thirdPartyUid");
        //unionId
        ((BindPhonePresenter) presenter).unionId = getIntent().getStringExtra("unionID");

        // Null when no extra was passed; comparisons put the constant first or map null to an
        // empty string, so null reaches the default cases.
        fromSource = getIntent().getStringExtra("from");
    }

    @Override
    protected void initBeforeLayout() {
        // Registered here and unregistered in onDestroy so changePhoneSuccess receives
        // change-phone events while the screen exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.login_activity_bind);
    }

    @Override
    protected void initData() {
        ((TitleBar) titleView).setTitleText("");
        loadingDialog = new LoadingDialog(context);
        titleText = findViewById(R.id.tv_bind_title);
        unregisterTipText = findViewById(R.id.tv_unregister_tip);
        nextButton = findViewById(R.id.tv_register_or_login);
        rootLayout = findViewById(R.id.rl_bind_root_layout);
        phoneSizeLimit = getResources().getInteger(R.integer.phone_size);
        verificationSizeLimit = getResources().getInteger(R.integer.verification_size);
        // bindListener is a field initializer, so it is already set by the time the layout is
        // built here.
        smsGetLayout = new SmsGetLayout(this, bindListener);
        // The id must be set before the next button is anchored below it through getId().
        smsGetLayout.setId(R.id.sgl_get_sms);
        smsGetLayout.setSmsLayoutChange(smsLayoutListener);

        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        int topMargin = (int) getResources().getDimension(R.dimen.px_18);
        lparams.setMargins(0, topMargin, 0, 0);
        // Puts the SMS layout under the tip text; the next button is then moved under the SMS
        // layout, so the three stack vertically.
        lparams.addRule(RelativeLayout.BELOW, R.id.tv_unregister_tip);
        rootLayout.addView(smsGetLayout, lparams);

        RelativeLayout.LayoutParams nextParams = (RelativeLayout.LayoutParams) nextButton.getLayoutParams();
        nextParams.addRule(RelativeLayout.BELOW, smsGetLayout.getId());
        topMargin = (int) getResources().getDimension(R.dimen.px_92);
        nextParams.setMargins(0, topMargin, 0, 0);
        nextButton.setLayoutParams(nextParams);
        // The button starts disabled until both inputs pass checkInputComplete.
        setNextEnabled(false);

        updateTexts();
    }

    private void updateTexts() {
        String phone = UserSession.getInstance().getPhone();
        // Replace mode checks the old number, so the stored phone is prefilled and the tip shows
        // part of it; every other source shows the binding texts.
        if ("from_replace".equals(fromSource)) {
            //修改手机号
            titleText.setText(getResources().getString(R.string.auth_old_num_desc));
            // Shows the stored phone from index 7 onward; for example, an 11-character number
            // yields its last 4 characters.
            unregisterTipText.setText(String.format(getResources().getString(R.string.auth_old_num_tip), phone.substring(7)));
            nextButton.setText(getResources().getString(R.string.login_next));
            smsGetLayout.getMPhoneEdt().setText(phone);
        } else {
            titleText.setText(getResources().getString(R.string.please_bind_num));
            unregisterTipText.setText(getResources().getString(R.string.bind_tip));
            nextButton.setText(getResources().getString(R.string.login_complete));
        }

    }


    @Override
    protected void initListener() {
        nextButton.setOnClickListener(this::onNextClick);
        ((TitleBar) titleView).getLeftButton().setOnClickListener(this::onBackClick);
    }

    /**
     * Stops at the first failure with a toast: a phone shorter than the resource length first,
     * then an empty code, before any presenter call.
     */
    private void onNextClick(View view) {
        String phone = smsGetLayout.getPhoneEdtString();
        if (TextUtils.isEmpty(phone) || phone.length() < getResources().getInteger(R.integer.phone_size)) {
            ToastUtil.show(this, R.string.login_phone_error);
            return;
        }

        String verification = smsGetLayout.getVerEdtString();
        if (TextUtils.isEmpty(verification)) {
            ToastUtil.show(this, R.string.login_verfiaciton_empty);
            return;
        }

        // A non-empty unionId takes precedence over fromSource, so third-party binding goes
        // through loginWithThirdParty whatever the source.
        if (!TextUtils.isEmpty(((BindPhonePresenter) presenter).unionId)) {
            ((BindPhonePresenter) presenter).loginWithThirdParty(phone, verification);
            return;
        }

        // Null is mapped to an empty string because a switch on a null String throws
        // NullPointerException; the empty string then reaches the default bindMobile call.
        switch (fromSource == null ? "" : fromSource) {
            case "from_old_num":
                //发起修改手机号请求，并返回账号修改的结果
                ((BindPhonePresenter) presenter).changePhone(phone, verification);
                break;
            // goToOldNumBind opens a second instance of this screen with from_old_num, where
            // changePhone submits the new number.
            case "from_replace":
                //发起验证是否可以修改手机号，并返回结果
                ((BindPhonePresenter) presenter).checkAuth(phone, verification);
                break;
            default:
                ((BindPhonePresenter) presenter).bindMobile(phone, verification);
                break;
        }
    }

    /**
     * A third-party session is detected by a non-empty loginType or thirdPartyUid, and such a
     * session always finishes. Coming from the splash source, it also logs out and reopens the
     * login entry screen first. Only a case with no third-party data and an unlisted or missing
     * source goes to MainActivity.
     */
    private void onBackClick(View view) {
        String loginType = ((BindPhonePresenter) presenter).loginType;
        String thirdPartyUid = ((BindPhonePresenter) presenter).thirdPartyUid;

        if (!TextUtils.isEmpty(loginType) || !TextUtils.isEmpty(thirdPartyUid)) {
            if ("from_splash".equals(fromSource)) {
                LoginHelper.logout();
                goToLoginMain();
            }
            finish();
            return;
        }

        if ("from_safe".equals(fromSource)) {
            finish();
            return;
        }

        if ("from_old_num".equals(fromSource)) {
            finish();
            return;
        }

        if ("from_replace".equals(fromSource)) {
            finish();
            return;
        }

        goToMain();
    }

    @Override
    public void showLoading() {

    }

    /**
     * Does nothing if the dialog was never created.
     */
    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    /**
     * Both field watchers lead to onInputChanged. The string passed in is only the field that
     * changed, so the other field is checked in checkInputComplete.
     */
    private SmsGetLayout.SmsInputListener smsLayoutListener = new SmsGetLayout.SmsInputListener() {
        @Override
        public void onPhoneChanged(String s) {
            onInputChanged(s);
        }

        @Override
        public void onVerCodeChanged(String s) {
            onInputChanged(s);
        }
    };

    private void onInputChanged(String s) {
        // An emptied field disables the button at once without reading the other field.
        if (TextUtils.isEmpty(s)) {
            setNextEnabled(false);
        } else {
            checkInputComplete();
        }
    }

    private void setNextEnabled(boolean enable) {
        nextButton.setEnabled(enable);
        // The background changes with the enabled state: main color when enabled, grey when
        // disabled.
        nextButton.setBackgroundResource(enable ? R.drawable.main_color_corner_23_rectangle_shape : R.drawable.grey_corner_23_rectangle_shape);
    }

    private void checkInputComplete() {
        String phone = smsGetLayout.getPhoneEdtString();
        String verification = smsGetLayout.getVerEdtString();
        // Both checks are minimums. If the phone limit resource were 11, a 10-character phone
        // would keep the button disabled, while 11 or more characters would enable it, given a
        // code at its limit.
        if (TextUtils.isEmpty(phone) || phone.length() < phoneSizeLimit
                || TextUtils.isEmpty(verification) || verification.length() < verificationSizeLimit) {
            setNextEnabled(false);
        } else {
            setNextEnabled(true);
        }
    }

    /**
     * Callbacks from the SMS sender: a loading dialog while sending, tracking of the subscription,
     * and afterwards either the countdown or an error toast.
     */
    private SmsSender.SmsCallback bindListener = new SmsSender.SmsCallback() {
        @Override
        public void onSendStart() {
            showLoadingMessage(getResources().getString(R.string.loading_ch));
        }

        @Override
        public void onSubscribed(Disposable disposable) {
            // Tracked so onDestroy can dispose of a send still in flight.
            addDisposable(disposable);
        }

        @Override
        public void onSendSuccess(String smsId) {
            hideLoading();
            // Guards against a success callback arriving while smsGetLayout is still null.
            if (smsGetLayout != null) {
                smsGetLayout.startCountdown();
            }
        }

        @Override
        public void onSendError(String errorMsg) {
            hideLoading();
            // The toast uses AppConfig2's context instead of this activity.
            ToastUtil.show(AppConfig2.getContext(), errorMsg);
        }
    };

    /**
     * Creates the container lazily on the first call.
     */
    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the base teardown, because an activity destroyed while a
        // dialog is showing leaks that dialog's window.
        hideLoading();
        super.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        // Paired with the register call in initBeforeLayout.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The only path that shows the dialog in this class, since showLoading is empty; it does
     * nothing before initData creates the dialog.
     */
    @Override
    public void showLoadingMessage(String message) {
        if (loadingDialog != null) {
            loadingDialog.setLoadingText(message);
            loadingDialog.show();
        }
    }

    /**
     * Finishes this screen after starting MainActivity, so back does not return to binding.
     */
    @Override
    public void goToMain() {
        Intent toIntent = new Intent(this, MainActivity.class);
        startActivity(toIntent);
        finish();
    }

    @Override
    public void notifyThirdPartyLoginSuccess() {
        // Posts the int 1 under this tag; subscribers on that tag with an int parameter receive
        // it.
        EventBus.getDefault().post(1, "tag_third_party_login_success");
    }

    @Override
    public void goToOldNumBind() {
        // This screen is not finished, so it stays beneath the new one until the change-phone
        // event closes both.
        Intent toIntent = new Intent(this, LoginBindActivity.class);
        toIntent.putExtra("from", "from_old_num");
        startActivity(toIntent);
    }

    @Override
    public void notifyChangePhoneSuccess() {
        // Every registered subscriber on this tag receives it. That includes this activity and any
        // other LoginBindActivity instance, which finish, and the account screen, which refreshes
        // the masked phone.
        EventBus.getDefault().post(1, "tag_change_phone_success");
    }

    //从旧手机号切换到新手机号的通知
    @Subscriber(tag = "tag_change_phone_success")
    public void changePhoneSuccess(int i) {
        //修改成功
        finish();
    }

    /**
     * Starts the login entry screen; onBackClick finishes this one right afterwards.
     */
    private void goToLoginMain() {
        Intent toIntent = new Intent(this, LoginMainActivity.class);
        startActivity(toIntent);
    }
}
