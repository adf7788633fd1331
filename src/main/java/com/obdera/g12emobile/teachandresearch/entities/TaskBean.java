/*
 * Carries one task of a theme and is the row type of SearchTaskResultBean.list. Implementing
 * Serializable lets a whole task travel in an Intent or Bundle, and every field has a getter and a
 * setter.
 */
package com.obdera.g12emobile.teachandresearch.entities;

import java.io.Serializable;

/**
 * 任务信息
 */
public class TaskBean implements Serializable {

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or
     * renaming fields makes older serialized copies unreadable.
     */
    private int id;
    private int themeId;
    /**
     * The int fields read 0 when they are never set or are missing from the answer.
     */
    private int manageUser;
    private String realName;
    private String taskName;
    private String taskDesc;
    private String taskInform;
    /**
     * The times are kept as the strings the server sends; nothing here parses or checks them.
     */
    private String startTime;
    private String endTime;
    private String affixName;
    private String affix;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public int getManageUser() {
        return manageUser;
    }

    public void setManageUser(int manageUser) {
        this.manageUser = manageUser;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public String getTaskInform() {
        return taskInform;
    }

    public void setTaskInform(String taskInform) {
        this.taskInform = taskInform;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAffixName() {
        return affixName;
    }

    public void setAffixName(String affixName) {
        this.affixName = affixName;
    }

    public String getAffix() {
        return affix;
    }

    public void setAffix(String affix) {
        this.affix = affix;
    }
}
