/*
 * Splits a download URL into the parts of a DownloadRequest: a scheme-plus-host base ending in
 * "/", a path relative to that base, and a map of query parameters. createDownloadRequest calls
 * the helpers in order, and the path step needs the base computed first. The helpers return an
 * empty string or empty map, never null, for empty or unparseable input.
 */
package com.obdera.download.util;

import android.net.Uri;
import android.text.TextUtils;

import com.obdera.download.model.DownloadRequest;
import com.obdera.net.util.UrlFormatter;

import java.util.HashMap;
import java.util.Set;

/**
 *  下载地址解析器
 */
public class DownloadUrlParser {

    /**
     *  创建下载请求
     */
    public static DownloadRequest createDownloadRequest(String url){
        if (TextUtils.isEmpty(url)){
            // An empty or null URL yields null rather than an empty request, so callers must
            // check.
            return null;
        }

        DownloadRequest request = new DownloadRequest();
        request.setBaseUrl(UrlFormatter.format(getBaseUrl(url)));
        // The path is matched against the formatted base stored on the request, not the raw one;
        // if the URL does not start with that base, the path comes out empty.
        request.setPath(UrlFormatter.format(getRelativePath(url, request.getBaseUrl())));

        HashMap<String, Object> queryParams = new HashMap<>();
        queryParams.putAll(getQueryParams(url));
        request.setParams(queryParams);

        return request;
    }

    /**
     * 获取下载地址的基础地址
     */
    public static String getBaseUrl(String url) {

        StringBuilder baseUrl = new StringBuilder();
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                String authority = uri.getAuthority();
                if (!TextUtils.isEmpty(authority)) {
                    String scheme = url.substring(0, url.indexOf(authority));
                    baseUrl.append(scheme);
                    baseUrl.append(authority);
                    baseUrl.append("/");
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return baseUrl.toString();
    }

    /**
     * 获取下载地址的相对路径
     */
    public static String getRelativePath(String url, String baseUrl) {

        StringBuilder relativePath = new StringBuilder();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(baseUrl)) {
            // Only URLs that begin with the given base produce a path.
            if (url.startsWith(baseUrl)) {

                try {
                    Uri uri = Uri.parse(url);
                    String path = uri.getPath();
                    if (!TextUtils.isEmpty(path)) {
                        // The leading slash is dropped because the base already ends in "/": /a/b
                        // becomes a/b.
                        if(path.startsWith("/")){
                            path = path.substring(1);
                            relativePath.append(path);
                        }else {
                            relativePath.append(path);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return relativePath.toString();
    }

    /**
     * 获取下载地址中的查询参数
     */
    public static HashMap<String, Object> getQueryParams(String url) {

        HashMap<String, Object> queryParams = new HashMap<>();
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                // Parse errors are swallowed and leave the map empty, including the exception an
                // opaque URI throws here.
                Set<String> paramNames = uri.getQueryParameterNames();
                if (paramNames != null && !paramNames.isEmpty()) {
                    for (String name : paramNames) {
                        // getQueryParameter returns the decoded first value, so a repeated name
                        // keeps only its first value.
                        queryParams.put(name, uri.getQueryParameter(name));
                    }

                }
            } catch (Exception ex) {

            }
        }
        return queryParams;
    }
}
