/*
 * Keeps push settings in the private SharedPreferences file jpush, held in a static field that
 * stays null until init runs. Before that, setJpushUid logs and drops the value, and getJpushUid
 * logs and returns an empty string, which MessageDao treats as no user.
 */
package com.obdera.dljpush.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdera.dljpush.util.Logger;

public class PushPreference {
	private static String tag = "JpushPreference";
	/** Preference保存 */
	private static PushPreference instance;
	/** SharedPreferences */
	private static SharedPreferences preferences;

	public void init(Context context) {
		preferences = context.getSharedPreferences("jpush",
				Context.MODE_PRIVATE);
	}

	public static PushPreference getInstance() {
		if (instance == null) {
			synchronized (PushPreference.class) {
				if (instance == null) {
					instance = new PushPreference();
				}
			}
		}
		return instance;
	}

	/** push版本 */
	private static String pushVersionKey = "push_version";

	/** app启动 */
	private static String appRunKey = "app_isrun";

	/** 极光uid */
	private static String uidKey = "jpush_uid";

	/** 推送token */
	private static String tokenKey = "jpush_token";

	/** 推送平台 */
	private static String platformKey = "jpush_platform";

	/**
	 * 保存极光uid
	 * 
	 * @param jpushUid
	 */
	public void setJpushUid(String jpushUid) {
		if (null == preferences) {
			Logger.log(tag, "setJpushUid error ,msp null");
			return;
		}
		SharedPreferences.Editor e = preferences.edit();
		e.putString(uidKey, jpushUid);
		// commit writes to disk synchronously and returns only when the write is done.
		e.commit();
	}

	public String getJpushUid() {
		if (null == preferences) {
			Logger.log(tag, "getJpushUid error ,msp null");
			return "";
		}
		// The empty-string default means a missing uid and an uninitialized store look the same to
		// callers.
		return preferences.getString(uidKey, "");
	}

}
