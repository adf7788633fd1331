/*
 * Compound view for entering a phone number and an SMS code and requesting the code. The send
 * button checks that no countdown is running, that the network is up and that the number is long
 * enough, then passes the number to SmsSender. Once startCountdown is called, a Handler runs a
 * one-second countdown on the button. The field watchers forward every change to an optional
 * SmsInputListener. When the phone field is hidden, the number stored by an earlier send attempt
 * is used.
 */
package com.obdera.g12emobile.login.view.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.framework.log.Logger;
import com.pritaren.commonlib.utils.NetworkUtils;
import com.obdera.framework.util.SafeHandler;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.login.utils.SmsSender;

/**
 * <pre>
 *     desc  :  获取短信验证码布局
 * </pre>
 */
public class SmsGetLayout extends RelativeLayout {

    protected String TAG = "VerificationSmsLayout";
    private Context context;
    /**
     * 驱动倒计时的 Handler
     */
    private SafeHandler countdownTimer;
    /**
     * 倒计时消息的 what
     */
    protected final int tickType = 1;
    /**
     * 倒计时间隔
     */
    protected final int tickIntervalMs = 1000;
    /**
     * 倒计时总时间 60s
     */
    protected final int countdownTotal = 60;
    /**
     * 当前倒计时的秒 用于展示
     */
    private int countdownSeconds;
    private TextView sendCodeButton;
    private ImageView phoneClearIcon;
    private TextView phoneHintView;
    private EditText phoneEdit;
    private EditText verCodeEdit;
    private View phoneLineView;
    private SmsSender smsSender;
    /**
     * Minimum accepted phone number length, read from the phone_size integer resource in
     * initHelpers.
     */
    private int phoneLength;
    /**
     * Assigned only in onSendCodeClick while the phone field is visible, and reused as-is when the
     * field is hidden.
     */
    private String phoneNumber;

    /**
     * 输入事件的回调
     */
    private SmsInputListener smsInputListener;

    /**
     * The callback must come in here because initHelpers builds SmsSender with it; the smsCallback
     * field declared near the end has no initializer, so it keeps the value assigned in init.
     */
    public SmsGetLayout(Context context, SmsSender.SmsCallback smsCallback) {
        super(context);
        init(context, smsCallback);
    }

    private void init(Context context, SmsSender.SmsCallback smsCallback) {
        this.context = context;
        this.smsCallback = smsCallback;
        // timerCallback, the watchers and the focus listener are field initializers, which Java
        // runs before this constructor body continues, so they are ready when the helpers and
        // views use them.
        initHelpers();
        initViews();
    }

    private void initHelpers() {
        countdownTimer = new SafeHandler(timerCallback);
        phoneLength = context.getResources().getInteger(R.integer.phone_size);
        smsSender = new SmsSender(context, smsCallback);
    }

    private void initViews() {
        // Inflates straight into this layout (attach true), so the findViewById calls below search
        // the inflated children.
        LayoutInflater.from(context).inflate(R.layout.verfication_sms_layout, this, true);
        phoneEdit = (EditText) findViewById(R.id.edt_phone);
        verCodeEdit = (EditText) findViewById(R.id.edt_verfication);
        sendCodeButton = (TextView) findViewById(R.id.tv_verfiacation);
        phoneHintView = (TextView) findViewById(R.id.tv_phone);
        phoneClearIcon = (ImageView) findViewById(R.id.iv_phone_del);
        phoneLineView = findViewById(R.id.view_edt_line);
        phoneEdit.addTextChangedListener(phoneWatcher);
        verCodeEdit.addTextChangedListener(verCodeWatcher);
        phoneEdit.setOnFocusChangeListener(phoneFocusListener);
        phoneClearIcon.setOnClickListener(view -> onClearPhone(view));
        sendCodeButton.setOnClickListener(view -> onSendCodeClick(view));
    }

