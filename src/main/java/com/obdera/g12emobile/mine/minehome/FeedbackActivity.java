/*
 * Feedback screen where the user types an idea and a mobile number and picks pictures. Tapping the
 * picture area opens FeedbackPhotoFragmentDialog with the view model's current pictures
 * preselected. The chosen list goes back to the view model, and activity results are forwarded to
 * the same dialog. Edits in either text field make the view model recompute the submit state, and
 * a toast event that carries a phone number opens the dialer.
 */
package com.obdera.g12emobile.mine.minehome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.CommActivity;
import com.obdera.g12emobile.databinding.ActivityFeedbackBinding;
import com.obdera.g12emobile.mine.dialog.FeedbackPhotoFragmentDialog;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends CommActivity<ActivityFeedbackBinding, FeedbackViewModel> implements TextWatcher {

    /**
     * Created on the first tap and reused after that. Until then it is null, so onActivityResult
     * forwards nothing.
     */
    FeedbackPhotoFragmentDialog photoDialog;

    @Override
    public int getVariableId() {
        return 3;
    }


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_feedback;
    }

    @Override
    public void initViews() {
        super.initViews();
        binding.picsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoDialog == null) {
                    photoDialog = new FeedbackPhotoFragmentDialog();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isClip", true);
                // Selection bounds for the dialog: at least 1 and at most 3 pictures, with
                // multiple selection on and cropping off.
                bundle.putInt("minselectnum", 1);
                bundle.putInt("maxselectnum", 3);
                bundle.putBoolean("ismultiple", true);
                bundle.putBoolean("crop", false);
                bundle.putParcelableArrayList("selectmedialist", (ArrayList) viewModel.getPictures());//默认选择
                photoDialog.setArguments(bundle);
                photoDialog.showDialog(FeedbackActivity.this, photoDialog);
                photoDialog.setSelectedListener(list -> onPhotosSelected(list));
            }

            private void onPhotosSelected(List list) {
                if (photoDialog != null) {
                    photoDialog.dismiss();
                    photoDialog.onDestroy();

                }
                // A single entry with a non-empty path is added to the existing pictures, and any
                // other list, including an empty one, replaces them. For example, one new photo is
                // appended, while a list of three replaces the whole set.
                if (list.size() == 1 && (!TextUtils.isEmpty(((LocalMedia) list.get(0)).getPath()))) {
                    viewModel.addPictures(list);
                } else {
                    viewModel.replacePictures(list);
                }
            }

        });

        binding.ideaEditText.addTextChangedListener(this);
        binding.mobileEditText.addTextChangedListener(this);

        // The toast event's value is treated as a phone number and handed to dialPhone.
        viewModel.getToastEvent().observe(this, phone -> dialPhone(phone));
    }

    /**
     * 拨打电话
     */
    private void dialPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still confirms the
        // call, so no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    //将结果转交给选图对话框
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (photoDialog != null) {
            photoDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit in either the idea or the mobile field recomputes the submit state, once per
        // change.
        viewModel.updateSubmitEnabled();
    }
}
