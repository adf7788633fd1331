/*
 * Settings screen that asks the user to confirm clearing the cache, and logs out when a
 * user-deleted event is posted. Any message from the view model's message event shows the
 * confirmation dialog, and the dialog's confirm button calls clearCache. An EventBus subscription,
 * registered in getLayoutId and removed in onDestroy, routes the tag_delete_user_success event to
 * logout.
 */
package com.obdera.g12emobile.mine.set;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.CommActivity;
import com.obdera.g12emobile.app.widget.ConfirmDialog;
import com.obdera.g12emobile.databinding.ActivityMySettingBinding;
import com.obdera.g12emobile.mine.viewmodel.SettingViewModel;
import com.pritaren.commonlib.app.ApplicationHolder;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SettingActivity extends CommActivity<ActivityMySettingBinding, SettingViewModel> {


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        // Registering here ties the subscription to layout setup. onDestroy unregisters it, so the
        // bus stops delivering events once the activity is finished.
        EventBus.getDefault().register(this);
        return R.layout.activity_my_setting;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    /**
     * Despite its name, this builds and shows a new confirmation dialog on each call. Cancel does
     * nothing, and confirm clears the cache.
     */
    public void registerNavigationObserver() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitleVisibility(8);
        confirmDialog.setContentGravity(17);
        confirmDialog.setContent(ApplicationHolder.application.getString(R.string.str_cache_confim),
                ApplicationHolder.application.getResources().getDimension(R.dimen.text_px_14),
                ApplicationHolder.application.getResources().getColor(R.color.color_222222));
        confirmDialog.setDialogListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(View v) {
                viewModel.clearCache();
            }

            @Override
            public void onCancel(View v) {
            }
        });
        confirmDialog.show();
    }


    /**
     * viewModel相关的数据绑定，以及其内嵌的UI绑定(如dialog等)
     */
    @Override
    public void initData() {
        super.initData();
        viewModel.getMessageEvent().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String messageType) {
                // The value of messageType is ignored, so every emission shows the dialog.
                onMessage(messageType);
            }

            public void onMessage(String messageType) {
                registerNavigationObserver();
            }
        });
    }


    @Override
    public int getVariableId() {
        return 35;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "tag_delete_user_success")
    public void close(int id) {
        viewModel.logout();
    }


}
