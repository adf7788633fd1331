/*
 * Holds one response envelope in public fields. Each getter returns its field unchanged, and retry
 * has no getter.
 */
package com.pritaren.commonlib.base;

/**
 * The common response wrapper: {"success", "errorCode", "errorMsg", "retry", "result"}.
 */
public class ApiResponse<T> {

    public boolean success;
    public int errorCode;
    public String errorMsg;
    public boolean retry;
    public T result;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getResult() {
        return result;
    }
}
