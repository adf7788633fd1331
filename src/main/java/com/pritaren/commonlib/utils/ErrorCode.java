/*
 * Mutable code and message pair whose setters return this so calls can be chained; the constructor
 * goes through the same setters.
 */
package com.pritaren.commonlib.utils;

public class ErrorCode {
    private int errorCode = -1;
    private String errorMsg;

    public ErrorCode(int errorCode, String errorMsg) {
        setErrorCode(errorCode);
        setErrorMsg(errorMsg);
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ErrorCode setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public ErrorCode setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    @Override
    public String toString() {
        // Appends Object's default toString, the class name and hash code, after the two fields.
        return "CodeType{" +
                "error_code=" + errorCode +
                ", error_msg='" + errorMsg + '\'' +
                "} " + super.toString();
    }
}
