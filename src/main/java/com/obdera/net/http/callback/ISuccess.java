package com.obdera.net.http.callback;

/**
 * The response body (or, for a download, the saved file's path).
 */
public interface ISuccess {
    void onSuccess(String response);
}
