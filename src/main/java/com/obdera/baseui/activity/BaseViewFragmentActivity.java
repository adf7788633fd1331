/*
 * Abstract FragmentActivity base that wraps layouts in a title and content frame. Unlike the other
 * bases, it calls the view factories at the start of onCreate rather than inside setContentView.
 * It is never registered with the activity manager and loads no config. After the factories come
 * initData, initView, initListener, initWidgets, then initBeforeCreate and loadData last. Resume
 * and pause still drive analytics and the study-time total.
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
import com.obdera.startup.record.StudyTimeRecorder;
import com.umeng.analytics.MobclickAgent;

/**
 * encapsulate common logic and view
 * 
 * 
 */
public abstract class BaseViewFragmentActivity extends FragmentActivity {
	protected String tag = "BaseViewFragmentActivity";
	private FrameLayout titleContainer;
	private FrameLayout contentContainer;

	/**
	 * 扩展的标题栏视图
	 */
	protected TitleBarView titleView;
	/**
	 * 扩展的内容栏视图
	 */
	protected ExtraBottomView contentView;
	/**
	 * 扩展的底部视图
	 */
	protected ExtraContentView bottomView;
	/**
	 * Set to this in onCreate and nulled in onDestroy before releaseResources.
	 */
	protected Context context;
	protected long startTime = 0;

	protected abstract void initBeforeCreate();

	protected abstract TitleBarView createTitleView();

	protected abstract ExtraContentView createBottomView();

	protected abstract ExtraBottomView createContentView();

	abstract protected void initData();
	
	abstract protected void initView();
	
	abstract protected void initListener();
	
	abstract protected void initWidgets();
	
	abstract protected void loadData();
	
	abstract protected void releaseResources();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		ActivityInitializer.init(this);
		// The views must exist before setContentView runs, since it only reads these fields. A
		// setContentView call made before this point adds no title or extra views.
		titleView = createTitleView();
		// createBottomView returns an ExtraContentView stored in bottomView; createContentView
		// returns an ExtraBottomView stored in contentView.
		bottomView = createBottomView();
		contentView = createContentView();
		initData();
		// Set after initData, so logging in initData uses the default tag.
		tag = this.getClass().getName();
		initView();
		initListener();
		initWidgets();
		// Runs after the widgets are set up, not before creation.
		initBeforeCreate();
		loadData();
	}
	
	@Override
	public void setContentView(int layoutResID) {
		// Uses base_activity_layout rather than the activity_base frame used by the other bases.
		super.setContentView(R.layout.base_activity_layout);
		titleContainer = (FrameLayout) findViewById(R.id.base_title);
		contentContainer = (FrameLayout) findViewById(R.id.base_content);
		
		if(titleView != null){
			titleContainer.addView(titleView.getView());
		}
		View view = this.getLayoutInflater().inflate(layoutResID, null);
		contentContainer.addView(view);
		// Here each view is added first and initialised afterwards, the reverse of the other
		// bases.
		if(contentView != null){
			contentContainer.addView(contentView.getView());
			contentView.init();
		}
		if(bottomView != null){
			contentContainer.addView(bottomView.getView());
			bottomView.init();
		}
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		Logger.log(tag, "重新显示");
		MobclickAgent.onResume(context);
		startTime = System.currentTimeMillis();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.log(tag, "暂停");
		MobclickAgent.onPause(context);
		long originTime = StudyTimeRecorder.getInstance().getStudyTime();
		// Truncated to seconds: 90,750 ms on screen adds 90 to the stored study time.
		long thisTime = (System.currentTimeMillis() - startTime) / 1000;
		StudyTimeRecorder.getInstance().setStudyTime(originTime + thisTime);
		Logger.log(tag, "界面显示时长：" + String.valueOf(thisTime)
				+ "秒");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.context = null;
		releaseResources();
		Logger.log(tag, "销毁");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are also forwarded to the QQ share dispatcher.
		ShareResultDispatcher.dispatch(requestCode, resultCode, data);
	}
}
