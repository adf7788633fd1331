/*
 * Error type for the paper module: it carries an error code and developer message through
 * ConfigException, plus a separate message meant for display to the user.
 */
package com.obdera.dlpaperlibrary.paper;

import com.obdera.dlconfig.config.ConfigException;

/**
 * 描述： 处理讲义模块的异常
 */
public class PaperException extends ConfigException {
    private String userVisibleMsg;
    /**
     * 接口抛出的异常
     * @param errorCode    错误码
     * @param errorMessage 异常消息
     * @param userVisibleMsg 对用户显示的异常消息
     */
    public PaperException(int errorCode, String errorMessage, String userVisibleMsg) {
        // Codes raised by the paper classes include 1, 4, 6, 7, 8, 11 and 1001.
        super(errorCode, errorMessage);
        this.userVisibleMsg = userVisibleMsg;
    }

    public String getUserVisibleMsg() {
        return userVisibleMsg;
    }

    public void setUserVisibleMsg(String userVisibleMsg) {
        this.userVisibleMsg = userVisibleMsg;
    }
}
