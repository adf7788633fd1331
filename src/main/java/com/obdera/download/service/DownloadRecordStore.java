/*
 * Stores, per task key, how far each download thread has got, in the download_record table reached
 * through DownloadDatabase. All four record methods are synchronized on the one shared instance,
 * so within this process their reads and writes do not interleave.
 */
package com.obdera.download.service;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

/**
 * 按任务保存各下载线程的位置，供断点续传
 */
public class DownloadRecordStore {
    private static DownloadRecordStore instance;

    public static DownloadRecordStore getInstance() {
        if (instance == null) {
            synchronized (DownloadRecordStore.class) {
                if (instance == null) {
                    instance = new DownloadRecordStore();
                }
            }
        }
        return instance;
    }

    public synchronized void saveThreadPosition(String taskKey, int threadId, long downloaded) {
        ContentValues values = new ContentValues();
        values.put("downloaded", downloaded);
        // Tries an update of the row for this task and thread first. A new row is inserted only
        // when no row matched, so repeated calls here add at most one row per pair.
        int rows = DownloadDatabase.getInstance().update("download_record", values, "taskKey=? and threadId=?",
                new String[]{taskKey, String.valueOf(threadId)});
        if (rows == 0) {
            values.put("taskKey", taskKey);
            values.put("threadId", threadId);
            DownloadDatabase.getInstance().insert("download_record", null, values);
        }
    }

    /**
     * Inserts one new row per map entry and does not look for rows already stored under the key.
     * An empty map writes nothing.
     */
    public synchronized void saveRecords(String taskKey, Map<Integer, Long> records) {
        for (Map.Entry<Integer, Long> entry : records.entrySet()) {
            DownloadDatabase.getInstance().execSQL("insert into download_record(taskKey,threadId,downloaded) values(?,?,?)",
                    new Object[]{taskKey, entry.getKey(), entry.getValue()});
        }
    }

    public synchronized Map<Integer, Long> getRecords(String taskKey) {
        Map<Integer, Long> records = new HashMap<>();
        Cursor cursor = DownloadDatabase.getInstance().rawQuery("select threadId,downloaded from download_record where taskKey=?",
                new String[]{taskKey});
        try {
            while (cursor.moveToNext()) {
                // If several rows share a thread id, the map keeps the last one the cursor
                // returns; an unknown key gives an empty map.
                records.put(cursor.getInt(0), cursor.getLong(1));
            }
        } finally {
            cursor.close();
        }
        return records;
    }

    public synchronized void deleteRecords(String taskKey) {
        // Removes every stored row of the task key, so a later getRecords for it returns an empty
        // map.
        DownloadDatabase.getInstance().execSQL("delete from download_record where taskKey=?", new Object[]{taskKey});
    }
}
