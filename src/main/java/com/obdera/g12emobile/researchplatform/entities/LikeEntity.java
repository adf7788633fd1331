package com.obdera.g12emobile.researchplatform.entities;

/** Result of a like toggle: status true when the row is now liked, by realName. */
public class LikeEntity {

    private boolean status;
    private String realName;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
