/*
 * Holds one theme's data: numeric id and creator, name, distinguish code, plan text, creation time
 * kept as a string, the creator's real name, and two flags. It is Serializable so a whole theme
 * can be stored with standard Java serialization.
 */
package com.obdera.g12emobile.teachandresearch.entities;

import java.io.Serializable;

/**
 * 主题信息
 */

public class ThemeBean implements Serializable {
    private int themeId;
    private int createUser;
    private String themeName;
    private int distinguish;
    private String themePlan;
    /**
     * Kept as a plain string; nothing here parses or checks its format.
     */
    private String createTime;
    private String realName;
    private boolean isHavingPlan;
    /**
     * Its accessors are named issHavingInform and setsHavingInform, and those names must be used
     * as they stand.
     */
    private boolean sHavingInform;

    public boolean issHavingInform() {
        return sHavingInform;
    }

    public void setsHavingInform(boolean sHavingInform) {
        this.sHavingInform = sHavingInform;
    }

    /**
     * Shares the isHaving prefix style with MemberBean, so the getter is isHavingPlan and the
     * setter is setHavingPlan.
     */
    public boolean isHavingPlan() {
        return isHavingPlan;
    }

    public void setHavingPlan(boolean havingPlan) {
        isHavingPlan = havingPlan;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public int getDistinguish() {
        return distinguish;
    }

    public void setDistinguish(int distinguish) {
        this.distinguish = distinguish;
    }

    public String getThemePlan() {
        return themePlan;
    }

    public void setThemePlan(String themePlan) {
        this.themePlan = themePlan;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }


}
