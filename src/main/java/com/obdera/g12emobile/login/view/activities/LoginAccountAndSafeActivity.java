/*
 * Shows the user's masked phone number and sends each tap to one of four places: phone binding or
 * changing, password change, account cancellation, or back. It registers on the event bus in
 * initFields and unregisters in onDestroy. While registered it refreshes the number when a phone
 * change is posted and closes when an account deletion is posted.
 */
package com.obdera.g12emobile.login.view.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obdera.baseui.activity.views.TitleBarView;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.common.PhoneMaskUtils;
import com.obdera.g12emobile.app.ui.activity.BaseModelActivity;
import com.obdera.g12emobile.app.user.UserSession;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 账号与安全
 */

public class LoginAccountAndSafeActivity extends BaseModelActivity implements View.OnClickListener {

    private TextView phoneNumText;

    @Override
    protected void initFields() {
        // Registration happens before the layout is set, so both subscriber methods get events
        // from the start; the unregister call in onDestroy is its pair.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_account_and_safe);
    }

    @Override
    protected void initViews() {
        phoneNumText = findViewById(R.id.tv_phone_num);
        refreshPhoneNum();
    }

    /**
     * When the session has no phone, the view keeps whatever it already shows instead of being
     * cleared.
     */
    private void refreshPhoneNum() {
        String phone = UserSession.getInstance().getPhone();
        if (!TextUtils.isEmpty(phone)) {
            phoneNumText.setText(PhoneMaskUtils.maskPhone(phone));
        }
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_phone_num_lyout).setOnClickListener(this);
        findViewById(R.id.rl_modify_psw_lyout).setOnClickListener(this);
        findViewById(R.id.rl_destory_accounta_lyout).setOnClickListener(this);
    }

    @Override
    protected void initDefaults() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public TitleBarView createTitleBar() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Each clickable row leads to one destination, and ids not listed fall to the default
        // branch and are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_phone_num_lyout:
                //修改手机号
                openPhoneSettings();
                break;
            case R.id.rl_modify_psw_lyout:
                //修改登录密码
                LoginModifyPswActivity.start(this);
                break;
            case R.id.rl_destory_accounta_lyout:
                //注销账号
                LoginAccountOutActivity.start(this);
                break;
            default:
                break;
        }
    }

    /**
     * With no stored phone, the bind screen opens with from_safe, and its back button then just
     * finishes. Otherwise the phone-number screen opens.
     */
    private void openPhoneSettings() {
        Intent toIntent;
        String phone = UserSession.getInstance().getPhone();
        if (TextUtils.isEmpty(phone)) {
            toIntent = new Intent(this, LoginBindActivity.class);
            toIntent.putExtra("from", "from_safe");
        } else {
            toIntent = new Intent(this, LoginPhoneNumActivity.class);
        }
        startActivity(toIntent);
    }

    //修改手机号成功的通知事件
    @Subscriber(tag = "tag_change_phone_success")
    public void changePhoneSuccess(int i) {
        //修改成功
        refreshPhoneNum();
    }

    //注销账号成功的通知事件
    @Subscriber(tag = "tag_delete_user_success")
    public void close(int i) {
        //注销成功
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
