/*
 * Base application that holds a shared Volley queue, the activity stack manager and a doorman
 * gateway client. For each request it decides whether to send it through Volley or through the
 * gateway. onCreate stores the instance and context statically, and the queue and other helpers
 * read that context later, so they work only after it runs. A request whose URL contains a listed
 * host prefix becomes a gateway call. Its URL is turned into a resource path, its parameters are
 * gathered from the query string or post body, and the gateway response goes to the caller's
 * observer.
 */
package com.obdera.framework;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ClearCacheRequest;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;
import com.obdera.dllog.AppLogger;
import com.obdera.dlnet.GatewayConfig;
import com.obdera.dlnet.RxDoormanClient;
import com.obdera.dlnet.doorman.DoormanRequestBuilder;
import com.obdera.framework.request.provider.volley.JsonGetRequest;
import com.obdera.framework.request.provider.volley.JsonPostRequest;
import com.obdera.framework.util.ApiGatewayUtil;

import io.reactivex.Observer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于进行volley单例队列的维护，提供添加队列，取消请求等封装
 */

public abstract class BaseVolleyApplication extends Application {

    private static BaseVolleyApplication sInstance;
    public final String TAG = "BaseVolleyApplication";
    //请求队列使用Application的生命周期
    private static RequestQueue mRequestQueue;
    private static ActivityStackManager activityManager;
    private RxDoormanClient dlBaseClient;
    public static String appName = "kjydkt1", domain;
    public static Context mContext;

    public static synchronized BaseVolleyApplication getInstance() {
        return sInstance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // getRequestQueue and FramePreferences read mContext, so calling them before this point
        // dereferences a null context.
        mContext = this;
        AppLogger.logInfo(TAG, "创建");
    }


    public RequestQueue getRequestQueue() {
        // The queue is created once and shared by all callers.
        if (mRequestQueue == null) {
            //添加本地缓存
            mRequestQueue = Volley.newRequestQueue(mContext);
            mRequestQueue.start();
        }

        //清除缓存:使用ClearCacheRequest自动清除volley本地缓存,ClearCacheRequest的优先级
        //最高，会被立刻执行，把它插入到RequestQueue中就可以立刻清除DiskCache
        File cacheDir = new File(mContext.getCacheDir(), "volley");
        DiskBasedCache mDiskBasedCache = new DiskBasedCache(cacheDir);
        Request<Object> mClearRequest = (new ClearCacheRequest(mDiskBasedCache, null));
        // This runs on every call, so each request added through this class is preceded by a clear
        // of the volley cache folder.
        mRequestQueue.add(mClearRequest);
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // The tag is only logged, not set on the request, so cancelPendingRequests matches it only
        // if the request was tagged elsewhere.
        AppLogger.logInfo(TAG, TAG + " addToRequestQueueTag url " + req.getUrl() + " tag " + tag);
        getRequestQueue().add(req);
    }


