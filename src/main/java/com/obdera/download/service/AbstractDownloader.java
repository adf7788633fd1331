/*
 * Runs a resumable download split into byte blocks, with one DownloadThread worker per block.
 * startDownload encodes the URL, builds a task key and queries the file size with a HEAD request,
 * falling back to a plain GET connection when no Content-Length header is obtained. Once a
 * positive size is known, prepareDownload reconciles the file on disk with the per-thread counts
 * kept in DownloadRecordStore and sets the thread count and block size. startThreads then
 * pre-sizes the file, launches workers for unfinished blocks and blocks in monitorProgress.
 * Workers share totalLength, downloadedBytes, pause and threadMap with this object, and subclasses
 * learn outcomes through the abstract callbacks as integer codes.
 */
package com.obdera.download.service;

import android.content.Context;
import android.text.TextUtils;

import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.dlconfig.core.log.ConfigLogger;
import com.obdera.dlconfig.util.DeviceInfo;
import com.pritaren.commonlib.utils.FileUtils2;
import com.obdera.dlconfig.util.StringUtil;
import com.obdera.dlnet.EncryptedRequestClient;
import com.obdera.download.R;
import com.obdera.download.model.DownloadRequest;
import com.obdera.download.core.DownloadTaskInfo;
import com.obdera.download.util.DownloadUrlParser;
import com.obdera.net.util.UrlEncoder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AbstractDownloader {
    protected String url;
    protected String savePath;
    protected String fileName;
    /**
     * 文件的大小
     */
    protected long totalLength = 0;

    /**
     * 下载的块大小
     */
    protected long blockSize;

    /**
     * 已下载字节数
     */
    protected long downloadedBytes = 0;

    /**
     * Number of blocks and worker threads; on resume it is the stored record count, otherwise it
     * comes from calculateThreadCount.
     */
    protected int threadNum;

    /**
     * The download index's two arguments joined by an underscore; it keys every stored thread
     * record and stays at its earlier value if building it throws.
     */
    private String taskKey = "";

    /**
     * Raw Content-Length text from the last HEAD response; onHeadFailed only falls back to the GET
     * query while this is empty.
     */
    private String headLength = "";

    /**
     * 保存文件信息
     */
    protected File saveFile;

    /**
     * 下载的线程序号和下载位置
     */
    protected Map<Integer, Long> threadMap = new ConcurrentHashMap<>();

    /**
     * 是否暂停下载
     */
    protected boolean pause = false;
    /**
     * Slot i drives block i + 1; a null slot means that block needed no worker, and
     * monitorProgress skips it.
     */
    private DownloadThread[] threads;
    /**
     * Loop flag for monitorProgress: cleared at the start of each pass and set again only while
     * some worker is still unfinished.
     */
    protected boolean finish = true;
    /**
     * Milliseconds slept between progress checks.
     */
    protected int interval = 1000;
    /**
     * Time of the most recent non-empty read; monitorProgress stops the download when more than
     * 10,000 ms pass without one.
     */
    protected long last_time = 0;
    /**
     * Whole-number progress, e.g. 3,000,000 of 10,000,000 bytes gives 30.
     */
    protected int percent;
    /**
     * Subscription of the HEAD query, stored in onSubscribe so handleHeadResponse and onError can
     * release it.
     */
    private Disposable disposable;
    protected DownloadTaskInfo taskInfo;

    protected Context context;

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public long getTotalLength() {
        return totalLength;
    }

    /**
     * Synchronized because every worker calls it after each chunk; zero-length reads neither add
     * bytes nor refresh last_time, so they do not hold off the stall timeout.
     */
    protected synchronized void addDownSize(int down) {
        if (down > 0) {
            this.downloadedBytes += down;
            this.last_time = System.currentTimeMillis();
        }
    }

    /**
     * Stores the bytes a worker has finished inside its block, not a file offset, under its
     * 1-based id: in threadMap for restarts in this run and in DownloadRecordStore for a later
     * run. Called once per written chunk.
     */
    protected synchronized void saveRecord(int pos, long fileLoated) {
        threadMap.put(pos, fileLoated);
        // 数据保存到数据库
        DownloadRecordStore.getInstance().saveThreadPosition(taskKey, pos, fileLoated);
    }

    /**
     * Only issues the size query; everything after it, including the whole transfer, runs from
     * that query's callbacks. A failed key derivation is logged and the earlier taskKey is kept.
     */
    public void startDownload() throws Exception {
        ConfigLogger.debug("DownloadService",
                "download downloadUrl:" + url);
        url = UrlEncoder.encode(url);
        ConfigLogger.debug("DownloadService",
                "download downloadUrl encode:" + url);
        try {
            taskKey = taskInfo.getDownloadIndex().getArg1() + "_" + taskInfo.getDownloadIndex().getArg2();
        } catch (Exception e) {
            ConfigLogger.error("DownloadService",
                    e.toString());
            e.printStackTrace();
        }
        // The listener's onFailed is reached only through the GET fallback: a socket timeout
        // reports 1004, and any other failure hands the encoded URL to onUrlFailed.
        queryFileSize(url, new DownloadListener2() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(Throwable e) {
                e.printStackTrace();
                ConfigLogger.debug("DownloadService",
                        "connect onFailed:");
                if (e != null && e instanceof SocketTimeoutException) {
                    onError2(1004);
                } else {
                    onUrlFailed(url, false);
                }
            }
        });
    }

    /**
     * 获取文件信息
     */
    private void handleHeadResponse(Response<Void> response, DownloadListener2 listener) {
        // Only a 200 status continues; any other status reports 1010, and a response without
        // headers reports 1011.
        if (response != null && 200 == response.code()) {
            Headers headers = response.headers();
            if (headers != null && headers.size() != 0) {
                for (int i = 0; i < headers.size(); i++) {
                    ConfigLogger.debug("DownloadService", "name:" + headers.name(i) + " value:" + headers.value(i));
                }
                // Reset first so a missing or unparseable header leaves 0, which onFileSizeKnown
                // rejects with 1001.
                totalLength = 0;
                try {
                    headLength = headers.get("Content-Length");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConfigLogger.debug("DownloadService", "contentLengthValue:" + headLength);
                if (!TextUtils.isEmpty(headLength)) {
                    try {
                        totalLength = Long.parseLong(headLength);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The HEAD subscription is released here because onFileSizeKnown runs the entire
                // download on this callback thread and does not return until monitoring ends.
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
                // A header that is present, even one that failed to parse, goes on to
                // onFileSizeKnown; an absent one tries the GET query instead.
                if (!TextUtils.isEmpty(headLength)) {
                    onFileSizeKnown(listener);
                } else {
                    onHeadFailed(new IOException("Header has not Content-Length"), listener);
                }
            } else {
                onError2(1011);
            }
        } else {
            onError2(1010);
        }
    }

    /**
     * Must run after totalLength is set. It reconciles the target file and stored records, decides
     * the thread count, block size and bytes already done, then calls onPrepared.
     */
    private void prepareDownload() {
        ConfigLogger.info("DownloadService",
                String.format(AppConfig2.getApplicationContext().getString(R.string.download_file_name), fileName));
        if (StringUtil.isNotEmpty(savePath)) {
            FileUtils2.createDir(savePath);
            saveFile = new File(savePath, fileName);
        }
        // 判断文件是否存在，或者文件大小与数据库记录是否一致
        if (saveFile.exists()) {
            // A file whose length differs from totalLength cannot be a pre-sized file from an
            // earlier run of the same size, so it is deleted along with its records. A missing
            // file also discards any records.
            if (saveFile.length() != getTotalLength()) {
                ConfigLogger.warn("DownloadService", String.format(AppConfig2.getApplicationContext().getString(R.string.download_file_size_change), saveFile.length()), saveFile.length());
                saveFile.delete();
                DownloadRecordStore.getInstance().deleteRecords(taskKey);
            }
        } else {
            DownloadRecordStore.getInstance().deleteRecords(taskKey);
        }
        // Stored counts are merged into threadMap, replacing values under the same thread ids.
        Map<Integer, Long> logdata = DownloadRecordStore.getInstance().getRecords(taskKey);
        if (logdata.size() > 0) {
            for (Map.Entry<Integer, Long> entry : logdata.entrySet()) {
                threadMap.put(entry.getKey(), entry.getValue());
            }
        }

        // When records exist, threadNum becomes their count so the earlier run's block layout is
        // kept; otherwise it is derived from the file size.
        if (threadMap.size() > 0) {
            for (int i = 0; i < threadMap.size(); i++) {
                threadNum = threadMap.size();
            }
        } else {
            calculateThreadCount();
        }
        ConfigLogger.debug("DownloadService",
                "encryptDownloadUrl: " + taskKey + " threadNum: " + threadNum);
        // 启动多个线程进行下载
        threads = new DownloadThread[threadNum];
        downloadedBytes = 0;

        // A fresh start gives every thread id from 1 to threadNum a count of 0.
        if (threadMap.isEmpty()) {
            for (int i = 0; i < threads.length; i++) {
                threadMap.put(i + 1, 0l);
            }
            downloadedBytes = 0;
        }
        // Bytes already done are the sum of the per-thread counts; for example, 1,000,000 and
        // 250,000 give 1,250,000.
        if (threadMap.size() == threads.length) {
            for (int i = 0; i < threads.length; i++) {
                downloadedBytes += threadMap.get(i + 1);
            }
        }
        // Ceiling of totalLength divided by the thread count, so the blocks together cover the
        // file: 10,000,001 bytes over 4 threads gives 2,500,001.
        blockSize = (totalLength % threads.length) == 0 ? totalLength
                / threads.length : totalLength / threads.length + 1;

        percent = (int) (((float) downloadedBytes / (float) getTotalLength()) * 100);
        ConfigLogger.info("DownloadService",
                String.format(AppConfig2.getApplicationContext().getString(R.string.download_file_and_block_size), totalLength, blockSize));
        onPrepared();
    }

    /**
     * Integer division rounds down: 5,242,880 bytes gives 2 threads, 1 MB gives 0 (raised to 1),
     * and 20 MB gives 10 (capped at 4).
     */
    private void calculateThreadCount() {
        // 每2MB一个线程，最少1个，最多4个
        threadNum = Math.max(1, Math.min((int) (this.totalLength / (2 * 1024 * 1024)), 4));
    }

    /**
     * 开始进行资源下载
     */
    private void startThreads() {

        // The file is set to full length first so each worker can seek straight to its own offset
        // and so prepareDownload's length check matches on the next run; failures here are only
        // printed.
        try {
            RandomAccessFile randOut = new RandomAccessFile(saveFile, "rw");
            try {
                if (totalLength > 0) {
                    randOut.setLength(totalLength);
                }
            } finally {
                randOut.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < threads.length; i++) {
            // A worker starts only for a block whose count is below blockSize while bytes remain
            // overall; other slots are set to null.
            if (threadMap.get(i + 1) < blockSize
                    && downloadedBytes < totalLength) {
                // 重新开启一个线程进行下载
                threads[i] = new DownloadThread(this, url, savePath
                        , fileName, blockSize, threadMap.get(i + 1),
                        i + 1);
                threads[i].setPriority(7);
                threads[i].start();
            } else {
                threads[i] = null;
            }
        }
        // Starts the stall clock at launch, so the first 10-second window counts from here.
        last_time = System.currentTimeMillis();
        // Stored records are replaced with the current threadMap, so a fresh start also persists
        // its zero counts.
        DownloadRecordStore.getInstance().deleteRecords(taskKey);
        DownloadRecordStore.getInstance().saveRecords(taskKey, threadMap);
        // Blocks the calling thread until the download completes, is paused or stalls.
        monitorProgress();
    }

    /**
     * Polls every interval milliseconds on the caller's thread. Each pass restarts failed workers,
     * recomputes percent and calls publishProgress, then checks completion, pause and stall in
     * that order.
     */
    protected void monitorProgress() {
        while (finish) {
            // 休眠1秒钟
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            ConfigLogger.debug("DownloadService",
                    "startDownload while isContinueDownload");
            // Assume done unless a live, unfinished worker is found below.
            finish = false;
            if (!pause) {
                for (int i = 0; i < threads.length; i++) {
                    if (threads[i] != null
                            && !threads[i].isFinished()) {
                        finish = true;
                        // 如果出错，重新启动线程
                        if (!pause && threads[i].isFailed()) {
                            threads[i] = new DownloadThread(this,
                                    url, savePath, fileName,
                                    blockSize,
                                    threadMap.get(i + 1),
                                    i + 1);
                            threads[i].setPriority(7);
                            threads[i].start();
                        }
                    }
                }
            }
            percent = (int) (((float) downloadedBytes / (float) totalLength) * 100);
            ConfigLogger.info("DownloadService",
                    String.format(AppConfig2.getApplicationContext().getString(R.string.download_download_size_and_percent), downloadedBytes, percent));
            try {
                // Progress callback errors are swallowed so they cannot end monitoring.
                publishProgress();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Completion also sets pause, which any worker still reading sees and stops on.
            if (downloadedBytes >= totalLength) {
                finish = false;
                this.setPause(true);
                break;
            }
            // A pause set from outside ends monitoring; it is reported with 1009 only when bytes
            // remain.
            if (pause) {
                if (downloadedBytes < totalLength) {
                    ConfigLogger.info("DownloadService",
                            AppConfig2.getApplicationContext().getString(R.string.download_pause_other_cause));
                    onStopped(1009);
                }
                // 退出下载
                break;
            }
            // If no bytes arrive for more than 10,000 ms, the workers are paused and 1004 is
            // reported when the file is incomplete.
            if (System.currentTimeMillis() - last_time > 10000) {
                if (downloadedBytes < totalLength) {
                    ConfigLogger.info("DownloadService",
                            AppConfig2.getApplicationContext().getString(R.string.download_update_time));
                    this.setPause(true);
                    onStopped(1004);
                }
                break;
            }
        }

        // Records are cleared only after completion, so a pause or stall leaves them for the next
        // run to resume from.
        if (downloadedBytes >= totalLength) {
            DownloadRecordStore.getInstance().deleteRecords(taskKey);
        }
    }

    /**
     * Called once the block layout and percent are set and before any worker starts.
     */
    public abstract void onPrepared();

    /**
     * Receives 1000 for an unparseable URL, 1001 for a non-positive size, 1002 when startThreads
     * throws, 1004 on a socket timeout, 1010 for a non-200 HEAD and 1011 for a HEAD without
     * headers.
     */
    public abstract void onError2(int code);

    /**
     * Given the encoded URL when the GET size query fails with anything but a socket timeout; its
     * return value is not used here.
     */
    public abstract boolean onUrlFailed(String toString, boolean hasCheck);

    /**
     * Called once per monitoring pass after percent is updated; exceptions are printed and
     * ignored.
     */
    public abstract void publishProgress() throws Exception;

    /**
     * Reasons used here: 1009 when paused with bytes left, and 1004 after the 10-second stall.
     */
    public abstract void onStopped(int reason);

    /**
     * Always takes the HEAD path. It returns false only when the URL yields no base URL, and true
     * as soon as the request is issued, before any result arrives.
     */
    public boolean queryFileSize(String url, DownloadListener2 listener) {
        return queryFileSizeByHead(url, listener);
    }

    // 连接网络 通过connection
    private boolean queryFileSizeByConnection(String url, DownloadListener2 listener) {
        try {
            ConfigLogger.debug("DownloadService", "queryFileSizeByHttpConnection: ");
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("GET");
            WeakHashMap<String, Object> header = buildRequestHeaders();
            for (Map.Entry<String, Object> entry : header.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue().toString());
            }
            connection.connect();
            totalLength = connection.getContentLength();

            try {
                InputStream inputStream = connection.getInputStream();
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            connection.disconnect();
            onFileSizeKnown(listener);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed(e);
            }
        } catch (ProtocolException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed(e);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed(e);
            }
        }
        return true;
    }

    /**
     * Runs the whole download synchronously. It rejects a size of 0 or less with 1001, prepares
     * the layout and tells the listener it started. It then calls startThreads, which blocks until
     * monitoring ends; an exception escaping startThreads reports 1002.
     */
    private void onFileSizeKnown(DownloadListener2 listener) {
        ConfigLogger.info("DownloadService",
                "下载内容大小=" + totalLength);
        if (totalLength <= 0) {
            onError2(1001);
            return;
        }
        prepareDownload();
        if (listener != null) {
            listener.onStart();
        }
        try {
            startThreads();
        } catch (Exception e) {
            e.printStackTrace();
            onError2(1002);
        }
    }

    // 连接网络 通过head
    private boolean queryFileSizeByHead(String url, DownloadListener2 listener) {
        // DownloadUrlParser splits the URL into a base URL, path and query map; without a base URL
        // the request cannot be built and 1000 is reported.
        DownloadRequest request = DownloadUrlParser.createDownloadRequest(url);
        if (request != null && !TextUtils.isEmpty(request.getBaseUrl())) {
            ConfigLogger.debug("DownloadService", "queryFileSizeByHead: ");
            ConfigLogger.debug("DownloadService", "baseUrl: " + request.getBaseUrl());
            ConfigLogger.debug("DownloadService", "pathUrl: " + request.getPathUrl());
            ConfigLogger.debug("DownloadService", "queryMap: " + request.getQueryMap());
            // Bridges Retrofit's enqueue callback into an Observable; each callback checks
            // isDisposed so nothing is emitted after the subscription is released.
            Observable.create(new ObservableOnSubscribe<Response<Void>>() {
                @Override
                public void subscribe(final ObservableEmitter<Response<Void>> emitter) throws Exception {
                    EncryptedRequestClient.builder2().setBaseUrl(request.getBaseUrl())
                            .setUrl(request.getPathUrl()).addParams(request.getQueryMap()).build()
                            .head(buildRequestHeaders()).enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            if (emitter.isDisposed()) {
                                return;
                            }
                            emitter.onNext(response);
                            emitter.onComplete();
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                            if (emitter.isDisposed()) {
                                return;
                            }
                            emitter.onError(t);
                        }
                    });
                }
            }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Void>>() {
                @Override
                public void onError(Throwable e) {
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                    onHeadFailed(e, listener);
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                }

                @Override
                public void onNext(Response<Void> response) {
                    handleHeadResponse(response, listener);
                }
            });
        } else {
            ConfigLogger.error("DownloadService", AppConfig2.getApplicationContext().getString(R.string.download_url_error));
            onError2(1000);
            return false;
        }
        return true;
    }

    /**
     * Since headLength is a field, a value left by an earlier response on this instance suppresses
     * the fallback.
     */
    private void onHeadFailed(Throwable e, DownloadListener2 listener) {
        if (TextUtils.isEmpty(headLength)) {
            queryFileSizeByConnection(url, listener);
        }
    }

    /**
     * The identity encoding asks the server for uncompressed bytes, so the reported length matches
     * what is written; Referer is the download URL itself.
     */
    private WeakHashMap<String, Object> buildRequestHeaders() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("Accept", "*/*");
        params.put("Accept-Language", "zh-CN");
        params.put("Accept-Encoding", "identity");
        params.put("Referer", url);
        params.put("Charset", "UTF-8");
        params.put("User-Agent", DeviceInfo.getUserAgent());
        params.put("Connection", "Keep-Alive");
        return params;
    }

    /**
     * onStart fires after prepareDownload and before workers launch; onFailed is only called from
     * the GET fallback.
     */
    public interface DownloadListener2 {
        // 开始下载
        void onStart();

        // 下载失败
        void onFailed(Throwable e);
    }
}
