/*
 * Privacy settings screen that shows a fixed list of four permission explanations: camera,
 * microphone, external storage and phone state. initFields sets the layout, initListeners creates
 * the RecyclerView and its adapter, and initDefaults builds the four entries and hands them to the
 * adapter. Nothing is loaded remotely, and loadData, initViews and onClick are empty.
 */
package com.obdera.g12emobile.mine.set.privacy.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.BaseModelActivity;
import com.obdera.g12emobile.mine.set.privacy.adapter.PrivacySettingAdapter;
import com.obdera.g12emobile.mine.set.privacy.entities.PrivacyBean;

import java.util.ArrayList;

/**
 * @desc 隐私设置
 */
public class PrivacySettingActivity extends BaseModelActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private PrivacySettingAdapter adapter;

    @Override
    protected void initFields() {
        setContentView(R.layout.activity_privacy_setting);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        // The adapter is created here, so initDefaults depends on this method having run first; in
        // the opposite order, adapter would still be null there.
        recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        adapter = new PrivacySettingAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 固定的权限说明列表
     */
    @Override
    protected void initDefaults() {
        ArrayList<PrivacyBean.ResultBean> datas = new ArrayList<>();
        // Each entry pairs a displayed description with a rule title, a rule page address and the
        // Manifest permission that PrivacySettingAdapter checks to choose its state text.
        PrivacyBean.ResultBean item1 = new PrivacyBean.ResultBean();
        item1.setRule("访问相机功能使用规则");
        item1.setAuthType(Manifest.permission.CAMERA);
        item1.setRuleUrl("https://www.app-site.example/camera.html");
        item1.setAuthInfo("允许星河学苑堂访问相机权限");
        datas.add(item1);
        PrivacyBean.ResultBean item2 = new PrivacyBean.ResultBean();
        item2.setRule("麦克风权限使用规则");
        item2.setAuthType(Manifest.permission.RECORD_AUDIO);
        item2.setRuleUrl("https://www.app-site.example/record.html");
        item2.setAuthInfo("允许星河学苑麦使用克风权限");
        datas.add(item2);
        PrivacyBean.ResultBean item3 = new PrivacyBean.ResultBean();
        item3.setRule("文件存储权限使用规则");
        item3.setAuthType(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        item3.setRuleUrl("https://www.app-site.example/fileStorage.html");
        item3.setAuthInfo("允许星河学苑文件存储权限");
        datas.add(item3);
        PrivacyBean.ResultBean item4 = new PrivacyBean.ResultBean();
        item4.setRule("访问设备信息功能使用规则");
        item4.setAuthType(Manifest.permission.READ_PHONE_STATE);
        item4.setRuleUrl("https://www.app-site.example/equipment.html");
        item4.setAuthInfo("允许星河学苑访问设备信息权限");
        datas.add(item4);
        // The list holds four entries, so setItems replaces the adapter contents here rather than
        // ignoring the call.
        adapter.setItems(datas);

    }

    @Override
    protected void loadData() {

    }

    /**
     * Launches the screen with a plain intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PrivacySettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {

    }
}
