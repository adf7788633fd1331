/*
 * A String, matching the String platform argument of RequestParams.
 */
package com.obdera.startup.param;

/**
 * 平台标识
 */
public class Platform {
    public static final String ANDROID_MOBILE = "1";
}
