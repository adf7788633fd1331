/*
 * Single shared BaseDbHelper for the download module; its openDatabase fills the inherited
 * database field with DownloadDbHelper's writable database.
 */
package com.obdera.download.service;

import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.dlconfig.common.db.BaseDbHelper;

public class DownloadDatabase extends BaseDbHelper {

    /**
     * Volatile so the double-checked getInstance never hands out a partly constructed instance.
     */
    private static volatile DownloadDatabase instance;

    private DownloadDatabase() {
    }

    /**
     * Lazy double-checked singleton; openDatabase opens DownloadDbHelper's writable database with
     * the application context.
     */
    public static DownloadDatabase getInstance() {
        if (null == instance) {
            synchronized (DownloadDatabase.class) {
                if (null == instance) {
                    instance = new DownloadDatabase();
                }
            }
        }
        return instance;
    }

    @Override
    public void openDatabase() {
        database = DownloadDbHelper.getInstance(AppConfig2.getApplicationContext()).getWritableDatabase();
    }
}
