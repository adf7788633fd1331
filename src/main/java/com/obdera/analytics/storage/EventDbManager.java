/*
 * Stores tracking events as text rows in the SQLite events table and reads them back oldest first
 * for upload. One process-wide instance shares a single SQLiteDatabase, and each public operation
 * pairs openDatabase with closeDatabase. The reference count lets these calls nest, so the
 * connection closes only when the outermost caller finishes. Rows are added one at a time or in a
 * transaction, read in batches sized by the upload threshold, deleted by id up to an inclusive
 * bound, and trimmed from the oldest end once the row count reaches the configured limit.
 */
package com.obdera.analytics.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.obdera.analytics.TrackApi;
import com.obdera.analytics.bean.TrackEventBean;
import com.obdera.analytics.util.TrackLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * description : 数据库管理器
 */
public class EventDbManager {
    private String TAG="EventDb";
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance; the
     * context from the first call builds it and later arguments are ignored.
     */
    private static volatile EventDbManager instance;
    private EventDbHelper dbHelper;
    private SQLiteDatabase database;
    // 数据库打开次数，用于多线程访问时统计打开次数，防止某个线程关闭了数据库，而其他线程还未操作完成
    private AtomicInteger refCount;

    private Context context;

    private EventDbManager(Context context) {
        // Only the application context is kept, so the singleton does not hold a reference to an
        // Activity passed in.
        this.context = context.getApplicationContext();
        dbHelper = new EventDbHelper(this.context);
        refCount = new AtomicInteger();
    }

