/*
 * Serializable bean carrying one feedback entry: the idea text, a picture URL string and a mobile
 * number, each reached only through its getter and setter.
 */
package com.obdera.g12emobile.mine.entities;

import java.io.Serializable;

/**
 * 意见反馈
 *
 */

public class FeedbackInfo implements Serializable {


    private String idea;
    private String picurl;
    private String mobile;

    public String getIdea() {
        return idea;
    }

    public void setIdea(String idea) {
        this.idea = idea;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
