/*
 * Shows links to the service agreement, the privacy policy and the privacy settings. The service
 * agreement opens as a web page from the "G12E_SERVICE" config property, the policy opens in
 * PrivacyPolicyWebViewActivity from "PRIVACY_POLICY", and the settings open in
 * PrivacySettingActivity. The lifecycle hooks other than initFields do nothing.
 */
package com.obdera.g12emobile.mine.myresandfav.view.activities;

import android.content.Intent;
import android.view.View;

import com.obdera.baseui.activity.views.TitleBarView;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.common.CommonUtils;
import com.obdera.g12emobile.app.ui.activity.BaseModelActivity;
import com.obdera.g12emobile.app.ui.activity.PrivacyPolicyWebViewActivity;
import com.obdera.g12emobile.mine.set.privacy.ui.PrivacySettingActivity;

/**
 * 服务协议与隐私页
 */
public class ServiceAndPrivateActivity extends BaseModelActivity {
    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initDefaults() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public TitleBarView createTitleBar() {
        return null;
    }

    @Override
    protected void initFields() {
        // The layout is set here; this is the only hook the activity fills.
        setContentView(R.layout.activity_service_and_private);

    }

    /**
     * The View argument is unused. Each handler here takes the tapped view, the usual
     * click-handler signature.
     */
    public void toService(View view) {
        //服务协议
        CommonUtils.openWebPage(this, AppConfig2.getInstance().getProperty("G12E_SERVICE"));
    }

    public void toSetting(View view) {
        startActivity(new Intent(this, PrivacySettingActivity.class));
    }

    public void toPrivate(View view) {
        PrivacyPolicyWebViewActivity.start(this, AppConfig2.getInstance().getProperty("PRIVACY_POLICY"));
    }

    public void exeFinish(View view) {
        finish();
    }
}
