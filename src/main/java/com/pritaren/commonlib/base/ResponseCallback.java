package com.pritaren.commonlib.base;

import com.pritaren.commonlib.utils.ErrorCode;

/**
 * Result of one request: the model hands every outcome to onResult with the request code, and an
 * ErrorCode result is a failure.
 */
public abstract class ResponseCallback<T> {

    @SuppressWarnings("unchecked")
    public void onResult(int requestCode, Object result) {
        if (result instanceof ErrorCode) {
            onError(requestCode, (ErrorCode) result);
        } else {
            onSuccess(requestCode, (T) result);
        }
    }

    public abstract void onSuccess(int requestCode, T result);

    public void onError(int requestCode, ErrorCode errorCode) {
        onFailure(requestCode, errorCode);
    }

    public void onFailure(int requestCode, ErrorCode errorCode) {
    }
}
