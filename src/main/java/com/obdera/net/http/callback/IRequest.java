package com.obdera.net.http.callback;

/**
 * Start and end of a request, e.g. to show and hide a loader.
 */
public interface IRequest {
    void onRequestStart();

    void onRequestEnd();
}
