/*
 * Shows the about-me screen by inflating activity_about_me and binding it through CommActivity
 * with a SettingViewModel. initViews and initData only defer to the base class, and getVariableId
 * hands the base a fixed binding variable id.
 */
package com.obdera.g12emobile.mine.aboutme;

import android.os.Bundle;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.CommActivity;
import com.obdera.g12emobile.databinding.ActivityAboutMeBinding;
import com.obdera.g12emobile.mine.viewmodel.SettingViewModel;

public class AboutmeActivity extends CommActivity<ActivityAboutMeBinding, SettingViewModel> {


    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_about_me;
    }

    @Override
    public int getVariableId() {
        return 35;
    }


}
