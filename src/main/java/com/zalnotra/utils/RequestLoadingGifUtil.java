/*
 * Fetches a room's loading image address by posting the room serial to a fixed endpoint, then
 * stores the result in SkinTool. On success, the JSON response is mapped through Gson to a bean,
 * its roomloadingimg value has its backslashes removed, and the result is saved. On failure, the
 * stored image is cleared. In both of these cases, the registered listener is notified when the
 * work is done.
 */
package com.zalnotra.utils;

import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.zalnotra.entity.RequestLoadingGifBean;
import com.zalnotra.tools.SkinTool;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class RequestLoadingGifUtil {

    private static volatile RequestLoadingGifUtil mInstance;
    private String url = "https://global.classroom.example:443/ClientAPI/getInfoBeforInClass";
    private Gson gson;
    /**
     * Single completion listener, called after the image has been stored or cleared.
     */
    private requestCallBack mListener;

    public static RequestLoadingGifUtil getInstance() {
        if (null == mInstance) {
            synchronized (RequestLoadingGifUtil.class) {
                if (null == mInstance) {
                    mInstance = new RequestLoadingGifUtil();
                }
            }
        }
        return mInstance;
    }


    public void getLoadingGif(String serial) {

        // A one-element array lets the anonymous callback assign the result while the variable
        // itself stays final.
        final String[] url = {""};


        RequestParams requestParams = new RequestParams();
        requestParams.put("key", serial);
        HttpHelp.getInstance().post(this.url, requestParams, new ResponseCallBack() {
            @Override
            public void success(int statusCode, JSONObject response) {
                if(gson==null)
                gson = new Gson();
                // A null or empty response leaves SkinTool unchanged and does not notify the
                // listener.
                if(response!=null&&!response.toString().isEmpty()) {
                    RequestLoadingGifBean loadingGifUrl = gson.fromJson(String.valueOf(response), RequestLoadingGifBean.class);
                    url[0] = loadingGifUrl.getRoomloadingimg();
                    // Every backslash is removed, so a value such as a\/b becomes a/b.
                    if(url[0] != null && url[0].contains("\\")){
                        url[0] = url[0].replace("\\","");
                    }
                    SkinTool.getmInstance().setLoadingImg(url[0]);
                    if(mListener != null) mListener.onFinsh();
                }

            }

            @Override
            public void failure(int statusCode, Throwable throwable, JSONObject errorResponse) {
                // On failure, the loading image is reset to null and the listener is still
                // notified, so callers waiting on onFinsh are not left hanging.
                SkinTool.getmInstance().setLoadingImg(null);
                if(mListener != null) mListener.onFinsh();
            }
        });

    }


    /**
     * Despite its name, this stores the completion listener used by getLoadingGif.
     */
    public void setPlayPauseListener(requestCallBack listener) {
        mListener = listener;
    }

    public interface requestCallBack {

        void onFinsh();
    }
}
