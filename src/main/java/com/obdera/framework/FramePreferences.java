/*
 * Lazily created singleton over a private SharedPreferences file. It holds strings such as mid,
 * mid type, login cookies and an app flag, and a use_https boolean that reads false by default.
 * Its constructor reads BaseVolleyApplication.mContext, so it must first be used after the
 * application's onCreate has set that context.
 */
package com.obdera.framework;

import android.content.Context;
import android.content.SharedPreferences;

public class FramePreferences {

	private static FramePreferences instance;
	public SharedPreferences preferences;
	private Context context;

	protected FramePreferences() {
		initPreferences(BaseVolleyApplication.mContext);
	}

	/**
	 * Field initializers run before the constructor body, so prefsName is already set when the
	 * constructor calls initPreferences, even though it is declared after it.
	 */
	private String prefsName = "FramePreference";

	private void initPreferences(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
	}

	public static FramePreferences getInstance() {

		if (null == instance) {
			instance = new FramePreferences();
		}
		return instance;
	}

	/**
	 * 设置 mid值
	 * 
	 * @param mid
	 *            mid值
	 */
	public void saveMid(String mid) {
		SharedPreferences.Editor e = preferences.edit();
		e.putString("mid", mid);
		// commit writes synchronously; its success result is ignored here and in the other save
		// methods.
		e.commit();

	}

	/**
	 * 获取 mid 值
	 */
	public String getMid() {
		// Returns an empty string when the key was never saved.
		return preferences.getString("mid", "");

	}

	/**
	 * 保存 mid_type
	 */
	public void saveMidType(String mid_type) {
		SharedPreferences.Editor e = preferences.edit();
		e.putString("mid_type", mid_type);
		e.commit();

	}

	/**
	 * 保存用户登录后的cookie
	 */
	public void saveUserCookies(String userCookies) {
		SharedPreferences.Editor e = preferences.edit();
		e.putString("user_cookies", userCookies);
		e.commit();
	}

	/**
	 * 获取用户登录后的cookie
	 */
	public String getUserCookies() {
		return preferences.getString("user_cookies", "");

	}
	/**
	 * 保存app_flag值
	 */
	public void saveAppFlag(String flag) {
		SharedPreferences.Editor e = preferences.edit();
		e.putString("app_flag", flag);
		e.commit();
	}
	/**
	 *获取app_flag值
	 */
	public String getAppFlag() {
		return preferences.getString("app_flag", "");
		
	}

	/**
	 * 是否使用https
	 */
	public boolean isUseHttps() {
		return preferences.getBoolean("use_https", false);

	}
}
