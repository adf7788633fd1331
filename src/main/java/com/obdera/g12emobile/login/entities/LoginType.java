/*
 * String constants for login sources; the values jump from "2" to "4".
 */
package com.obdera.g12emobile.login.entities;

public interface LoginType {
    String LOGIN_FROM_MOBILE = "0";
    String LOGIN_FROM_WB = "1";
    String LOGIN_FROM_WX = "2";
    String LOGIN_FROM_QQ = "4";
}
