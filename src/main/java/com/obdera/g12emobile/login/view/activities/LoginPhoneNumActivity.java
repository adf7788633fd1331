/*
 * Shows the signed-in user's phone number partly masked and lets the user replace it by opening
 * LoginBindActivity with a 'from_replace' extra. It stays registered with EventBus from initFields
 * until onDestroy, and finishes itself when a 'tag_change_phone_success' event arrives.
 */
package com.obdera.g12emobile.login.view.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obdera.baseui.activity.views.TitleBarView;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.BaseModelActivity;
import com.obdera.g12emobile.app.user.UserSession;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LoginPhoneNumActivity extends BaseModelActivity {

    private TextView phoneNumView, replaceNumView;

    @Override
    protected void initFields() {
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_login_phone_num);
    }

    @Override
    public TitleBarView createTitleBar() {
        return null;
    }

    @Override
    protected void initViews() {
        phoneNumView = (TextView) findViewById(R.id.tv_phone_num);
        replaceNumView = (TextView) findViewById(R.id.tv_replace_num);
        String phone = UserSession.getInstance().getPhone();
        if (!TextUtils.isEmpty(phone)) {
            // Keeps the first three characters and everything from index 7 on, masking four:
            // 13812345678 becomes 138xxxx5678. A value shorter than seven characters would throw.
            phoneNumView.setText(phone.substring(0, 3) + "xxxx" + phone.substring(7));
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initDefaults() {
    }

    @Override
    protected void initListeners() {
        replaceNumView.setOnClickListener(v -> onReplaceClick(v));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackClick(v));
    }

    private void onReplaceClick(View view){
        Intent intent = new Intent(this, LoginBindActivity.class);
        intent.putExtra("from", "from_replace");
        startActivity(intent);
    }

    private void onBackClick(View view){
        finish();
    }

    @Subscriber(tag = "tag_change_phone_success")
    public void changePhoneSuccess(int code) {
        finish();
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
