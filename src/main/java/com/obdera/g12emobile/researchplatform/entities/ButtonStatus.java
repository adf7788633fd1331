package com.obdera.g12emobile.researchplatform.entities;

/** A live session's state: 0 not started, 3 live, 4 ended with a recording. */
public class ButtonStatus {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
