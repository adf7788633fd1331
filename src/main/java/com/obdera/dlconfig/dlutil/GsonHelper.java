/*
 * Shares one Gson through a lazily loaded holder singleton. The constructor is public, but the
 * JSON helpers always use the shared instance's Gson, even when called on a separately built
 * GsonHelper.
 */
package com.obdera.dlconfig.dlutil;

import com.google.gson.Gson;

public class GsonHelper {
    private static class InstanceHolder {
        private static final GsonHelper INSTANCE = new GsonHelper();
    }

    public static GsonHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private Gson gson;

    public GsonHelper() {
        gson = new Gson();
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * Malformed content surfaces as Gson's own exception, which propagates to the caller.
     */
    public <T> T fromJson2(Class<T> clazz, String content) throws Exception {
        Gson gson = GsonHelper.getInstance().getGson();
        return gson.fromJson(content, clazz);
    }

    public String toJson2(Object result) throws Exception {
        Gson gson = GsonHelper.getInstance().getGson();
        return gson.toJson(result);
    }
}
