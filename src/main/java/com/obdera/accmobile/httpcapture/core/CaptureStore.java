/*
 * Collects one HTTP exchange per thread and publishes it to a shared history. startRecord creates
 * a CaptureRecord for the calling thread when CaptureSwitch is on, and the chained setters fill it
 * on that same thread. commit then posts it to the main thread, which puts it at the front of
 * records. The setters and commit find the record by Thread.currentThread(), so all calls for one
 * exchange must run on one thread after startRecord. commit trims records back to 200 entries,
 * newest first, and tells a single RecordListener about each add.
 */
package com.obdera.accmobile.httpcapture.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.obdera.accmobile.httpcapture.model.CaptureRecord;
import com.obdera.accmobile.httpcapture.util.CaptureSwitch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * desc   :抓包存储
 */
public class CaptureStore {
    /**
     * Public and read directly by the list screen; changed by commit on the main thread and by
     * clear.
     */
    public List<CaptureRecord> records;
    /**
     * An entry is replaced only by a later startRecord on the same thread or removed by clear;
     * commit leaves it in place.
     */
    private Map<Thread, CaptureRecord> threadRecords;
    /**
     * Holds one listener at a time; setListener overwrites it.
     */
    private RecordListener listener;
    /**
     * Reset to null once setUrl receives a URL containing it.
     */
    private String urlFilter;
    private String tag = CaptureStore.class.getSimpleName();

    private CaptureStore() {
        init();
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class initialisation
     * makes that happen once across threads.
     */
    private static class InstanceHolder {
        public static final CaptureStore INSTANCE = new CaptureStore();
    }

    public static CaptureStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void init() {
        records = Collections.synchronizedList(new ArrayList<CaptureRecord>());
        threadRecords = new ConcurrentHashMap<>();
    }

    public CaptureStore startRecord() {
        if (threadRecords == null) {
            Log.e(tag, "请检查是否初始化抓包库");
            return this;
        }
        // When capture is off no record is made, and the setters then only affect an entry this
        // thread kept from earlier, if any.
        if (CaptureSwitch.isEnabled()) {
            CaptureRecord record = new CaptureRecord();
            threadRecords.put(Thread.currentThread(), record);
        }
        return this;
    }

    /**
     * 设置访问方法
     */
    public CaptureStore setMethod(String method) {
        if (threadRecords == null) {
            Log.e(tag, "请检查是否初始化抓包库");
            return this;
        }
        // Lookup by the current thread; without a record for this thread the value is dropped.
        CaptureRecord record = threadRecords.get(Thread.currentThread());
        if (record != null) {
            record.setMethod(method);
        }
        return this;
    }

    /**
     * 设置访问地址
     */
    public CaptureStore setUrl(String url) {
        if (threadRecords == null) {
            Log.e(tag, "请检查是否初始化抓包库");
            return this;
        }
        CaptureRecord record = threadRecords.get(Thread.currentThread());
        if (record != null) {
            record.setUrl(url);
            if (!TextUtils.isEmpty(urlFilter) && !TextUtils.isEmpty(url)) {
                if (url.contains(urlFilter)) {
                    urlFilter = null;
                }
            }
        }
        return this;
    }

    /**
     * 设置请求体
     */
    public CaptureStore setRequestBody(String body) {
        if (threadRecords == null) {
            Log.e(tag, "请检查是否初始化抓包库");
            return this;
        }
        CaptureRecord record = threadRecords.get(Thread.currentThread());
        if (record != null) {
            record.setRequestBody(body);
        }
        return this;
    }

    /**
     * 设置请求头
     */
    public CaptureStore setHeaders(String headers) {
        if (threadRecords == null) {
            Log.e(tag, "请检查是否初始化抓包库");
            return this;
        }
        CaptureRecord record = threadRecords.get(Thread.currentThread());
        if (record != null) {
            record.setHeaders(headers);
        }
        return this;
    }

    /**
     * 设置请求的HOST
     */
    public CaptureStore setHost(String host) {
        if (threadRecords == null) {
            Log.e(tag, "请检查是否初始化抓包库");
            return this;
        }
        CaptureRecord record = threadRecords.get(Thread.currentThread());
        if (record != null) {
            record.setHost(host);
        }
        return this;
    }

    /**
     * 设置响应头
     */
    public CaptureStore setResponseHeaders(String responseHeaders) {
        if (threadRecords == null) {
            Log.e(tag, "请检查是否初始化抓包库");
            return this;
        }
        CaptureRecord record = threadRecords.get(Thread.currentThread());
        if (record != null) {
            record.setResponseHeaders(responseHeaders);
        }
        return this;
    }

    /**
     * 设置响应内容
     */
    public CaptureStore setResponseBody(String boby) {
        if (threadRecords == null) {
            Log.e(tag, "请检查是否初始化抓包库");
            return this;
        }
        CaptureRecord record = threadRecords.get(Thread.currentThread());
        if (record != null) {
            record.setResponseBody(boby);
        }
        return this;
    }

    /**
     * 提交数据
     */
    public void commit() {
        if (threadRecords == null || records == null) {
            Log.e(tag, "请检查是否初始化抓包库");
            return;
        }
        // The record is looked up on the calling thread, before the post, since the main thread
        // would find its own entry instead.
        final CaptureRecord record = threadRecords.get(Thread.currentThread());
        if (record != null) {
            // The list screen's adapter shows this list, so it changes on the main thread only.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    records.add(0, record); //将最后的数据放在第一位置
                    if (listener != null) {
                        // Called on the main thread before trimming.
                        listener.onRecordAdded(record);
                    }
                    // 超出上限时移除最旧的一条
                    if (records.size() > 200) {
                        // Example: with 200 entries the add makes 201, and index 200, the oldest,
                        // is removed, leaving 200.
                        records.remove(200);
                    }
                }
            });
        }
    }

    /**
     * 添加记录监听
     */
    public void setListener(RecordListener listener) {
        // Passing null stops notifications, as the list screen does in onDestroy.
        this.listener = listener;
    }

    /**
     * 清除历史记录
     */
    public void clear() {
        if (threadRecords == null || records == null) {
            Log.e(tag, "请检查是否初始化抓包库");
            return;
        }
        records.clear();
        // Clearing threadRecords too means exchanges started before this lose their record, so
        // their later setters and commit do nothing.
        threadRecords.clear();
    }

    /**
     * 监听记录被添加
     */
    public interface RecordListener {
        /**
         * Called on the main thread by commit's posted task, after the record is placed at index
         * 0.
         */
        void onRecordAdded(CaptureRecord record);
    }

}
