package com.obdera.dlupdate.listener;

/**
 * Receives the exceptions raised while an update response is handled.
 */
public interface ExceptionHandler {

    void onException(Exception e);
}
