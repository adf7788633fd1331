/*
 * Finds, by reflection, the OkHttpClient and OkHttpClient.Builder held in static fields of a
 * nested class of com.obdera.net.http.RequestServiceCreator, and caches them in a static map. Each
 * getter returns its cached entry when present. Otherwise it walks the declared nested classes;
 * for any whose simple name contains OKHttpHolder, it reads each static field named with
 * OK_HTTP_CLIENT or BUILDER. Non-null values are stored under OKHTTP_CLIENT_KEY or
 * OKHTTP_CLIENT_BUILD_KEY. One scan fills both keys, so a later call to the other getter is served
 * from the map. Failures are logged and give null unless an entry is already cached.
 */
package com.obdera.g12emobile.login.utils;

import com.pritaren.commonlib.utils.LogUtils;

import java.lang.reflect.Field;
import java.util.HashMap;

import okhttp3.OkHttpClient;

public class GetOkHttpClientUtils {
    public static final String OKHTTP_CLIENT_KEY = "OKHTTP_CLIENT";
    public static final String OKHTTP_CLIENT_BUILD_KEY = "OKHTTP_CLIENT_BUILD_KEY";
    /**
     * Values are stored as Object and cast back on read. Nothing in this class removes an entry.
     */
    private static HashMap<String, Object> hashMapOkhttp = new HashMap<>();

    public static OkHttpClient getcdelOkHttpClient() {

        // size() > 0 alone is not enough, because the map may hold only the builder. That is why
        // the client entry is null-checked before the early return.
        if (hashMapOkhttp != null && hashMapOkhttp.size() > 0) {

            OkHttpClient okHttpClient = (OkHttpClient) hashMapOkhttp.get(OKHTTP_CLIENT_KEY);
            if (okHttpClient != null) return okHttpClient;
        }

        OkHttpClient returnStatus = null;

        try {

            // If this class cannot be loaded, the catch below logs the error and the method
            // returns whatever is cached, which is null on a first call.
            Class clazz = Class.forName("com.obdera.net.http.RequestServiceCreator");

            // getDeclaredClasses lists member classes of any access level, private ones included.
            Class[] declaredClasses = clazz.getDeclaredClasses();
            //避免没有对应的内部类
            if (declaredClasses.length > 0) {
                //获取RequestServiceCreator的内部类
                for (Class<?> oneClass : declaredClasses) {
                    //获取他们的名字
                    String simpleName = oneClass.getSimpleName();
                    //因为OKHttpHolder这个内部类存储okhttpclient
                    //所以拼接名字
                    if (simpleName.contains("OKHttpHolder")) {
                        // Rebuilds the binary name from the simple name to load the holder, e.g.
                        // "RequestServiceCreator$OKHttpHolder".
                        Class holderClass = Class.forName("com.obdera.net.http.RequestServiceCreator" + "$" + simpleName);
                        if (holderClass != null) {
                            Field[] declaredFields = holderClass.getDeclaredFields();
                            //获取全部成员变量
                            for (Field declaredField : declaredFields) {
                                // setAccessible allows reading private fields. get(null) works
                                // only for static fields; an instance field would throw, and the
                                // catch below would end the whole scan.
                                declaredField.setAccessible(true);
                                //获取okHttpClient
                                if (declaredField.getName().contains("OK_HTTP_CLIENT")) {
                                    OkHttpClient okHttpClient = (OkHttpClient) declaredField.get(null);
                                    if (okHttpClient != null) {
                                        hashMapOkhttp.put(OKHTTP_CLIENT_KEY, okHttpClient);
                                    }
                                    LogUtils.d("获取okHttpClient" + okHttpClient);
                                }
                                // Both kinds of field are collected in the same pass, so this
                                // getter also fills the builder entry.
                                if (declaredField.getName().contains("BUILDER")) {
                                    OkHttpClient.Builder builder = (OkHttpClient.Builder) declaredField.get(null);
                                    if (builder != null) {
                                        hashMapOkhttp.put(OKHTTP_CLIENT_BUILD_KEY, builder);
                                    }
                                }
                            }

                        }

                    } else {
                        // This is logged for every nested class whose name lacks OKHttpHolder, so
                        // it can appear even when the holder was found.
                        LogUtils.e("获取内部类失败");
                    }

                }


            }
        } catch (Exception e) {
            LogUtils.e("获取异常" + e.getMessage());
        }
        // If an exception stopped the scan partway, entries stored before it are still returned
        // here.
        if (hashMapOkhttp != null && hashMapOkhttp.size() > 0) {

            returnStatus = (OkHttpClient) hashMapOkhttp.get(OKHTTP_CLIENT_KEY);
        }
        return returnStatus;
    }

    /**
     * 获取OKHttp的builder
     */
    public static OkHttpClient.Builder getcdelOkHttpClientBuild() {
        // Same early return as the client getter, keyed on OKHTTP_CLIENT_BUILD_KEY. A map holding
        // only the client falls through to a fresh scan.
        if (hashMapOkhttp != null && hashMapOkhttp.size() > 0) {

            OkHttpClient.Builder okHttpClient = (OkHttpClient.Builder) hashMapOkhttp.get(OKHTTP_CLIENT_BUILD_KEY);
            if (okHttpClient != null) return okHttpClient;
        }

        OkHttpClient.Builder returnStatus = null;

        try {

            Class clazz = Class.forName("com.obdera.net.http.RequestServiceCreator");

            Class[] declaredClasses = clazz.getDeclaredClasses();
            //避免没有对应的内部类
            if (declaredClasses.length > 0) {
                //获取RequestServiceCreator的内部类
                for (Class<?> oneClass : declaredClasses) {
                    //获取他们的名字
                    String simpleName = oneClass.getSimpleName();
                    //因为OKHttpHolder这个内部类存储okhttpclient
                    //所以拼接名字
                    if (simpleName.contains("OKHttpHolder")) {
                        Class holderClass = Class.forName("com.obdera.net.http.RequestServiceCreator" + "$" + simpleName);
                        if (holderClass != null) {
                            Field[] declaredFields = holderClass.getDeclaredFields();
                            //获取全部成员变量
                            for (Field declaredField : declaredFields) {
                                declaredField.setAccessible(true);
                                //获取okHttpClient
                                if (declaredField.getName().contains("OK_HTTP_CLIENT")) {
                                    OkHttpClient okHttpClient = (OkHttpClient) declaredField.get(null);
                                    if (okHttpClient != null) {
                                        hashMapOkhttp.put(OKHTTP_CLIENT_KEY, okHttpClient);
                                    }
                                }
                                // Runs in the same pass as the client branch, so this scan also
                                // caches the client.
                                if (declaredField.getName().contains("BUILDER")) {
                                    OkHttpClient.Builder builder = (OkHttpClient.Builder) declaredField.get(null);
                                    if (builder != null) {
                                        hashMapOkhttp.put(OKHTTP_CLIENT_BUILD_KEY, builder);
                                    }
                                }
                            }

                        }

                    } else {
                        LogUtils.e("获取内部类失败");
                    }

                }


            }
        } catch (Exception e) {
            LogUtils.e("获取异常" + e.getMessage());
        }
        if (hashMapOkhttp != null && hashMapOkhttp.size() > 0) {

            // Returns null when no BUILDER field was found, even if the client was cached.
            returnStatus = (OkHttpClient.Builder) hashMapOkhttp.get(OKHTTP_CLIENT_BUILD_KEY);
        }
        return returnStatus;
    }
}
