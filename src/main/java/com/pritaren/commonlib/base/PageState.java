package com.pritaren.commonlib.base;

import com.obdera.basedata.BaseRequestInfo;

import java.util.WeakHashMap;

/**
 * One request: its code, host, path and parameters, and how its answer is cached and parsed.
 * Mode 3 goes to the network even offline and is never cached. A loading request answers with a
 * list in "result"; a showing request answers with a bare status body.
 */
public class PageState extends BaseRequestInfo {

    private int cacheMode;
    private boolean loading;
    private boolean showing;
    private boolean parseRaw;
    private boolean closeable;

    public PageState(int requestCode, String baseUrl, String url, WeakHashMap params) {
        super(requestCode, baseUrl, url, params);
    }

    public String getBaseUrl() {
        return host;
    }

    public String getUrl() {
        return path;
    }

    public int getCacheMode() {
        return cacheMode;
    }

    public void setMode(int mode) {
        this.cacheMode = mode;
    }

    public int getRequestMode() {
        return cacheMode;
    }

    public void setRequestMode(int requestMode) {
        this.cacheMode = requestMode;
    }

    public int getFlag() {
        return cacheMode;
    }

    public void setFlag(int flag) {
        this.cacheMode = flag;
    }

    public void setType(int type) {
        this.cacheMode = type;
    }

    public int getSpanCount() {
        return cacheMode;
    }

    public void setSpanCount(int spanCount) {
        this.cacheMode = spanCount;
    }

    public boolean getLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isHasCacheFile() {
        return loading;
    }

    public void setHasCacheFile(boolean hasCacheFile) {
        this.loading = hasCacheFile;
    }

    public boolean isResultList() {
        return loading;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public boolean isStripErrorCode() {
        return showing;
    }

    public boolean isParseRaw() {
        return parseRaw;
    }

    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
    }

    public boolean isCloseable() {
        return closeable;
    }
}
