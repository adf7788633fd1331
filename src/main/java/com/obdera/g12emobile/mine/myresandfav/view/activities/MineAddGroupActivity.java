/*
 * Lets the user enter a name and pick a cover image, then creates a knowledge sheet through
 * GroupPresenter. Picking a cover asks for storage permission, shows a PhotoFragmentDialog and
 * passes the chosen file to the presenter for upload; the presenter reports back through showCover
 * and onCreateSuccess. Confirming checks the trimmed name and the presenter's imageUrl before
 * calling addGroup. A successful create posts an EventBus event so the sheet list reloads, then
 * closes this screen.
 */
package com.obdera.g12emobile.mine.myresandfav.view.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdera.baseui.activity.views.TitleBarView;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.framework.util.ToastUtil;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.common.PermissionUtils;
import com.obdera.g12emobile.app.ui.activity.BasePresenterActivity;
import com.obdera.g12emobile.mine.dialog.PhotoFragmentDialog;
import com.obdera.g12emobile.mine.myresandfav.presenter.GroupPresenter;
import com.obdera.g12emobile.mine.myresandfav.view.contracts.AddGroupView;
import com.obdera.mvp.Presenter;

import java.io.File;

import org.simple.eventbus.EventBus;

/**
 * 新建知识单
 */
public class MineAddGroupActivity extends BasePresenterActivity implements AddGroupView {

    private TextView confirmButton;
    private EditText nameEdit;
    private ImageView backButton;
    private RelativeLayout addImageLayout;
    private ImageView coverImage;
    private PhotoFragmentDialog photoDialog;// 封面选择

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    protected GroupPresenter buildPresenter() {
        return new GroupPresenter();
    }

    @Override
    protected void initBeforeLayout() {
        setContentView(R.layout.activity_mine_add_group);
    }

    @Override
    protected void initData() {
        nameEdit = findViewById(R.id.et_enter_name);
        addImageLayout = findViewById(R.id.rl_add_image);
        coverImage = findViewById(R.id.iv_show);
        backButton = findViewById(R.id.iv_back);
        confirmButton = findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initListener() {
        addImageLayout.setOnClickListener(this::onPickImageClick);
        backButton.setOnClickListener(this::onBackClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void onPickImageClick(View view) {

        PermissionUtils.requestStoragePermission(this, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                // The dialog is created once and reused on later picks; the photo callback is set
                // again each time it is shown.
                if (photoDialog == null) photoDialog = new PhotoFragmentDialog();
                photoDialog.showDialog(MineAddGroupActivity.this, photoDialog);
                photoDialog.setPhotoCallback((bitmap, file) -> onPhotoSelected(bitmap, file));
            }

            private void onPhotoSelected(Bitmap bitmap, File file) {
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
                // activity state is saved; the visibility check skips a dialog that is already
                // gone.
                if (photoDialog != null && photoDialog.isVisible()) {
                    photoDialog.dismissAllowingStateLoss();
                }
                ((GroupPresenter) presenter).uploadGroupImage(file);
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onConfirmClick(View view) {
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            ToastUtil.show(AppConfig2.getApplicationContext(), "请输入知识单名称");
            return;
        }
        // The cover check reads the presenter's imageUrl, not the shown image, so a cover only
        // counts once the presenter holds its URL.
        if (TextUtils.isEmpty(((GroupPresenter) presenter).imageUrl)) {
            ToastUtil.show(AppConfig2.getApplicationContext(), "请选择封面");
            return;
        }
        ((GroupPresenter) presenter).addGroup(nameEdit.getText().toString().trim());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each activity result to the photo dialog whenever one has been created, so the
        // picker result reaches it.
        if (photoDialog != null) {
            photoDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Opens this screen with no extras, as the add button of the sheet list does.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MineAddGroupActivity.class);
        context.startActivity(intent);
    }

    @Override
    public TitleBarView createTitleView() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showCover(String path) {
        // Glide loads with the application context, so the request is not tied to this activity's
        // lifecycle.
        Glide.with(AppConfig2.getApplicationContext()).load(path).into(coverImage);
    }

    @Override
    public void onCreateSuccess() {
        nameEdit.setText("");
        coverImage.setImageDrawable(null);
        ToastUtil.show(this, "创建成功");
        // MineKnowladgeActivity subscribes to this tag and reloads its knowledge sheet list when
        // the event arrives.
        EventBus.getDefault().post(1, "tag_build_sheet_success");
        finish();
    }
}
