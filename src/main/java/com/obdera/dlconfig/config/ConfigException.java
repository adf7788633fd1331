package com.obdera.dlconfig.config;

/**
 * Exception carrying a module error code beside its message.
 */
public class ConfigException extends Exception {

    private final int errorCode;

    public ConfigException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
