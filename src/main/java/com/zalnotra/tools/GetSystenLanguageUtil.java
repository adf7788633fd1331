package com.zalnotra.tools;

import android.content.Context;

import java.util.Locale;

public class GetSystenLanguageUtil {

    /**
     * The system language with its country, such as "zh-CN", "zh-TW" or "en-US".
     */
    public static String getSysytemLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.getLanguage() + "-" + locale.getCountry();
    }
}
