/*
 * A lazily built singleton, created under a class lock with a volatile field so threads share one
 * instance. It holds a mutable document list and a port worked out once, at construction, from the
 * CLASSROOM_DOMAIN setting.
 */
package com.talmeno.manage;

import android.net.Uri;

import com.obdera.dlconfig.config.AppConfig2;
import com.talmeno.bean.ShareDoc;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's whiteboard settings: its shared documents and the port of its file server (that of
 * the classroom server named in the settings, CLASSROOM_DOMAIN).
 */
public class WhiteBoradConfig {

    private static volatile WhiteBoradConfig sInstance;

    private final List<ShareDoc> docList = new ArrayList<>();
    private final int fileServierPort = portOf(Uri.parse(AppConfig2.getInstance().getProperty("CLASSROOM_DOMAIN")));

    private static int portOf(Uri uri) {
        // An explicit port wins; failing that, https gives 443 and http gives 80, and any other
        // scheme returns the -1 from getPort().
        if (uri.getPort() != -1) return uri.getPort();
        if ("https".equalsIgnoreCase(uri.getScheme())) return 443;
        if ("http".equalsIgnoreCase(uri.getScheme())) return 80;
        return uri.getPort();
    }

    public static WhiteBoradConfig getsInstance() {
        if (sInstance == null) {
            synchronized (WhiteBoradConfig.class) {
                if (sInstance == null) {
                    sInstance = new WhiteBoradConfig();
                }
            }
        }
        return sInstance;
    }

    public List<ShareDoc> getDocList() {
        // Returns the live list, so edits by callers change the shared state.
        return docList;
    }

    public int getFileServierPort() {
        return fileServierPort;
    }
}
