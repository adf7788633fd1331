/*
 * Splash screen that starts an update check on every onStart when the network is up, and goes
 * straight to the timeout when it is not. UpdateChecker is given the handler, and the message code
 * decides the flow. Code 1 shows an advert and sets the delay from delaySeconds. Code 7 stops,
 * leaving no timeout. Every other code starts the timeout at once. When splashDelay milliseconds
 * pass, timeoutTask dismisses any advert and calls the subclass's enterMainPage. Back presses are
 * ignored.
 */
package com.obdera.baseui.activity;

import android.os.Handler;
import android.os.Message;

import com.obdera.baseui.activity.views.AdvertiseLayout;
import com.obdera.framework.log.Logger;
import com.pritaren.commonlib.utils.NetworkUtils;
import com.obdera.startup.param.Platform;
import com.obdera.startup.param.RequestParams;
import com.obdera.startup.url.RequestUrlBuilder;
import com.obdera.startup.request.provider.PhoneMessageProvider;
import com.obdera.startup.update.UpdateChecker;

/**
 * 此类为带有过渡广告的启动页面
 */
public abstract class BaseSplashActivity extends BaseFragmentActivity {
	/**
	 * 延迟加载时间
	 */
	public static int splashDelay = 3000;
	// 广告页、加载引导页
	private String adUrl = "";
	/**
	 * Advert duration in seconds as text, parsed into splashDelay when message 1 arrives.
	 */
	private String delaySeconds = "";
	/**
	 * Only the exact string "1" makes checkUpdate build a version request.
	 */
	private String forceUpdateFlag = "";
	private AdvertiseLayout advertiseLayout = null;
	private PhoneMessageProvider versionRequest;
	private UpdateChecker updateChecker;
	/**
	 * Becomes true when the countdown fires, just before enterMainPage.
	 */
	public boolean timeout = false;

	@Override
	protected void onStart() {
		super.onStart();
		// Created anew on every onStart, so returning to this screen repeats the check.
		updateChecker = new UpdateChecker(context, handler, "SPLASH");
		if (NetworkUtils.isNetworkAvailable(context)) {
			updateChecker.check();
		} else {
			startTimeout();
			checkUpdate();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Cancels a pending countdown so enterMainPage cannot fire after the activity is
		// destroyed.
		handler.removeCallbacks(timeoutTask);
		super.onDestroy();
	}


	/**
	 * A Handler built without a Looper binds to the constructing thread's looper, the main thread
	 * for an activity, so messages and the countdown run on the UI thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
            try {
                // Any pending countdown is dropped first, so each message restarts it, or for code
                // 7 leaves none running.
                handler.removeCallbacks(timeoutTask);
            }catch (Exception e){
                e.printStackTrace();
            }
			switch (msg.what) {
			case 0:
				startTimeout();
				checkUpdate();
				Logger.log(tag, "广告页加载失败");
				break;
			case 1:
				// For example "5" gives 5,000 ms; a non-numeric value falls back to 3,000 ms.
				// splashDelay is static, so the value carries over to later splash instances.
				try{ splashDelay = Integer.parseInt(delaySeconds) * 1000;
					}catch (NumberFormatException e){
                    e.printStackTrace();
                    splashDelay = 3000;
                }
				advertiseLayout = new AdvertiseLayout(context, adUrl);
				advertiseLayout.show();
				startTimeout();
				checkUpdate();
				Logger.log(tag, "广告页加载成功");
				break;
			// No countdown is started, so enterMainPage is not reached from this path.
			case 7:
				Logger.log(tag, "强制升级，不走后面流程");
				break;
			case 8:
				Logger.log(tag, "非强制升级，继续后面流程");
				startTimeout();
				checkUpdate();
				break;
			default:
				startTimeout();
				checkUpdate();
				break;
			}
		}
	};

	/**
	 * Removing before posting keeps at most one countdown pending.
	 */
	protected void startTimeout() {
		if (handler != null) {
			handler.removeCallbacks(timeoutTask);
			handler.postDelayed(timeoutTask, splashDelay);
		} else {
			enterMainPage();
		}
	}

	/**
	 * Fires once per posted countdown and always ends by leaving via enterMainPage.
	 */
	private Runnable timeoutTask = new Runnable() {
		@Override
		public void run() {
			timeout = true;
			if (advertiseLayout != null) {
				advertiseLayout.dismiss();
			}

			enterMainPage();
		}
	};

	/**
	 * Builds the update URL and provider only when forceUpdateFlag is "1"; otherwise does nothing.
	 */
	private void checkUpdate() {
		if ("1".equals(forceUpdateFlag)) {
			String updateUrl = RequestUrlBuilder.build(new RequestParams(
					BaseSplashActivity.this, Platform.ANDROID_MOBILE));
			versionRequest = new PhoneMessageProvider(updateUrl, context);
		}
	}

	@Override
	public void onBackPressed() {
		// loading页，不能后退
	}

	protected abstract void enterMainPage();

}
