/*
 * Requests paged beauty and animation prop lists from the room server and hands the parsed
 * animation entries to one registered listener. The server address comes from the RoomVariable
 * host and port. Callers take the shared instance, register a listener with setOnResponseCall,
 * then call a request method. Results arrive later through the HttpHelp callback. The listener is
 * one field on the shared instance, so registering a new one replaces the previous one for every
 * caller.
 */
package com.zalnotra.net;

import com.talmeno.Config;
import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.loopj.android.http.RequestParams;
import com.zalnotra.entity.BeautyAnimBean;
import com.zalnotra.room.RoomVariable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：美化设置请求
 */
public class BeautyRequestUtil {

    /**
     * Lazily created shared instance. It is public and non-final, so code outside getmInstance can
     * read or replace it directly.
     */
    public static BeautyRequestUtil mInstance;
    /**
     * One listener serves every request made through this instance. When it is null, the animation
     * reply is not parsed and failures are dropped.
     */
    private onResponseCall onResponseCall;

    public static BeautyRequestUtil getmInstance() {
        // Locking on the class object makes the null check and the creation one step, so
        // concurrent first calls still end up with one instance.
        synchronized (BeautyRequestUtil.class) {
            if (mInstance == null) {
                mInstance = new BeautyRequestUtil();
            }
            return mInstance;
        }
    }

    /**
     * 美颜
     */
    public void onRequestBeauty(int page, int pageSize) {
        // The URL is rebuilt on each call from Config.REQUEST_HEADERS and the current RoomVariable
        // host and port, so a changed host takes effect on the next request.
        String url = Config.REQUEST_HEADERS + RoomVariable.host + ":" + RoomVariable.port + "/ClientAPI/bandDucument";
        RequestParams params = new RequestParams();
        params.put("pagenum", page);
        params.put("pagesize", pageSize);
        HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
            @Override
            public void success(int code, JSONObject jsonObject) {
                // The result is not handled yet
                jsonObject.optInt("code");
            }

            @Override
            public void failure(int code, Throwable error, JSONObject jsonObject) {
            }
        });
    }

    /**
     * 动画
     */
    public void onRequestAnim(int page, int pageSize) {
        String url = Config.REQUEST_HEADERS + RoomVariable.host + ":" + RoomVariable.port + "/ClientAPI/getAnimationProps";
        RequestParams params = new RequestParams();
        params.put("pagenum", page);
        params.put("pagesize", pageSize);
        HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
            @Override
            public void success(int code, JSONObject jsonObject) {
                // optInt returns 0 when "code" is absent, so a reply without a code is handled
                // like a success.
                int status = jsonObject.optInt("code");
                if (status == 0) {
                    if (onResponseCall != null) {
                        List<BeautyAnimBean> beans = new ArrayList<>();
                        // The data array is looked up again on every pass and for each field, so
                        // it must be present and an array for the loop to run.
                        for (int i = 0; i < jsonObject.optJSONArray("data").length(); i++) {
                            // An entry lacking imgUrl or zipUrl makes getString throw. Only that
                            // entry is skipped, and later entries still parse.
                            try {
                                // Each bean starts with its flag set to false, and both URLs come
                                // from the same array element.
                                BeautyAnimBean bean = new BeautyAnimBean(
                                        jsonObject.optJSONArray("data").getJSONObject(i).getString("imgUrl"),
                                        false,
                                        jsonObject.optJSONArray("data").getJSONObject(i).getString("zipUrl")
                                );
                                beans.add(bean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        int pagenum = jsonObject.optJSONObject("pageinfo").optInt("pagenum");
                        int pagesize = jsonObject.optJSONObject("pageinfo").optInt("pagesize");
                        boolean hasMore = false;
                        int pagetotal = jsonObject.optJSONObject("pageinfo").optInt("pagetotal");
                        // hasMore is true only when pagenum times pagesize is below pagetotal. For
                        // example, pagenum 2, pagesize 10 and pagetotal 25 give 20 < 25, so true;
                        // pagenum 3 gives 30, so false. A pagetotal of 0 or less always gives
                        // false.
                        if (pagetotal > 0 && (pagenum * pagesize < pagetotal))
                            hasMore = true;
                        onResponseCall.onSuccess(beans, hasMore);
                    }
                }
            }

            @Override
            public void failure(int code, Throwable error, JSONObject jsonObject) {
                // The listener gets the raw response JSON as text, or the error when there is no body.
                if (onResponseCall != null) onResponseCall.onFailure(jsonObject != null ? jsonObject.toString() : String.valueOf(error));
            }
        });
    }


    public void onDownloadZip(File file, final String url) {
    }

    /**
     * Returns this so registration can be chained with a request, as in
     * getmInstance().setOnResponseCall(l).onRequestAnim(1, 10).
     */
    public BeautyRequestUtil setOnResponseCall(onResponseCall onResponseCall) {
        this.onResponseCall = onResponseCall;
        return this;
    }

    /**
     * onSuccess receives the parsed animation entries and the hasMore flag. onFailure receives the
     * raw response JSON as text, or the error text.
     */
    public interface onResponseCall {
        void onSuccess(List<BeautyAnimBean> beans, boolean hasMore);

        void onDownLoadSuccess();

        void onFailure(String msg);
    }
}
