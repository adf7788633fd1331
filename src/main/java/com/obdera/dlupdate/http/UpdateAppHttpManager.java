/*
 * Sends update-check form posts and streams APK downloads to disk through one shared OkHttp
 * client. Both calls run asynchronously on OkHttp's threads, and mainHandler moves every callback
 * result to the main thread; the exception is download's onStart, which runs on the caller's
 * thread. Each URL goes through getUrl first, so a relative path gets the MANAGE_DOMAIN value in
 * front of it.
 */
package com.obdera.dlupdate.http;

import android.os.Handler;
import android.os.Looper;

import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.dlupdate.service.DownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HTTP for the update check and the APK download. A path without a host goes to the MANAGE_DOMAIN
 * host of the properties. Results are delivered on the main thread.
 */
public class UpdateAppHttpManager {

    /**
     * Static, so every instance shares one connection pool; a request fails after 15 s without a
     * connection or 30 s without data.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ResultCallback {

        void onResponse(String result);

        void onError(String error);
    }

    public void asyncPost(String url, Map<String, String> params, final ResultCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with a null value are skipped rather than sent as empty fields.
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
        }
        Request request = new Request.Builder().url(getUrl(url)).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(() -> callback.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // Read here on the OkHttp thread so the main thread does no network reading; a
                // missing body becomes an empty string.
                final String result = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    mainHandler.post(() -> callback.onResponse(result));
                } else {
                    // A non-2xx reply reports only its status code, e.g. "HTTP 404", and the body
                    // text that was read is dropped.
                    mainHandler.post(() -> callback.onError("HTTP " + code));
                }
            }
        });
    }

    /**
     * Saves the file at url to dir/fileName, reporting start, size, progress (0 - 1) and the end.
     */
    public void download(String url, final File dir, final String fileName, final DownloadCallback callback) {
        // Runs directly on the caller's thread, before the request is queued.
        callback.onStart();
        Request request = new Request.Builder().url(getUrl(url)).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(() -> callback.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    final int code = response.code();
                    // Closing the unused body releases its connection.
                    if (body != null) {
                        body.close();
                    }
                    mainHandler.post(() -> callback.onError("HTTP " + code));
                    return;
                }
                // This is -1 when the server sends no length. Then no progress is ever reported,
                // because percent stays -1, the same as the starting lastPercent.
                final long total = body.contentLength();
                mainHandler.post(() -> callback.setMax(total));
                final File file = new File(dir, fileName);
                // If the directory cannot be made, opening the file throws, and the catch below
                // reports the error.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        // one report per whole percent
                        int percent = total > 0 ? (int) (done * 100 / total) : -1;
                        // Example: total 200000 and done 8192 give percent 4 and progress 0.04096;
                        // after the next 8192 bytes percent is 8, so a new report is posted.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            final float progress = done * 1f / total;
                            mainHandler.post(() -> callback.onProgress(progress, total));
                        }
                    }
                } catch (final IOException e) {
                    mainHandler.post(() -> callback.onError(e.getMessage()));
                    return;
                }
                // Posted only after both streams have closed without an error.
                mainHandler.post(() -> callback.onFinish(file));
            }
        });
    }

    private String getUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return AppConfig2.getConfig().getValue("MANAGE_DOMAIN") + url;
    }
}
