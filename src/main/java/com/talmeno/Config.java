package com.talmeno;

import android.net.Uri;

import com.obdera.dlconfig.config.AppConfig2;

public class Config {

    /**
     * The scheme part ("http://" or "https://") of the classroom server named in the settings
     * (CLASSROOM_DOMAIN); request URLs are this + host + ":" + port + path.
     */
    public static final String REQUEST_HEADERS =
            Uri.parse(AppConfig2.getInstance().getProperty("CLASSROOM_DOMAIN")).getScheme() + "://";
}
