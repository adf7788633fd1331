/*
 * Abstract base for plain activities that wraps each subclass layout in a shared frame with an
 * optional title, bottom and extra content view, and runs a fixed chain of hooks at creation.
 * onCreate registers the activity with the application's activity manager, loads the config
 * properties, then calls initData, initView, initListener, initWidgets and initExtras in that
 * order. The create*View factories run only when setContentView(int) is called. Resume and pause
 * feed analytics and add the seconds on screen to a shared study-time total; destroy releases
 * resources and unregisters the activity.
 */
package com.obdera.baseui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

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
 * 
 */
public abstract class BaseActivity extends Activity {
	/**
	 * Default only until onCreate, which replaces it with the runtime class name so each subclass
	 * logs under its own name.
	 */
	protected String tag = "BaseActivity";
	protected Properties config;
	/**
	 * Self reference handed to the analytics calls; it is null from onDestroy onward.
	 */
	protected BaseActivity activity;
	private FrameLayout titleContainer;
	private FrameLayout contentContainer;

	/**
	 * 扩展的标题栏视图
	 */
	protected TitleBarView titleView;
	/**
	 * 扩展的内容栏视图
	 */
	protected ExtraContentView contentView;
	/**
	 * 扩展的底部视图
	 */
	protected ExtraBottomView bottomView;

	/**
	 * Set on every resume and read on the next pause to measure the visible interval.
	 */
	protected long startTime = 0;

	abstract protected void initData();

	abstract public TitleBarView createTitleView();

	abstract public ExtraBottomView createBottomView();
	
	abstract public ExtraContentView createContentView();

	abstract protected void initView();

	abstract protected void initListener();

	abstract protected void initWidgets();

	abstract protected void initExtras();

	abstract protected void releaseResources();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tag = this.getClass().getName();
		activity = this;
		// The cast on the next line requires the app's Application class to extend
		// BaseApplication; any other Application throws ClassCastException here.
		ActivityInitializer.init(this);
		((BaseApplication) getApplication()).getActivityManager().pushActivity(this);
		config = AppConfig2.getInstance().getProperties();
		// initData runs before initView, and config is already loaded, so view setup can read
		// both.
		initData();
		initView();
		initListener();
		initWidgets();
		initExtras();
		Logger.log(tag, "创建");
	}

	@Override
	public void setContentView(int layoutResID) {
		// The passed layout is not the root: the shared frame is always inflated, and the subclass
		// layout goes into its content container.
		super.setContentView(R.layout.activity_base);
		titleContainer = (FrameLayout) findViewById(R.id.base_title);
		contentContainer = (FrameLayout) findViewById(R.id.base_content);
		addContentViews(layoutResID);
	}

	/**
	 * Children are added in order: subclass layout, bottom view, extra content view. In a
	 * FrameLayout later children draw on top, so the extra views overlay the layout. Each extra
	 * view is initialised before it is added.
	 */
	protected void addContentViews(int layoutResID) {
		titleView = createTitleView();
		bottomView = createBottomView();
		contentView = createContentView();

		if (titleView != null) {
			titleContainer.addView(titleView.getView());
		}

		// Inflated without a parent, so the layout's root layout params are dropped and addView
		// applies FrameLayout's default of match_parent in both directions.
		View view = (View) this.getLayoutInflater().inflate(layoutResID, null);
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
		MobclickAgent.onResume(activity);
		startTime = System.currentTimeMillis();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.log(tag, "暂停");
		MobclickAgent.onPause(activity);
		long originTime = StudyTimeRecorder.getInstance().getStudyTime();
		// Integer division truncates to whole seconds: resumed at 10,000 ms and paused at 72,500
		// ms gives 62 seconds added to the stored total.
		long thisTime = (System.currentTimeMillis() - startTime) / 1000;
		StudyTimeRecorder.getInstance().setStudyTime(originTime + thisTime);
		Logger.log(tag, "界面显示时长：" + String.valueOf(thisTime) + "秒");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared before releaseResources, so a subclass's releaseResources sees activity as null.
		activity = null;
		releaseResources();
		((BaseApplication) getApplication()).getActivityManager().finishActivity(this);
		Logger.log(tag, "销毁");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result, whatever its request code, is also passed to the QQ share dispatcher after
		// the superclass handles it.
		ShareResultDispatcher.dispatch(requestCode, resultCode, data);
	}
}
