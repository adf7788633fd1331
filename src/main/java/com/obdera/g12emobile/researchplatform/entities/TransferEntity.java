/*
 * Holds a single boolean flag, read through isHavingTransfer() and written through
 * setHavingTransfer(...).
 */
package com.obdera.g12emobile.researchplatform.entities;

public class TransferEntity {

    private boolean isHavingTransfer;

    public boolean isHavingTransfer() {
        return isHavingTransfer;
    }

    public void setHavingTransfer(boolean havingTransfer) {
        isHavingTransfer = havingTransfer;
    }
}
