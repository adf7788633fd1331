package com.obdera.g12emobile.app.common;

import android.text.TextUtils;

/**
 * Hides the middle four digits of a phone number shown on screen, as 138****5678.
 */
public class PhoneMaskUtils {

    /**
     * A name that is a mobile number (11 digits) is shown masked; any other name as it is.
     */
    public static String mask(String name) {
        if (name != null && name.matches("\\d{11}")) {
            return maskPhone(name);
        }
        return name;
    }

    public static String maskNickName(String nickName) {
        return mask(nickName);
    }

    public static String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
