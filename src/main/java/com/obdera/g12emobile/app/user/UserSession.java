/*
 * Static facade over the UserSession2 singleton: every method forwards to it, so login state, user
 * number, name and tokens are read and written there. addUserNoTo builds on getUserNo to fill
 * request parameters.
 */
package com.obdera.g12emobile.app.user;

import android.text.TextUtils;

import java.util.WeakHashMap;

public class UserSession {

    private static boolean autoLogin = true;
    private static String accessToken = "";
    private static String refreshToken = "";
    private static String userNo = "";
    private static String userName = "";
    private static boolean tokenExpired;
    private static boolean remindEnabled;
    private static boolean sessionValid;
    private static String nickName = "";
    private static String avatarUrl = "";
    private static String email = "";
    private static String phone = "";
    private static String schoolName = "";
    private static String className = "";
    private static String realName = "";
    private static String cookie = "";
    private static boolean firstLaunch = true;


    /**
     * Returns the UserSession2 object itself, not a UserSession.
     */
    public static UserSession2 getInstance() {
        return UserSession2.getInstance();
    }

    public static void setUid(String uid) {
        UserSession2.getInstance().setUid(uid);
    }

    public static void setUsername(String username) {
        UserSession2.getInstance().setUserName(username);
    }

    public static boolean isLoggedIn() {
        return UserSession2.getInstance().isLoggedIn();
    }

    public static void setLoggedIn(Boolean isLoggedIn) {
        UserSession2.getInstance().setLoggedIn(isLoggedIn);
    }

    public static String getUserNo() {
        return UserSession2.getInstance().getUserNo();
    }

    public static void setAccessToken(String accessToken) {
        UserSession2.getInstance().setAccessToken(accessToken);
    }

    public static String getAccessToken() {
        return UserSession2.getInstance().getAccessToken();
    }

    public static void setRefreshToken(String refreshToken) {
        UserSession2.getInstance().updateRefreshToken(refreshToken);
    }

    public static String getUserName() {
        return UserSession2.getInstance().getUserName();
    }

    /**
     * 给参数params添加用户编号，没有用户编号时添加0
     */
    public static void addUserNoTo(WeakHashMap<String, Object> params) {
        // getUserNo is called twice, and each call asks UserSession2. A stored number is put as
        // that string, while a null or empty one puts the Integer 0, so the map can hold either
        // type under userNo.
        if (!TextUtils.isEmpty(getUserNo())) {
            params.put("userNo", getUserNo());
        } else {
            params.put("userNo", 0);
        }
    }
}
