/*
 * Serves as an abstract base activity that wraps each subclass layout in a shared frame with an
 * optional title bar and two overlay bars, and registers every instance with the application's
 * activity manager. onCreate pushes the activity and loads the config properties. It then calls
 * initFields, initViews, initListeners, loadData and initDefaults in that fixed order. The bars
 * are created only inside setContentView, so they stay null until a subclass calls it. onResume
 * and onPause bracket a visible period whose length, in whole seconds, is added to a shared
 * study-time total.
 */
package com.obdera.g12emobile.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.activity.views.ExtraBottomView;
import com.obdera.baseui.activity.views.ExtraContentView;
import com.obdera.baseui.activity.views.TitleBarView;
import com.obdera.baseui.share.ShareResultDispatcher;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ActivityInitializer;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.framework.util.ToastUtil;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.user.UserPreferences;
import com.obdera.startup.record.StudyTimeRecorder;
import com.umeng.analytics.MobclickAgent;

import java.util.Properties;

public abstract class TempBaseActivity extends Activity {

    protected TitleBarView titleBar;
    protected ExtraBottomView topBar;
    protected ExtraContentView bottomBar;
    protected Properties properties;
    protected String tag = "BaseActivity";
    protected TempBaseActivity activity;
    private FrameLayout contentContainer;
    private FrameLayout titleContainer;
    protected long lastResumeTime = 0l;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default tag with the concrete class name, so log lines identify the
        // subclass.
        tag = this.getClass().getName();
        activity = this;
        if (UserPreferences.getInstance().isStatisticsEnabled()) {
            // 工具统计代码
            ActivityInitializer.init(this);
        }

        // 收集所有activity
        BaseApplication application = (BaseApplication) getApplication();
        application.getActivityManager().pushActivity(this);

        this.properties = AppConfig2.getInstance().getProperties();

        initFields();

        initViews();

        initListeners();

        loadData();

        initDefaults();

        Logger.info(this.tag, "创建");
    }

    @Override
    public void setContentView(int layoutResID) {
        // The given layout is not set directly; the common frame is set instead, and the subclass
        // layout goes into its content area.
        super.setContentView(R.layout.activity_base);
        titleContainer = (FrameLayout) this.findViewById(R.id.base_title);
        contentContainer = (FrameLayout) this.findViewById(R.id.base_content);
        this.inflateContent(layoutResID);
    }

    protected void inflateContent(int resid) {
        titleBar = createTitleBar();
        topBar = createTopBar();
        bottomBar = createBottomBar();
        if (titleBar != null) {
            titleContainer.addView(titleBar.getView());
        }
        // Inflating with a null parent means the root layout params declared in the resource are
        // not applied.
        View center = getLayoutInflater().inflate(resid, null);
        // Added before the two bars, so in the FrameLayout the bars are drawn on top of this
        // content.
        contentContainer.addView(center);
        if (topBar != null) {
            // Both bars start hidden; pauseBars and resumeBars toggle them later.
            topBar.hide();
            contentContainer.addView(topBar.getView());
        }
        if (bottomBar != null) {
            bottomBar.hide();
            contentContainer.addView(bottomBar.getView());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.info(this.tag, "重新显示");
        if (UserPreferences.getInstance().isStatisticsEnabled()) {
            // 统计
            MobclickAgent.onResume(activity);
        }
        // Marks the start of the visible period that onPause measures.
        lastResumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.info(this.tag, "暂停");
        if (UserPreferences.getInstance().isStatisticsEnabled()) {
            // 统计
            MobclickAgent.onPause(activity);
        }
        long studyTime = StudyTimeRecorder.getInstance().getStudyTime();
        // Integer division truncates: a visit of 2500 ms adds 2 seconds, and a visit under one
        // second adds nothing.
        long temptimes = System.currentTimeMillis() - lastResumeTime;
        temptimes = temptimes / 1000;
        StudyTimeRecorder.getInstance().setStudyTime(studyTime + temptimes);
        Logger.info(this.tag, "界面显示时长：" + String.valueOf(temptimes) + "秒");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity = null;
        releaseResources();
        BaseApplication application = (BaseApplication) getApplication();
        // Removes this instance from the list it was pushed onto in onCreate.
        application.getActivityManager().finishActivity(this);
        Logger.info(this.tag, "销毁");
    }

    /**
     * 创建标题栏控件
     */
    public abstract TitleBarView createTitleBar();

    /**
     * 创建顶部控件
     */
    public abstract ExtraBottomView createTopBar();

    /**
     * 创建底部控件
     */
    public abstract ExtraContentView createBottomBar();

    /**
     * 释放资源
     */
    protected abstract void releaseResources();

    /**
     * 初始化字段
     */
    protected abstract void initFields();

    /**
     * 初始化视图
     */
    protected abstract void initViews();

    /**
     * 初始化监听器
     */
    protected abstract void initListeners();

    /**
     * 加载数据
     */
    protected abstract void loadData();

    /**
     * 初始默认状态
     */
    protected abstract void initDefaults();

    /**
     * Hides the bottom view and shows the top view; resumeBars hides the top view again but leaves
     * the bottom view hidden.
     */
    public void pauseBars() {
        if (bottomBar != null) {
            bottomBar.hide();
        }
        if (topBar != null) {
            topBar.show();
        }
    }

    public void resumeBars() {
        if (topBar != null) {
            topBar.hide();
        }
    }

    protected void showToast(String message) {
        ToastUtil.show(activity, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also forwarded to the share result dispatcher after the default
        // handling.
        ShareResultDispatcher.dispatch(requestCode, resultCode, data);
    }
}
