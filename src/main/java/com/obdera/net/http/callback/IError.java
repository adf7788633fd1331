package com.obdera.net.http.callback;

/**
 * The server answered with a non-2xx status: its HTTP code and message.
 */
public interface IError {
    void onError(int code, String msg);
}
