/*
 * Plain bean holding a real-name verification result: an integer verification flag plus a reason
 * string, each with a getter and a setter.
 */
package com.obdera.g12emobile.mine.entities;

/**
 * 实名认证结果
 */

public class AuthEntity {

    private int isVerify;
    private String reason;

    public int getIsVerify() {
        return isVerify;
    }

    public void setIsVerify(int isVerify) {
        this.isVerify = isVerify;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
