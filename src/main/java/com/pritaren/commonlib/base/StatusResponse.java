/*
 * Holds a numeric code and message, exposed only through getters; BaseDataSubscriber routes it by
 * code.
 */
package com.pritaren.commonlib.base;

public class StatusResponse {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

}
