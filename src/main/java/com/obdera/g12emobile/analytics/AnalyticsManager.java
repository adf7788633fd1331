/*
 * Single wrapper around TrackApi. The first getInstance call builds it, which takes the TrackApi
 * instance and initializes it with the app key and the device's Android ID. Later calls forward
 * page names, the user ID and sign-up events to that agent.
 */
package com.obdera.g12emobile.analytics;

import com.obdera.analytics.TrackApi;
import com.obdera.analytics.bean.DeviceInfos;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.util.PhoneUtil;
import com.obdera.g12emobile.app.ModelApplication;

public class AnalyticsManager {

	private static volatile AnalyticsManager instance;
	private String collectUrl = "https://data.example/v2/collect";
	private String bizUrl = "https://tracking.example/api/biz/get";
	/**
	 * Field initializers run before the constructor body, so analyticsAgent is already set when
	 * init is called.
	 */
	private TrackApi analyticsAgent = TrackApi.getInstance(ModelApplication.mContext);


	private AnalyticsManager() {
		String appKey = PhoneUtil.getAppKey(BaseApplication.mContext);
		DeviceInfos deviceInfos = new DeviceInfos();
		deviceInfos.setAndroidId(PhoneUtil.getDeviceId2(ModelApplication.mContext));
		analyticsAgent.init(appKey,deviceInfos);


	}

	public static AnalyticsManager getInstance() {
		// Double-checked locking: volatile on instance keeps other threads from seeing a
		// half-built object.
		if (instance == null) {
			synchronized (AnalyticsManager.class) {
				if (instance == null) {
					instance = new AnalyticsManager();
				}
			}
		}
		return instance;
	}

	public void trackPage(String pageName) {
		analyticsAgent.setBdpUuid(pageName);
	}

	public void trackEvent(String userId, boolean isLogin) {
		analyticsAgent.setUserId(userId);
		analyticsAgent.trackSignUp(isLogin);
	}

	public void flush() {
		analyticsAgent.setUserId("");


	}

}
