package com.obdera.g12emobile.app.user;

/**
 * Settings the pages read about the user: whether statistics may run (only once privacy consent is
 * given) and the token handed to web pages.
 */
public class UserPreferences {

    private static final UserPreferences INSTANCE = new UserPreferences();

    public static UserPreferences getInstance() {
        return INSTANCE;
    }

    public boolean isStatisticsEnabled() {
        return UserSession2.getInstance().isPrivacyAgreed();
    }

    public String getToken() {
        return UserSession2.getInstance().getAuthToken();
    }
}