    public static EventDbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (EventDbManager.class) {
                if (instance == null) {
                    instance = new EventDbManager(context);
                }
            }
        }
        return instance;
    }

    //打开数据库
    public synchronized SQLiteDatabase openDatabase() {
       //第一次打开或者异常之后重新打开
        if (refCount.incrementAndGet() == 1 || database == null) {
            // The count rises on every call, so nested opens share one connection. The handle is
            // fetched again on the first open after a full close, or whenever none has been
            // obtained yet.
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }

    // 关闭数据库
    public synchronized void closeDatabase() {
        // 当当前关闭方法时，计数减一，如果引用计数为0或者更小的情况，需要释放数据库
        int refCnt = refCount.decrementAndGet();
        // Nested callers return here and leave the connection open. Example: trimIfNeeded opens
        // (count 1), getEventCount opens and closes (2, then 1), deleteEventsUpTo does the same,
        // and only trimIfNeeded's own close reaches 0 and closes the database.
        if (refCnt > 0) {
            return;
        }
        if (database != null) {
            database.close();
            // An extra close pushes the count below zero; resetting it to 0 makes the next
            // openDatabase see 1 and reopen the database.
            if (refCount.get() < 0) {
                refCount.set(0);
            }
        }

    }

    // 关闭Cursor
    private void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    //添加事件
    public long addEvent(String eventInfo) {
        // Returns 0 when the input is null or empty and nothing is inserted, -1 when the insert
        // fails, and the new row id otherwise.
        long result=0;
        if (!TextUtils.isEmpty(eventInfo)) {
            SQLiteDatabase dbAdapter = openDatabase();

            ContentValues contentValues = new ContentValues();
            // Every stored row gets a trailing tab; JsonFormatter.toTrackEventsBean drops the last
            // character of each row when it builds the upload array.
            contentValues.put("data", eventInfo + "\t");

            result = dbAdapter.insert("events", null, contentValues);
            if(result<0){
                TrackLogger.error("EventDb","addJson event  error occurred,row ID  -1");
            }
            closeDatabase();
        }else {
            TrackLogger.error("EventDb","addJson event error,event empty");
        }
        return result;
    }

    //批量插入数据
    public boolean addEvents(List<String> eventsData){
        boolean success=true;
        // A null or empty list returns true without opening the database. Empty strings inside the
        // list are skipped and do not count as failures.
        if (eventsData!=null&&eventsData.size()>0){
            SQLiteDatabase db=openDatabase();
            db.beginTransaction();
            for (String eventInfo:eventsData
                 ) {
                if (!TextUtils.isEmpty(eventInfo)){
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("data", eventInfo + "\t");

                    long result = db.insert("events", null, contentValues);

                    if(result<0){
                        TrackLogger.error("EventDb","addJson event  error occurred,row ID  -1");
                        success=false;
                    }
                }

            }


            // Only an all-successful batch is committed. If any insert returned -1, endTransaction
            // rolls back every row of this batch, including rows that were inserted.
            if (success){
                db.setTransactionSuccessful();
            }
            db.endTransaction();
            closeDatabase();
        }
        return success;
    }

    //按上传阈值查询一批数据
    public List<TrackEventBean> queryEvents() {
        List<TrackEventBean> events=new ArrayList<>();
        long oldMaxEventId = -1;
        SQLiteDatabase db = openDatabase();
        String[] projection = new String[]{"_id", "data"};
        Cursor cursor = null;
        try {
            // The upload threshold is passed as the LIMIT, so each call reads at most that many of
            // the oldest rows, lowest _id first.
            String batchSize= String.valueOf(TrackApi.getInstance(context).getUploadThreshold());
            cursor = db.query("events",
                    projection,
                    null,
                    null,
                    null,
                    null,
                    "_id asc",
                    batchSize);
            if (null != cursor && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // Each bean keeps its own row id. Because rows come sorted ascending, the last
                    // bean added holds the largest id of the batch.
                    oldMaxEventId=cursor.getLong(0);
                    String data = cursor.getString(1);

                    TrackEventBean trackEvent=new TrackEventBean(oldMaxEventId,data);
                    events.add(trackEvent);
                }
            }
        } catch (Exception e) {
            // A failure is only printed; the caller gets whatever rows were read before it, which
            // may be an empty list.
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        closeDatabase();
        return events;
    }

    //当缓存的数据条数达到最大缓存数量时，删除旧数据
    public int trimIfNeeded() {
        //获取数据库实例
        SQLiteDatabase db = openDatabase();
        int deleteNum = 0;
        // Trimming starts once the count reaches the batch size setting, not only when it exceeds
        // it. getEventCount takes its own nested reference on the same connection.
        if (getEventCount() >= getMaxEventCount(context)) {
            deleteNum = trimOverflow(db);
        }
        closeDatabase();
        return deleteNum;
    }

    //获取最大缓存数量
    private long getMaxEventCount( Context context) {
        //用于存放事件条数的阈值
        long maxCacheNum = TrackApi.getInstance(context).getBatchSize();
        return maxCacheNum;
    }

    //删除多余数据（即缓存的数据超过最大缓存条数的数据删除）
    private int trimOverflow(SQLiteDatabase db) {
        //要删除区间内的最大id
        long lastEventId = queryLastEventId(db);
        int deleteNum = 0;
        // A -1 from queryLastEventId, which comes from an empty table or a failed query, deletes
        // nothing and returns 0.
        if (lastEventId > 0) {
            deleteNum = deleteEventsUpTo(lastEventId);
        }
        return deleteNum;
    }

    //删除旧数据，即多余的数据删除（删除之前上传的数据）
    public int deleteEventsUpTo(long lastEventId) {
        SQLiteDatabase db = openDatabase();
        int deleteNum = 0;
        //删除id不大于lastEventId的数据
        if (lastEventId > 0) {
            // The bound is inclusive: with rows 1 to 10, lastEventId 4 removes rows 1 through 4
            // and returns 4. A non-positive id skips the delete and returns 0.
            deleteNum = db.delete(
                    "events",
                    "_id <= ?",
                    new String[]{String.valueOf(lastEventId)});
            if(deleteNum<=0){
                TrackLogger.error(TAG,"deleteOldData error,delete count:"+deleteNum);
            }
        }
        closeDatabase();
        return deleteNum;
    }

    //查询最早的若干条数据中最大的id
    private long queryLastEventId(SQLiteDatabase db) {
        long oldMaxEventId = -1;
        String[] projection = new String[]{"_id"};

        Cursor cursor = null;
        try {
            // Reads the oldest rows up to the max queue size and takes the id of the last one, so
            // a trim removes that many of the oldest rows, or all rows if fewer exist. Example:
            // with contiguous ids 5 to 300 and a limit of 100, the last id read is 104 and rows 5
            // to 104 are deleted.
            String limit=String.valueOf(TrackApi.getInstance(context).getMaxQueueSize());
            cursor = db.query("events",
                    projection,
                    null,
                    null,
                    null,
                    null,
                    "_id asc",
                    limit);
            if (null != cursor && cursor.getCount() > 0) {
                cursor.moveToLast();
                oldMaxEventId = cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return oldMaxEventId;
    }

    //获取数据库中缓存数据的条数
    public int getEventCount() {
        SQLiteDatabase db = openDatabase();
        String countQuery = "select count(*) from events";
        int count = 0;
        Cursor cursor = null;
        try {
            // count(*) always yields exactly one row, so moveToFirst lands on the count. On any
            // error the method returns 0.
            cursor = db.rawQuery(countQuery, null);
            if (cursor != null) {
                cursor.moveToFirst();
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        closeDatabase();
        return count;
    }
}
