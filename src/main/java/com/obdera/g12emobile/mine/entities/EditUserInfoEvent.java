package com.obdera.g12emobile.mine.entities;

/**
 * Posted on TAG_USER_INFO_EDIT after a profile field was changed: status names the field (1 the
 * nickname, 5 the school, 10 the avatar) and result holds its new value.
 */
public class EditUserInfoEvent {

    private int status;
    private String result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
