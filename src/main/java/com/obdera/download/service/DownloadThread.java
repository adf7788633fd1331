/*
 * Fetches one block of the target file with an HTTP Range request and writes it in place. Each
 * worker gets a 1-based id, the shared block size and the bytes it already has. downloadBlock
 * turns these into an absolute byte range, requests it through EncryptedRequestClient and passes
 * the body to writeBody, which streams it into a RandomAccessFile at the block's offset. Every
 * chunk is reported to the owning AbstractDownloader through saveRecord and addDownSize, the
 * owner's pause flag stops the loop, and monitorProgress polls the finished and failed flags to
 * decide whether to restart the worker.
 */
package com.obdera.download.service;

import android.text.TextUtils;

import com.obdera.dlconfig.core.log.ConfigLogger;
import com.obdera.dlconfig.util.DeviceInfo;
import com.obdera.dlnet.EncryptedRequestClient;
import com.obdera.download.util.DownloadUrlParser;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.ResponseBody;

public class DownloadThread extends Thread {

    /**
     * Owner that supplies the total length and pause flag and receives progress.
     */
    private AbstractDownloader exector;
    private String url;
    private File file;
    // 当前线程下载多少字节数
    private long blockSize, downloaded;
    /**
     * 1-based block number; block id starts at byte (id - 1) * blockSize.
     */
    private int id = -1;
    /**
     * Absolute, inclusive byte positions sent in the Range header; rangeStart is also where
     * writing begins.
     */
    private long rangeStart;
    private long rangeEnd;
    /**
     * Set only by writeBody once the whole block is on disk.
     */
    private boolean finished = false;

    /**
     * Set on any request or write error and on an early end of stream; monitorProgress replaces a
     * failed worker.
     */
    private boolean failed = false;
    private Disposable disposable;
    // Keeps the parsed query keys strongly reachable; queryMap holds its keys only weakly.
    private Map<String, Object> queryParams;

    /**
     * Only stores its arguments; no network or file work happens until the thread starts. i is the
     * 1-based block id.
     */
    public DownloadThread(AbstractDownloader exector, String url, String savePath,
                          String fileName, long blockSize, long downloaded, int i) {
        this.exector = exector;
        this.url = url;
        this.blockSize = blockSize;
        this.id = i;
        this.downloaded = downloaded;
        this.file = new File(savePath, fileName);
    }

    @Override
    public void run() {
        // A block whose saved count already reaches blockSize exits without setting either flag.
        if (downloaded < blockSize) {
            downloadBlock();
        }
    }

    private void downloadBlock() {
        if (downloaded < blockSize) {
            // The range resumes inside the block: with blockSize 2,500,000, id 2 and 1,000 bytes
            // done, rangeStart is 2,501,000 and end is 4,999,999.
            rangeStart = (id - 1) * blockSize + downloaded;
            long end = (id * blockSize - 1);
            try {

                // 创建链接
                rangeEnd = end;
                // The last block's computed end can pass the file size, so it is limited to
                // getTotalLength().
                if (end > exector.getTotalLength()) {
                    rangeEnd = exector.getTotalLength();
                }

                // The URL is split into base, relative path and query parameters for the client
                // builder.
                String baseUrl = DownloadUrlParser.getBaseUrl(url);
                String pathUrl = DownloadUrlParser.getRelativePath(url,baseUrl);
                WeakHashMap<String, Object> queryMap = new WeakHashMap<>();
                queryParams = DownloadUrlParser.getQueryParams(url);
                queryMap.putAll(queryParams);

                ConfigLogger.debug("BaseFile","baseUrl: " + baseUrl);
                ConfigLogger.debug("BaseFile","pathUrl: " + pathUrl);
                ConfigLogger.debug("BaseFile","queryMap: " + queryMap.toString());
                // Without a base URL no request is made; the failed flag makes monitorProgress
                // create a new worker on its next pass.
                if (TextUtils.isEmpty(baseUrl)){
                    failed = true;
                    ConfigLogger.error("DownloadService","线程id" + id + "，baseUrl is empty");
                    return;
                }

                EncryptedRequestClient.builder2().setBaseUrl(baseUrl)
                        .setUrl(pathUrl).addParams(queryMap).build()
                        .download(buildRangeHeaders(rangeStart,rangeEnd))
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onError(Throwable e) {
                                // Request errors only set failed; restarting is left to
                                // monitorProgress.
                                failed = true;
                                ConfigLogger.error("DownloadService","线程id" + id + "，异常" + e.toString());
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable = d;
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                onBody(responseBody);
                            }

                            public void onBody(ResponseBody responseBody) {
                                ConfigLogger.info("DownloadService","线程id" + id + "，下载内容大小=" + responseBody.contentLength());
                                writeBody(responseBody);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            } finally {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }

    /**
     * Same headers as the size query plus an inclusive Range, e.g. bytes=2501000-4999999; the
     * identity encoding keeps received bytes equal to file bytes.
     */
    private WeakHashMap<String, Object> buildRangeHeaders(long rangeStart,long rangeEnd) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("Accept", "*/*");
        params.put("Accept-Encoding", "identity");
        params.put("Accept-Language", "zh-CN");
        params.put("Referer", url);
        params.put("Charset", "UTF-8");
        params.put("Range", "bytes=" + rangeStart + "-" + rangeEnd);
        params.put("User-Agent", DeviceInfo.getUserAgent());
        params.put("Connection", "Keep-Alive");

        return params;
    }

    private void writeBody(ResponseBody body){

        // Reads up to 102,400 bytes per chunk.
        int bufer = 1024 * 100;
        InputStream inputStream = null;
        RandomAccessFile threadFile = null;
        try {
            inputStream = body.byteStream();
            // 开始下载
            byte[] b = new byte[bufer];
            int temp;
            // In rwd mode each write of file content reaches storage synchronously, so a count
            // saved after a write is backed by data on disk.
            threadFile = new RandomAccessFile(file, "rwd");
            // Seeking to rangeStart places new bytes right after those already written by an
            // earlier attempt.
            threadFile.seek(rangeStart);
            boolean paused = false;
            while ((temp = inputStream.read(b, 0, bufer)) != -1) {
                // Pause is checked after each read and before writing, so the chunk just read is
                // dropped uncounted and the stored count stays equal to what was written.
                if (exector.isPause()) {
                    paused = true;
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                    break;
                }
                threadFile.write(b, 0, temp);
                // 把下载完的数量累加
                downloaded += temp;
                // Saving after every chunk lets a restarted worker resume right after the last
                // written chunk; addDownSize updates the total and the stall clock.
                exector.saveRecord(id, downloaded);
                exector.addDownSize(temp);
            }
            ConfigLogger.info("DownloadService","线程id" + id + "，已下载=" + downloaded);
            // Set only when the whole block is on disk; an early end of stream marks a failure.
            if ((id - 1) * blockSize + downloaded >= Math.min(rangeEnd + 1, exector.getTotalLength())) {
                finished = true;
            } else if (!paused) {
                failed = true;
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            failed = true;
            ConfigLogger.error("DownloadService","线程id" + id + "，异常" + e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            failed = true;
            ConfigLogger.error("DownloadService","线程id" + id + "，异常" + e.toString());
        } finally {
            // Both the file and the response stream are closed on every exit path, including a
            // pause.
            if (threadFile != null) {
                try {
                    threadFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 下载是否完成
     */
    public boolean isFinished() {
        return finished;
    }

    /**
     * 下载是否失败
     */
    public boolean isFailed() {
        return failed;
    }

}
