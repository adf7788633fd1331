package com.obdera.g12emobile.teachandresearch.entities;

/**
 * Result of a teaching-research action; status "SUCCESS" means it was done.
 */
public class CommonStatusBean {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
