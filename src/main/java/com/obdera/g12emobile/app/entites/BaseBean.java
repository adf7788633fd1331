package com.obdera.g12emobile.app.entites;

/**
 * The envelope of every response: success flag, error code and message, and the result.
 */
public class BaseBean<T> {

    private boolean success;
    private String errorCode;
    private String errorMsg;
    private T result;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getResult() {
        return result;
    }
}
