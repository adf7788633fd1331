/*
 * Posts a batch string through HttpUtil to the configured server URL, with the uploader salt taken
 * from TrackApi.getNetworkType().
 */
package com.obdera.analytics.track;

import android.content.Context;
import android.text.TextUtils;

import com.obdera.analytics.TrackApi;
import com.obdera.analytics.util.HttpUtil;

public class EventReporter {

    private Context context;
    private HttpUtil uploader;
    private String token;

    public EventReporter(Context context) {
        this.context = context;
        this.uploader = new HttpUtil(context);
    }

    /**
     * The URL is read once and kept; the salt is set only while the uploader has none.
     */
    public boolean report(String data) {
        if (TextUtils.isEmpty(token)) token = TrackApi.getInstance(context).getServerUrl();
        if (TextUtils.isEmpty(uploader.getSalt()))
            uploader.setSalt(TrackApi.getInstance(context).getNetworkType());
        return uploader.postData(token, data);
    }
}
