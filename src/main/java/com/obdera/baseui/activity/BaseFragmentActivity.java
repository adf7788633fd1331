/*
 * Abstract FragmentActivity base with the same layout wrapping, analytics and study-time
 * accounting as the plain activity base. onCreate calls initBeforeCreate right after the
 * superclass, then registers with the application's activity manager and loads config. It then
 * runs initData, initView, initAdapter, initListener and initWidgets. The create*View factories
 * run only inside setContentView(int). initListener is an optional no-op; every other hook must be
 * implemented.
 */
package com.obdera.baseui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.obdera.baseui.R;
import com.obdera.baseui.activity.views.ExtraBottomView;
import com.obdera.baseui.activity.views.ExtraContentView;
import com.obdera.baseui.activity.views.TitleBarView;
import com.obdera.baseui.share.ShareResultDispatcher;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ActivityInitializer;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.startup.record.StudyTimeRecorder;
import com.umeng.analytics.MobclickAgent;

import java.util.Properties;

/**
 * encapsulate common logic and view
 *
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
    protected String tag = "BaseFragmentActivity";
    /**
     * Points at this activity from onCreate until onDestroy clears it; used for analytics.
     */
    protected Context context;
    protected Properties config;
    private FrameLayout titleContainer;
    private FrameLayout contentContainer;

    /**
     * 扩展的标题栏视图
     */
    protected TitleBarView titleView;
    /**
     * 扩展的底部栏视图
     */
    protected ExtraBottomView bottomView;

    /**
     * 扩展的内容栏视图
     */
    protected ExtraContentView contentView;

    protected long startTime = 0;

    /**
     * Runs after super.onCreate but before tag, context and config are set, so at this point
     * context is null and tag holds its default.
     */
    abstract protected void initBeforeCreate();

    abstract protected void initData();

    abstract protected void initView();

    protected void initListener() {

    }

    abstract protected void initWidgets();

    abstract public TitleBarView createTitleView();

    abstract public ExtraBottomView createBottomView();

    abstract public ExtraContentView createContentView();

    abstract protected void releaseResources();

    abstract protected void initAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeCreate();
        tag = this.getClass().getName();
        context = this;
        // The next line's cast requires the Application to extend BaseApplication, or it throws
        // ClassCastException.
        ActivityInitializer.init(this);
        ((BaseApplication) getApplication()).getActivityManager().pushActivity(this);
        config = AppConfig2.getInstance().getProperties();
        // Data first, then views, then adapters, then listeners. initAdapter sees whatever
        // initView has built.
        initData();
        initView();
        initAdapter();
        initListener();
        initWidgets();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Always inflates the shared frame; the given layout goes into its content container.
        super.setContentView(R.layout.activity_base);
        titleContainer = (FrameLayout) findViewById(R.id.base_title);
        contentContainer = (FrameLayout) findViewById(R.id.base_content);
        addContentViews(layoutResID);
    }

    /**
     * Title goes to the title container. Subclass layout, bottom view and extra content view are
     * stacked in that order in the content FrameLayout, so later ones draw on top. Extra views are
     * initialised before being added.
     */
    protected void addContentViews(int layoutResID) {
        titleView = createTitleView();
        bottomView = createBottomView();
        contentView = createContentView();

        if (titleView != null) {
            titleContainer.addView(titleView.getView());
        }

        // Inflated without a parent, so root layout params are ignored and FrameLayout's
        // match_parent defaults apply.
        View view = this.getLayoutInflater().inflate(layoutResID, null);
        contentContainer.addView(view);

        if (bottomView != null) {
            bottomView.init();
            contentContainer.addView(bottomView.getView());
        }
        if (contentView != null) {
            contentView.init();
            contentContainer.addView(contentView.getView());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.log(tag, "重新显示");
        MobclickAgent.onResume(context);
        // Marks the start of the visible interval measured in onPause.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.log(tag, "暂停");
        MobclickAgent.onPause(context);
        long originTime = StudyTimeRecorder.getInstance().getStudyTime();
        // Whole seconds only: 4,999 ms on screen adds 4 to the total, and under 1,000 ms adds 0.
        long thisTime = (System.currentTimeMillis() - startTime) / 1000;
        StudyTimeRecorder.getInstance().setStudyTime(originTime + thisTime);
        Logger.log(tag, "界面显示时长：" + String.valueOf(thisTime) + "秒");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulled before releaseResources runs, so subclass cleanup cannot use context.
        context = null;
        releaseResources();
        ((BaseApplication) getApplication()).getActivityManager().finishActivity(this);
        Logger.log(tag, "销毁");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All results also go to the QQ share dispatcher.
        ShareResultDispatcher.dispatch(requestCode, resultCode, data);
    }
}