    /**
     * 每秒调用一次,更新倒计时
     */
    Handler.Callback timerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each tick lowers the counter and lets updateCountdownText decide whether to post the
            // next one. Starting from 60, sixty ticks one second apart bring it to 0, where the
            // button shows the send-again text and no further tick is posted.
            countdownSeconds--;
            updateCountdownText(countdownSeconds);
            return true;
        }
    };


    /**
     * =================================================================================================================
     * =================================================== 下面为点击事件 ===========================================
     * =================================================================================================================
     **/

    private void onClearPhone(View view) {
        phoneEdit.setText("");
    }

    private void onSendCodeClick(View view) {
        // Checks run in the order countdown, network, number, and the first one to fail returns; a
        // counter above 0 blocks a new request.
        if (!isCountdownFinished()) {
            Logger.e(TAG, "倒计时未结束,不可以点击");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(context.getString(R.string.no_net_info));
            return;
        }
        //如果手机号输入EditText可以显示, 就获取输入框里获取
        if (phoneEdit.getVisibility() == View.VISIBLE) {
            phoneNumber = phoneEdit.getText().toString();
        }
        // Length counts characters: with phone_size N, anything shorter than N is refused and
        // longer input passes. A null number, when the field is hidden and no earlier attempt
        // stored one, is also refused.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < phoneLength) {
            showToast(context.getString(R.string.login_phone_error));
            return;
        }
        // Sending does not start the countdown; startCountdown is a separate public call.
        smsSender.sendSms(phoneNumber);
    }


    /**
     * =================================================================================================================
     * ================================================ 下面是界面展示相关 ===========================================
     * =================================================================================================================
     **/

    /***
     * 设置输入的回调
     * @param smsInputListener 手机号-验证码的输入回调
     */
    public void setSmsLayoutChange(SmsInputListener smsInputListener) {
        this.smsInputListener = smsInputListener;
    }

    /**
     * 设置倒计时短信的类型
     *
     * @param type
     */
    public void setSmsType(int type) {
        smsSender.setCountdown(type);
    }

    public void startCountdown() {
        Logger.info(TAG, "验证码倒计时");
        // Resets to the full 60 seconds and paints that value; updateCountdownText then posts the
        // first tick one second later.
        countdownSeconds = countdownTotal;
        updateCountdownText(countdownSeconds);
    }

    /**
     * countdownSeconds starts at 0, so this is true until the first countdown begins and again
     * once the counter reaches 0.
     */
    private boolean isCountdownFinished() {
        return countdownSeconds <= 0;
    }

    /**
     * 更新倒计时文案
     *
     * @param seconds 还剩多少秒
     */
    private void updateCountdownText(int seconds) {
        if (isCountdownFinished()) {//已经结束倒计时了
            sendCodeButton.setText(R.string.safe_binding_send_sms_again);
            // Removing pending tick messages ends the loop, so the counter stops at 0.
            countdownTimer.removeMessages(tickType);
        } else {
            // Shows the remaining seconds through a formatted string resource, then schedules the
            // next tick after tickIntervalMs.
            sendCodeButton.setText(context.getString(R.string.login_verification_again_time, seconds + ""));
            countdownTimer.sendEmptyMessageDelayed(tickType, tickIntervalMs);
        }
    }

    /**
     * 获取手机号的字符串
     * 因为手机号输入框有可能不展示
     */
    public String getPhoneEdtString() {
        // Uses the same source as onSendCodeClick, so callers read the number that was actually
        // sent.
        if (phoneEdit.getVisibility() == View.VISIBLE) {
            return phoneEdit.getText().toString();
        } else {
            return phoneNumber;
        }
    }

    public String getVerEdtString() {
        return verCodeEdit.getText().toString();
    }

    /**
     * =================================================================================================================
     * ================================================== 下面是监听 ================================================
     * =================================================================================================================
     **/

    /**
     * 焦点监听器 用于监听 手机号输入框 的焦点切换
     */
    private View.OnFocusChangeListener phoneFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The clear icon shows only while the field is focused and non-empty; phoneWatcher
            // updates it while typing.
            if (!hasFocus) {
                phoneClearIcon.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    phoneClearIcon.setVisibility(View.GONE);
                } else {
                    phoneClearIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    TextWatcher phoneWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String phone = s.toString();
            if (TextUtils.isEmpty(phone)) {
                phoneClearIcon.setVisibility(View.GONE);
            } else {
                phoneClearIcon.setVisibility(View.VISIBLE);
            }

            // The listener is optional; changes made before setSmsLayoutChange is called are not
            // reported.
            if (smsInputListener != null) {
                smsInputListener.onPhoneChanged(phone);
            }
        }
    };

    /**
     * 当验证码改变时触发
     */
    TextWatcher verCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String verCode = s.toString();
            if (smsInputListener != null) {
                smsInputListener.onVerCodeChanged(verCode);
            }

        }
    };


    /**
     * 显示提示
     */
    public void showToast(String msg){
        // Each call builds a new LoginToast shown near the top of the screen rather than reusing
        // one.
        new LoginToast(context,msg).show();
    }

    public EditText getMPhoneEdt() {
        return phoneEdit;
    }

    /**
     * 短信回调
     */
    private SmsSender.SmsCallback smsCallback;

    /**
     * 输入回调
     */
    public interface SmsInputListener {
        /**
         * phone 字段改变
         *
         * @param phone 手机号
         */
        void onPhoneChanged(String phone);

        /**
         * 当输入框里验证码改变
         *
         * @param verCode 验证码
         */
        void onVerCodeChanged(String verCode);
    }
}
