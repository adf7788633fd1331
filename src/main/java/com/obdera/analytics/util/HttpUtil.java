/*
 * Posts a batch of event JSON to a URL as a form-encoded body and reports whether the server
 * answered 200. The body carries the current time, the JSON in Base64 and a key derived by
 * Md5Util.md5 from the time joined with the salt. The salt set through setSalt is read again on
 * each post. Each call opens its own connection and tears it down.
 */
package com.obdera.analytics.util;

import com.obdera.framework.crypto.Md5Util;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {
    private Context context;
    private String salt;

    public HttpUtil(Context context) {
        this.context = context;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getSalt() {
        return salt;
    }

    public boolean postData(String url, String datas) {
        // A null or empty URL or payload returns false without connecting.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(datas)) {
            return false;
        }
        TrackLogger.debug("HttpUtil", "http post data:" + datas);
        boolean ret = false;
        HttpURLConnection con = null;
        OutputStream os = null;
        InputStream is = null;
        BufferedOutputStream bos = null;
        try {
            con = openConnection(url);
            byte[] requestData = buildRequestBody(datas);
            // The body is built first because fixed-length streaming needs the exact byte count
            // before the output stream is opened.
            con.setFixedLengthStreamingMode(requestData.length);
            os = con.getOutputStream();
            bos = new BufferedOutputStream(os);
            bos.write(requestData);
            bos.flush();
            int responseCode = con.getResponseCode();
            // Only status 200 counts as success; other codes and any exception leave ret false.
            if (responseCode == 200) {
                ret = true;
            } else {
                ret = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DeviceUtil.closeQuietly(bos);
            DeviceUtil.closeQuietly(os);
            DeviceUtil.closeQuietly(is);
            DeviceUtil.disconnectQuietly(con);
        }

        return ret;
    }


    private byte[] buildRequestBody(String body) throws UnsupportedEncodingException {
        long time = System.currentTimeMillis();
        String key = Md5Util.md5(time + salt);

        byte[] data = body.getBytes();
        // The JSON bytes use the platform default charset. Base64.DEFAULT inserts line breaks
        // every 76 characters, and those are percent-encoded along with the rest of the value.
        String base64 = Base64.encodeToString(data, Base64.DEFAULT);

        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("time", String.valueOf(time));
        builder.appendQueryParameter("json", base64);
        builder.appendQueryParameter("pkey", key);
        // getEncodedQuery yields time=...&json=...&pkey=... with each value percent-encoded, so
        // the UTF-8 bytes are plain ASCII.
        String requestData = builder.build().getEncodedQuery();
        return requestData.getBytes("UTF-8");
    }

    private HttpURLConnection openConnection(String requestURl) throws IOException {
        HttpURLConnection con = null;
        URL url = new URL(requestURl);
        con = (HttpURLConnection) url.openConnection();
        // Connecting and reading each time out after 10 seconds.
        con.setReadTimeout(10 * 1000);
        con.setConnectTimeout(10 * 1000);
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        con.setDoInput(true);
        return con;
    }
}