    public <T> void addToRequestQueue(Request<T> req) {
        AppLogger.logInfo(TAG, TAG + " addToRequestQueue url " + req.getUrl());
        // Requests added this way all share TAG, so cancelPendingRequests(TAG) cancels them
        // together.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * 用于使用DlBaseClient代替已有volley请求
     */
    public <T> void addToRequestQueue(Request<T> req, Observer<String> observer) {
        req.setTag(TAG);
        String url = req.getUrl();
        AppLogger.logInfo(TAG, TAG + " addToRequestQueueObserver url " + req.getUrl());
        // An empty URL is dropped: nothing is queued and the observer gets no callback.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        //判断是否使用gateway网关
        if (isSupportGateWayRequest(url)) {
            String gateWayReqPath = getGateWayResourcePath(url);
            if (TextUtils.isEmpty(gateWayReqPath)) {
                // No gateway path could be derived, so the request falls back to Volley and
                // reports through its own listener, not the observer.
                getRequestQueue().add(req);
                return;
            }
            performGateWayRequest(req, gateWayReqPath, observer);
        } else {
            //volley请求链接中不包含服务器地址，则不处理
            getRequestQueue().add(req);
            return;
        }


    }

    /**
     * 使用gateway进行网络访问
     */
    private <T> void performGateWayRequest(Request<T> req, String gateWayReqPath, Observer<String> observer) {
        if (dlBaseClient == null) {
            dlBaseClient = new RxDoormanClient();
        }

        // Every gateway call goes to the same doorman operation endpoint. The resource path
        // travels as a common parameter and the request's own parameters through
        // putEncryptedParams.
        DoormanRequestBuilder builder = dlBaseClient.buildRequest(GatewayConfig.getGatewayUrl(), "/doorman/op")
                .putCommonParams(gateWayReqPath)
                .putEncryptedParams(getGateWayRequestParam(req));
        dlBaseClient.request(builder)
                .subscribe(observer);
    }


    /**
     * 对dl-doorman而言为如下形式   +/version40/login/loginPlatMobile
     */
    private String getGateWayResourcePath(String url) {
        String resourcePath = null;
        try {
            //去掉协议
            url = url.substring(url.indexOf("//") + 2);
            resourcePath = ApiGatewayUtil.toGatewayPath(url);
            AppLogger.logDebug(TAG, "getGateWayResourcePath resourcePath " + resourcePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After an exception resourcePath is still null, which the caller treats as having no
        // gateway path; this one path is remapped to another gateway resource.
        if ("+/version40/faq/getBoardListByUserGateway".equals(resourcePath)) {
            resourcePath = "+/faq/interface/getBoardListByUser";
        }
        return resourcePath;
    }

    private final List<String> hostList = Arrays.asList(
            "member.portal.example/mapi/",
            "member.portal.example/mapiqb/",
            "managemobile.service.example/mapi/",
            "member.portal.example/mobile/",
            "managemobile.service.example/school/",
            "managemobile.service.example/analysisApi/",
            "manage.mobile.service.example/school/",
            "manage.mobile.service.example/analysisApi/");

    /**
     * 使用gateway进行转发的url规则
     */
    private Boolean isSupportGateWayRequest(String url) {
        boolean isSupport = false;
        for (String s : hostList) {
            if (url.indexOf(s) > 0) {
                isSupport = true;
                break;
            }
        }
        return isSupport;
    }

    private <T> HashMap<String, Object> getGateWayRequestParam(Request<T> req) {
        HashMap<String, Object> params = new HashMap<>();
        // GET parameters come from the URL query and POST parameters from the request's params
        // map; any other request type yields an empty map.
        if (req instanceof JsonGetRequest) {
            //封装request参数
            try {
                String reqUrl = req.getUrl();
                URL url = new URL(reqUrl);
                String query = url.getQuery();
                if (!TextUtils.isEmpty(query)) {
                    String[] reqParams = query.split("&");
                    for (String reqParam : reqParams) {
                        String param = "";
                        // Only a token with exactly one "=" is decoded, and a literal null value
                        // becomes an empty string.
                        if (reqParam.split("=").length == 2) {
                            String paramName = reqParam.split("=")[0];
                            String value = reqParam.split("=")[1];
                            if (value != null && !value.equals("null")) {
                                param = value;
                            }
                            // 参数值以URL解码后的形式传给网关
                            String decoded = null;
                            // If decoding throws, the name is stored with a null value.
                            try {
                                decoded = URLDecoder.decode(param, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            params.put(paramName, decoded);
                        } else {
                            // Other tokens keep the text before the first "=" with an empty value:
                            // flag, x= and a=b=c give flag, x and a, each mapped to "".
                            params.put(reqParam.split("=")[0], param);
                        }

                    }
                }
            } catch (MalformedURLException e) {
                // The map then stays empty, and etime is still added below, as null when there is
                // no time parameter.
                AppLogger.logDebug(TAG, "getGateWayResourcePath MalformedURLException e" + e.getMessage());
            }
            // etime 取 time 的值
            params.put("etime", params.get("time"));
        } else if (req instanceof JsonPostRequest) {

            // etime is written into the map returned by getParams before its entries are copied,
            // and only when time is non-empty.
            Map<String, String> oldParam = ((JsonPostRequest) req).getParams();
            if (oldParam != null) {
                // etime 取 time 的值
                String time = oldParam.get("time");
                if (!TextUtils.isEmpty(time))
                    oldParam.put("etime", time);
                params.putAll(oldParam);
            }

        }

        return params;
    }

    public void cancelPendingRequests(Object tag) {
        // Does nothing before the queue has been created.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
            AppLogger.logFormat(TAG, "取消请求队列: %s", new Object[]{String.valueOf(tag)});
        }
    }


    protected void initActivity() {
        if (null == activityManager) {
            activityManager = ActivityStackManager.getInstance();
        }
    }

    public ActivityStackManager getActivityManager() {
        // Lazily fetches the shared ActivityStackManager singleton.
        initActivity();
        return activityManager;
    }

    /**
     * 是否走网关
     */
    public boolean isGatewayRequest(String url) {
        // True only when the global gateway switch is on and the URL matches the host list.
        boolean useGateway = GatewayConfig.isGatewayOpen() && isSupportGateWayRequest(url);
        return useGateway;
    }


}
