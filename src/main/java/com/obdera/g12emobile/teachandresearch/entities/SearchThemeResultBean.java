/*
 * Pairs one ThemeBean with two lists of strings, themeInform and taskInform. Each field has a
 * plain getter and setter and stays null until it is set, so callers must handle null before they
 * iterate.
 */
package com.obdera.g12emobile.teachandresearch.entities;

import java.util.List;

/**
 * 表示搜索到的主题对象节点
 */

public class SearchThemeResultBean {
    private List<String> themeInform;

    public List<String> getThemeInform() {
        return themeInform;
    }

    public void setThemeInform(List<String> themeInform) {
        this.themeInform = themeInform;
    }

    private ThemeBean themeInfo;

    public ThemeBean getThemeInfo() {
        return themeInfo;
    }

    public void setThemeInfo(ThemeBean themeInfo) {
        this.themeInfo = themeInfo;
    }

    private List<String> taskInform;

    public List<String> getTaskInform() {
        return taskInform;
    }

    public void setTaskInform(List<String> taskInform) {
        this.taskInform = taskInform;
    }

}
