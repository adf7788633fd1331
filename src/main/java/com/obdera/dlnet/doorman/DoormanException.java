package com.obdera.dlnet.doorman;

/**
 * A failed doorman request: the server's or the client's message and error code.
 */
public class DoormanException extends Exception {

    private final int code;

    public DoormanException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
