package com.obdera.basedata;

/**
 * A request that failed: the server's message and code, or a local code for a transport failure.
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }
}
