package com.zalnotra.room;

import android.net.Uri;

import com.obdera.dlconfig.config.AppConfig2;
import com.talmeno.manage.WhiteBoradConfig;

/**
 * The classroom server the room requests go to: the one named in the settings (CLASSROOM_DOMAIN).
 */
public class RoomVariable {

    public static String host = Uri.parse(AppConfig2.getInstance().getProperty("CLASSROOM_DOMAIN")).getHost();
    public static int port = WhiteBoradConfig.getsInstance().getFileServierPort();
}
