/*
 * Stores session state in two SharedPreferences files. "user_session" holds consent, tokens, the
 * login flag and profile fields; "g12e" holds the user number under two keys. One lazily created
 * instance serves the whole app and is built from BaseVolleyApplication.mContext, so that context
 * must be set before the first getInstance call. Every write commits before returning, and every
 * string read returns "" rather than null for an absent key.
 */
package com.obdera.g12emobile.app.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdera.framework.BaseVolleyApplication;

/**
 * The user's session and app tokens, kept in the "user_session" preferences file; the logged-in
 * user's number is kept where UuidStore reads it for every request's uid ("g12e", "uusid") and
 * where PrefsStore.getUid reads it for the update check ("g12e", "preference_uid").
 */
public class UserSession2 {

    /**
     * Declared volatile so the double-checked lock in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile UserSession2 instance;
    private final SharedPreferences preferences;
    /**
     * Only getUserNo and setUserNo touch this second file; every other key lives in preferences.
     */
    private final SharedPreferences userNoPreferences;

    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_USER_REFRESH_TOKEN = "user_refresh_token";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_USER_NO = "uusid";
    private static final String KEY_PREFERENCE_UID = "preference_uid";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_NICK_NAME = "nick_name";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_CATEGORY_ID = "category_id";
    private static final String KEY_AGREEMENT_TIME = "agreement_time";
    private static final String KEY_SHARE_PLATFORM = "share_platform";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_UUID_SYNCED = "uuid_synced";

    /**
     * Only opens the two files in private mode; values are read on each call, not cached here.
     */
    private UserSession2(Context context) {
        preferences = context.getSharedPreferences("user_session", Context.MODE_PRIVATE);
        userNoPreferences = context.getSharedPreferences("g12e", Context.MODE_PRIVATE);
    }

    public static UserSession2 getInstance() {
        if (instance == null) {
            synchronized (UserSession2.class) {
                // The second check inside the lock stops two threads that both saw null from
                // building two instances.
                if (instance == null) {
                    instance = new UserSession2(BaseVolleyApplication.mContext);
                }
            }
        }
        return instance;
    }

    public static UserSession2 getSession() {
        return getInstance();
    }

    private String getString(String key) {
        // Absent keys give "", so callers test emptiness rather than null.
        return preferences.getString(key, "");
    }

    private void putString(String key, String value) {
        // commit writes to disk and blocks the calling thread until done.
        preferences.edit().putString(key, value).commit();
    }

    private void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public boolean isPrivacyAgreed() {
        return preferences.getBoolean(KEY_PRIVACY_AGREED, false);
    }

    public void setPrivacyAgreed(boolean agreed) {
        putBoolean(KEY_PRIVACY_AGREED, agreed);
    }

    /**
     * The app token sent in the Authorization header.
     */
    public String getAuthToken() {
        return getString(KEY_TOKEN);
    }

    public void setAuthToken(String token) {
        putString(KEY_TOKEN, token);
    }

    public void setToken(String token) {
        setAuthToken(token);
    }

    public String getRefreshToken() {
        return getString(KEY_REFRESH_TOKEN);
    }

    public void setRefreshToken(String refreshToken) {
        putString(KEY_REFRESH_TOKEN, refreshToken);
    }

    /**
     * The logged-in user's refresh value; kept apart from the app token's refresh token.
     */
    public void updateRefreshToken(String refreshToken) {
        putString(KEY_USER_REFRESH_TOKEN, refreshToken);
    }

    public String getAccessToken() {
        return getString(KEY_ACCESS_TOKEN);
    }

    public void setAccessToken(String accessToken) {
        putString(KEY_ACCESS_TOKEN, accessToken);
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean(KEY_LOGGED_IN, false);
    }

    public void setLoggedIn(Boolean loggedIn) {
        // A null Boolean is stored as false, because Boolean.TRUE.equals(null) is false.
        putBoolean(KEY_LOGGED_IN, Boolean.TRUE.equals(loggedIn));
    }

    public String getUserNo() {
        return userNoPreferences.getString(KEY_USER_NO, "");
    }

    public void setUserNo(String userNo) {
        // A single commit writes the same value under both keys, so the two readers always agree.
        // A null value removes both keys, after which getUserNo returns "".
        userNoPreferences.edit().putString(KEY_USER_NO, userNo).putString(KEY_PREFERENCE_UID, userNo).commit();
    }

    public void setUid(String uid) {
        setUserNo(uid);
    }

    public String getUserName() {
        return getString(KEY_USER_NAME);
    }

    public void setUserName(String userName) {
        putString(KEY_USER_NAME, userName);
    }

    public void setNickName(String nickName) {
        putString(KEY_NICK_NAME, nickName);
    }

    public String getPhone() {
        return getString(KEY_PHONE);
    }

    public void setPhone(String phone) {
        putString(KEY_PHONE, phone);
    }

    public void setMobile(String mobile) {
        setPhone(mobile);
    }

    public String getCategoryId() {
        return getString(KEY_CATEGORY_ID);
    }

    public String getAgreementTime() {
        return getString(KEY_AGREEMENT_TIME);
    }

    public void setAgreementTime(String time) {
        putString(KEY_AGREEMENT_TIME, time);
    }

    public void setSharePlatform(String platform) {
        putString(KEY_SHARE_PLATFORM, platform);
    }

    public String getUuid() {
        return getString(KEY_UUID);
    }

    public void saveUuid(String uuid) {
        putString(KEY_UUID, uuid);
    }

    public boolean isUuidSynced() {
        return preferences.getBoolean(KEY_UUID_SYNCED, false);
    }

    public void setUuidSynced(boolean synced) {
        putBoolean(KEY_UUID_SYNCED, synced);
    }

    /**
     * Returns 0 for an absent key. The caller chooses the key, so any name in "user_session" can
     * be used.
     */
    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    public void putLong(long value, String key) {
        // Note the argument order: the value comes first, then the key.
        preferences.edit().putLong(key, value).commit();
    }
}
