/*
 * Builds Retrofit service proxies for a base URL and caches them per URL. One cache holds the
 * callback-style RequestService and another holds the Rx-style RxRequestService. Both kinds share
 * one OkHttpClient, which the nested holder creates from configuration values the first time
 * either factory method needs it. Responses are converted to plain Strings by the scalars
 * converter, and the Rx variant also adapts calls to RxJava 2 types.
 */
package com.obdera.net.http;

import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.net.http.rx.RxRequestService;

import com.obdera.net.http.usual.RequestService;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RequestServiceCreator {
    /**
     * Keys are held weakly, so an entry can disappear once no strong reference to that URL string
     * remains; the next call then builds and caches a fresh proxy.
     */
    private static final Map<String, RequestService> REST_SERVICE_MAP = new WeakHashMap<>();
    private static final Map<String, RxRequestService> RX_REST_SERVICE_MAP = new WeakHashMap<>();

    public static RequestService getRestService(String baseUrl) {
        RequestService cacheRequestService = REST_SERVICE_MAP.get(baseUrl);
        if (cacheRequestService != null) {
            return cacheRequestService;
        }
        // On a cache miss, the first use of OK_HTTP_CLIENT here starts the holder's class
        // initialization, which builds the shared client.
        RequestService requestService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OKHttpHolder.OK_HTTP_CLIENT)
                .addConverterFactory(ScalarsConverterFactory.create()) // StringConverter ，直接返回String不使用Json解析成对象
                .build()
                .create(RequestService.class);
        REST_SERVICE_MAP.put(baseUrl, requestService);
        return requestService;
    }

    public static RxRequestService getRXRestService(String baseUrl) {
        RxRequestService cacheRxRequestService = RX_REST_SERVICE_MAP.get(baseUrl);
        if (cacheRxRequestService != null) {
            return cacheRxRequestService;
        }
        RxRequestService rxRequestService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OKHttpHolder.OK_HTTP_CLIENT)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//RxJava2  用于将Observable、Flowable、Single、Maybe、Completable
                .build()
                .create(RxRequestService.class);
        RX_REST_SERVICE_MAP.put(baseUrl, rxRequestService);
        return rxRequestService;
    }

    private static final class OKHttpHolder {
        /**
         * Static fields initialize in textual order, so TIME_OUT, BUILDER and INTERCEPTORS are all
         * set before OK_HTTP_CLIENT calls addInterceptor. The TIME_OUT_SECONDS config value must
         * unbox to an int.
         */
        private static final int TIME_OUT = (int) AppConfig2.getValue("TIME_OUT_SECONDS");
        private static final OkHttpClient.Builder BUILDER = new OkHttpClient.Builder();
        private static final ArrayList<Interceptor> INTERCEPTORS = (ArrayList<Interceptor>) AppConfig2.getValue("INTERCEPTOR");
        private static final OkHttpClient OK_HTTP_CLIENT = addInterceptor()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .build();

        /**
         * A null or empty interceptor list leaves the builder unchanged, so only the connect
         * timeout is applied.
         */
        private static OkHttpClient.Builder addInterceptor() {
            if (INTERCEPTORS != null) {
                if (!INTERCEPTORS.isEmpty()) {
                    for (Interceptor interceptor : INTERCEPTORS) {
                        BUILDER.addInterceptor(interceptor);
                    }
                }
            }
            return BUILDER;
        }
    }

}
