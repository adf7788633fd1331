/*
 * Collects two photos, an ID card front and a teacher certificate, plus the user's consent, then
 * submits them for identity verification. Tapping an image asks for storage permission, opens a
 * shared photo dialog, and passes the chosen file with the matching ImageUrlBean and view to
 * ProfilePresenter.uploadImage. submit checks consent and both URLs before calling authenticate.
 * showAuthResult closes the screen and posts "tag_auth_success" when the result code is 1, and
 * loadImage shows a URL in a given view with Glide.
 */
package com.obdera.g12emobile.mine.myresandfav.view.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obdera.baseui.activity.views.TitleBarView;
import com.obdera.framework.util.ToastUtil;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.common.CommonUtils;
import com.obdera.g12emobile.app.common.PermissionUtils;
import com.obdera.g12emobile.app.ui.activity.BasePresenterActivity;
import com.obdera.g12emobile.app.ui.activity.PrivacyPolicyWebViewActivity;
import com.obdera.g12emobile.mine.dialog.PhotoFragmentDialog;
import com.obdera.g12emobile.mine.myresandfav.entities.ImageUrlBean;
import com.obdera.g12emobile.mine.myresandfav.entities.UserAuthBean;
import com.obdera.g12emobile.mine.myresandfav.presenter.ProfilePresenter;
import com.obdera.g12emobile.mine.myresandfav.view.contracts.UserAuthView;
import com.obdera.mvp.Presenter;

import java.io.File;

import org.simple.eventbus.EventBus;

/**
 * 用户认证
 **/
public class UserAuthActivity extends BasePresenterActivity implements View.OnClickListener, UserAuthView {
    /**
     * 本人身份证正面
     */
    private ImageView frontImageView;
    /**
     * 本人教师证(教师聘任书)
     */
    private ImageView backImageView;
    /**
     * 勾选协议
     */
    private ImageView checkImageView;

    /**
     * submit reads the URLs of these beans, and an empty URL blocks submission. Each bean goes to
     * uploadImage together with its image view.
     */
    public ImageUrlBean frontImageBean = new ImageUrlBean();
    public ImageUrlBean backImageBean = new ImageUrlBean();

    /**
     * 是否同意协议
     */
    private boolean agreed;

    /**
     * Created on the first granted permission request and reused for both images.
     */
    private PhotoFragmentDialog photoDialog;

    @Override
    protected Presenter createPresenter() {
        // Other methods cast presenter to ProfilePresenter, so an override of
        // createProfilePresenter must still return that type.
        return createProfilePresenter();
    }

    protected ProfilePresenter createProfilePresenter() {
        return new ProfilePresenter();
    }

    @Override
    protected void initBeforeLayout() {
        setContentView(R.layout.activity_user_auth);
    }

    @Override
    protected void initData() {
        frontImageView = findViewById(R.id.iv_pos);
        backImageView = findViewById(R.id.iv_neg);
        checkImageView = findViewById(R.id.iv_check);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_user_agreement).setOnClickListener(this);
        findViewById(R.id.tv_private).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_check_layout).setOnClickListener(this);
        frontImageView.setOnClickListener(this);
        backImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // ll_check_layout falls through to default, so it and any id not listed toggle the
        // agreement.
        switch (v.getId()) {
            case R.id.tv_user_agreement://用户协议
                CommonUtils.openWebPage(this, AppConfig2.getInstance().getProperty("G12E_SERVICE"));
                break;
            case R.id.tv_private://隐私条款
                PrivacyPolicyWebViewActivity.start(this, AppConfig2.getInstance().getProperty("PRIVACY_POLICY"));
                break;
            case R.id.tv_confirm://提交
                submit();
                break;
            case R.id.iv_back://返回键
                finish();
                break;
            case R.id.iv_neg:
                pickPhoto(backImageView, backImageBean);
                break;
            case R.id.iv_pos:
                pickPhoto(frontImageView, frontImageBean);
                break;
            case R.id.ll_check_layout:
                //勾选协议
            default:
                toggleAgreement();
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // The checks run in order: consent, then ID front, then certificate. The first failure
        // shows its toast and stops, so with no consent and no photos only the consent message
        // appears.
        if (!agreed) {
            ToastUtil.showToast(context, "请先阅读用户协议和隐私协议");
            return;
        }
        if (TextUtils.isEmpty(frontImageBean.getUrl())) {
            ToastUtil.showToast(context, "请上传本人身份证正面");
            return;
        }
        if (TextUtils.isEmpty(backImageBean.getUrl())) {
            ToastUtil.showToast(context, "请上传本人教师证或者教师聘任书");
            return;
        }
        ((ProfilePresenter) presenter).authenticate(frontImageBean.getUrl(), backImageBean.getUrl());
    }

    /**
     * 切换选中(同意)状态
     */
    private void toggleAgreement() {
        // Flips consent and swaps the checkbox icon to match.
        agreed = !agreed;
        if (agreed) {
            checkImageView.setImageResource(R.mipmap.icon_xz);
        } else {
            checkImageView.setImageResource(R.mipmap.icon_wxz);
        }
    }

    /**
     * 获取图片
     */
    private void pickPhoto(final ImageView imageView, final ImageUrlBean imageBean) {
        PermissionUtils.requestStoragePermission(this, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                // The dialog is shown only from onGranted.
                if (photoDialog == null) {
                    photoDialog = new PhotoFragmentDialog();
                }
                photoDialog.showDialog(UserAuthActivity.this, photoDialog);
                // The photo callback is replaced on each call, so a picked photo goes to the view
                // and bean of the image tapped last.
                photoDialog.setPhotoCallback((bitmap, file) -> {
                    onPhotoPicked(imageBean, imageView, bitmap, file);
                });
            }

            private void onPhotoPicked(ImageUrlBean imageBean, ImageView imageView, Bitmap bitmap, File file) {
                if (photoDialog != null && photoDialog.isVisible()) {
                    // Dismissing with state loss allowed keeps this from throwing if the activity
                    // has already saved its state.
                    photoDialog.dismissAllowingStateLoss();
                }
                ((ProfilePresenter) presenter).uploadImage(file, imageBean, imageView);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reaching this activity are forwarded to the dialog once it exists; before the
        // first photo pick there is none.
        if (photoDialog != null)
            photoDialog.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loadImage(ImageView imageView, String url) {
        // The application context ties the Glide request to the application's lifecycle rather
        // than to this activity's.
        Glide.with(AppConfig2.getApplicationContext()).load(url).into(imageView);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showAuthResult(UserAuthBean.ResultBean resultBean) {
        // The message is shown for every result; only code 1 closes the screen and posts the value
        // 1 under "tag_auth_success".
        ToastUtil.showToast(context, resultBean.getMessage());
        if (resultBean.getCode() == 1) {
            finish();
            //认证成功
            EventBus.getDefault().post(1, "tag_auth_success");
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public TitleBarView createTitleView() {
        return null;
    }
}
