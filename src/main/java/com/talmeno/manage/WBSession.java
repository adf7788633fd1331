package com.talmeno.manage;

import android.net.Uri;

import com.obdera.dlconfig.config.AppConfig2;

public class WBSession {

    /**
     * Host of the whiteboard's file server: the classroom server named in the settings
     * (CLASSROOM_DOMAIN).
     */
    public static String host = Uri.parse(AppConfig2.getInstance().getProperty("CLASSROOM_DOMAIN")).getHost();
}
