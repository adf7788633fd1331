/*
 * Holds the single flag isHavingFull, read and written through a plain getter and setter.
 */
package com.obdera.g12emobile.teachandresearch.entities;

public class DecideMemberResultBean {
    private boolean isHavingFull;

    public boolean isHavingFull() {
        return isHavingFull;
    }

    public void setHavingFull(boolean havingFull) {
        isHavingFull = havingFull;
    }
}
