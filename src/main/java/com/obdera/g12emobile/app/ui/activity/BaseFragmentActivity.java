/*
 * Wraps each screen's layout in a shared frame with a title slot and a content slot, and runs a
 * fixed order of abstract setup hooks. onCreate registers the activity with ActivityStack and then
 * calls initBeforeLayout, initStatusBar, initData, initListener and initEvent. A later
 * setContentView call builds the frame and asks the subclass for its title, header and footer
 * views. Resume and pause report to MobclickAgent and add the time the screen was visible to a
 * total kept in PrefsStore.
 */
package com.obdera.g12emobile.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.obdera.baseui.share.ShareResultDispatcher;
import com.obdera.baseui.activity.views.ExtraBottomView;
import com.obdera.baseui.activity.views.ExtraContentView;
import com.obdera.baseui.activity.views.TitleBarView;
import com.obdera.dlconfig.core.log.ConfigLogger;
import com.obdera.dlconfig.dlutil.ActivityStack;
import com.obdera.dlconfig.dlutil.PrefsStore;
import com.obdera.g12emobile.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragmentActivity extends RxAppCompatActivity {

    /**
     * Overwritten in onCreate with the concrete class's fully qualified name and then used as the
     * log tag.
     */
    protected String tag = "BaseFragmentActivity";
    protected Context context;
    protected TitleBarView titleView;
    protected ExtraBottomView headerView;
    protected ExtraContentView footerView;
    private FrameLayout titleContainer;
    private FrameLayout contentContainer;

    /**
     * 界面恢复显示的时间，用于累计界面真实展示的时长
     */
    protected long resumeTime = 0;


    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // initBeforeLayout runs before tag and context are assigned, so it sees the default tag
        // and a null context.
        initBeforeLayout();
        tag = getClass().getName();
        context = this;
        ActivityStack.getInstance().pushActivity(this);
        initStatusBar();
        initData();
        initListener();
        initEvent();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The requested layout is never set on the window directly: the window always gets
        // activity_base, and initContentView inflates layoutResID into its base_content container.
        super.setContentView(R.layout.activity_base);
        titleContainer = findViewById(R.id.base_title);
        contentContainer = findViewById(R.id.base_content);
        initContentView(layoutResID);

    }

    protected void initContentView(int layoutResID) {
        titleView = createTitleView();
        headerView = createHeaderView();
        footerView = createFooterView();
        if (titleView != null) {
            titleContainer.addView(titleView.getView());
        }
        // Inflated with a null parent, so the layout_ attributes on the root of that file are not
        // applied.
        View view = getLayoutInflater().inflate(layoutResID, null);
        contentContainer.addView(view);
        // Header and footer are added after the content and start hidden, so in the FrameLayout
        // they stack above the content when shown.
        if (headerView != null) {
            headerView.hide();
            contentContainer.addView(headerView.getView());
        }
        if (footerView != null) {
            footerView.hide();
            contentContainer.addView(footerView.getView());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ConfigLogger.logInfo(tag, "重新显示");
        MobclickAgent.onResume(context);
        resumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ConfigLogger.logInfo(tag, "暂停");
        MobclickAgent.onPause(context);
        // Visible time is added in whole seconds to the value read from getAppStartTime. For
        // example, resumed at 10000 ms and paused at 15700 ms gives a diff of 5, because the 0.7 s
        // is truncated.
        long time = PrefsStore.getInstance().getAppStartTime();
        long currentTime = System.currentTimeMillis();
        long diff = (currentTime - resumeTime) / 1000;
        PrefsStore.getInstance().setAppStartTime(time + diff);
        ConfigLogger.logInfo(tag, "界面显示时长：" + String.valueOf(diff) + "秒");
    }

    /**
     * 关闭当前界面
     */
    @Override
    public void finish() {
        super.finish();
        ActivityStack.getInstance().finishActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
        ConfigLogger.logInfo(tag, "销毁");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is also handed to ShareResultDispatcher.
        ShareResultDispatcher.dispatch(requestCode, resultCode, data);
    }

    protected abstract void initBeforeLayout();

    protected abstract void initStatusBar();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void initEvent();

    protected abstract void releaseResources();

    public abstract TitleBarView createTitleView();

    public abstract ExtraBottomView createHeaderView();

    public abstract ExtraContentView createFooterView();

}
