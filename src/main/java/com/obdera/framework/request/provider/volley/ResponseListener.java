/*
 * Callback that receives the body string on success or an error message on failure.
 */
package com.obdera.framework.request.provider.volley;

public interface ResponseListener {
    void onSuccess(String result);

    void onFailure(String error);
}
