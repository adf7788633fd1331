/*
 * Profile screen that lets the user change the avatar and pick values from option pickers, all
 * through a shared UserInfoViewModel. The activity registers with the default EventBus in
 * initParams and unregisters in onDestroy, so edit events arrive only while it is alive. Tapping
 * the avatar row asks for storage permission, then shows one reused photo dialog that clips the
 * image and passes its file to the view model for upload. Pickers are built from string-array
 * resources and handed to the view model, and userinfoChange copies edited text from events into
 * the view model's observable fields.
 */
package com.obdera.g12emobile.mine.userinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import cn.qqtheme.framework.picker.OptionPicker;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.common.PermissionUtils;
import com.obdera.g12emobile.app.ui.activity.CommActivity;
import com.obdera.g12emobile.databinding.ActivityUserinfoBinding;
import com.obdera.g12emobile.mine.dialog.PhotoFragmentDialog;
import com.obdera.g12emobile.mine.entities.EditUserInfoEvent;
import com.obdera.g12emobile.mine.viewmodel.UserInfoViewModel;

import java.io.File;
import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class UserInfoActivity extends CommActivity<ActivityUserinfoBinding, UserInfoViewModel> {

    /**
     * Created lazily on the first granted permission and reused for later taps, so its arguments
     * are set only once.
     */
    PhotoFragmentDialog photoDialog;

    @Override
    public void initParams() {
        super.initParams();
        // Registration here pairs with the unregister in onDestroy; without it the @Subscriber
        // method below never receives events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews() {
        super.initViews();

        binding.rlEditPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.requestStoragePermission(UserInfoActivity.this, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // A null check keeps one dialog instance, so onActivityResult always
                        // forwards results to the same dialog that was shown.
                        if (photoDialog == null) {
                            photoDialog = new PhotoFragmentDialog();
                            Bundle args = new Bundle();
                            args.putBoolean("isClip", true);
                            photoDialog.setArguments(args);
                        }
                        photoDialog.showDialog(UserInfoActivity.this, photoDialog);
                        // The callback is set again on every tap, replacing the earlier one.
                        photoDialog.setPhotoCallback(new PhotoFragmentDialog.PhotoCallback() {
                            @Override
                            public void onPhotoCallBack(Bitmap bitmap, File f) {
                                // The dialog is dismissed only while it is still visible;
                                // dismissAllowingStateLoss avoids an exception if state has
                                // already been saved.
                                if (photoDialog != null && photoDialog.isVisible()) {
                                    photoDialog.dismissAllowingStateLoss();
                                }
                                viewModel.uploadAvatar(f);
                            }
                        });
                    }
                });
            }
        });

        // Each picker gets its options from a string-array resource read through the application's
        // resources.
        String genderStr[] = getApplication().getResources().getStringArray(R.array.gender_array);
        OptionPicker picker = new OptionPicker(this, genderStr);
        viewModel.setSexPicker(picker);
        String identityStr[] = getApplication().getResources().getStringArray(R.array.identity_array);
        OptionPicker identityPicker = new OptionPicker(this, identityStr);
        viewModel.setIdentityPicker(identityPicker);

        viewModel.loadUserInfo();

        // The grade picker starts with an empty option list, unlike the other pickers, which get
        // resource arrays.
        OptionPicker gradepicker = new OptionPicker(this, new ArrayList<>());
        viewModel.setGradePicker(gradepicker);
        String courseStr[] = getApplication().getResources().getStringArray(R.array.course_array);
        OptionPicker coursePicker = new OptionPicker(this, courseStr);
        viewModel.setSubjectPicker(coursePicker);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is passed on to the photo dialog, if one was created, so it can handle
        // results delivered to this activity.
        if (photoDialog != null) {
            photoDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "TAG_USER_INFO_EDIT")
    public void userinfoChange(EditUserInfoEvent event) {
        // Events that arrive before the view model exists are dropped.
        if (viewModel != null) {
            // Status 1 updates the nickname text and status 5 updates the school text. Any other
            // status is ignored.
            switch (event.getStatus()) {
                case 1:
                    viewModel.getNickNameText().set(event.getResult());
                    break;
                case 5:
                    viewModel.getSchoolText().set(event.getResult());
                    break;
            }
        }
    }


    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_userinfo;
    }

    @Override
    public int getVariableId() {
        return 43;
    }


}
