/*
 * Holds a play-address answer, made up of a result code, the url and a spare domain. Each is set
 * and read through plain accessors that do no checks.
 */
package com.obdera.dlplayurllibrary.playurl;

/**
 * 播放地址接口的结果
 */
public class PlayUrlInfo {

    private int code;
    private String url;
    private String spareDomain;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSpareDomain() {
        return spareDomain;
    }

    public void setSpareDomain(String spareDomain) {
        this.spareDomain = spareDomain;
    }
}
