/*
 * Holds one listed member: name, unit, role, numeric ids and a binding string, plus the flags
 * isHaving, isHavingDelete and isHavingGroupLeader. Because it is Serializable, a whole member can
 * be stored with standard Java serialization. The group-leader state is a String rather than a
 * boolean, and ViewBindings.setLeaderText treats only "0" as one of its two states.
 */
package com.obdera.g12emobile.teachandresearch.entities;

import java.io.Serializable;

/**
 * 列表查询到的每个成员信息
 */

public class MemberBean implements Serializable {
    private String realName;
    private String unitName;
    private String roleName;
    private int roleLevel;
    private int manageUser;
    private int workUnitId;
    private String userbind;
    /**
     * Kept as a String: "0" is the value setLeaderText checks, and null counts the same as any
     * other non-"0" value there.
     */
    private String isGroupLeader;
    private boolean isHaving;
    private boolean isHavingDelete;

    /**
     * isHaving/setHaving and the getIsHaving/setIsHaving pair further down both read and write the
     * same isHaving field, so a value written through either pair is seen by both.
     */
    public boolean isHaving() {
        return isHaving;
    }

    public void setHaving(boolean having) {
        isHaving = having;
    }

    public String getIsGroupLeader() {
        return isGroupLeader;
    }

    public void setIsGroupLeader(String isGroupLeader) {
        this.isGroupLeader = isGroupLeader;
    }

    public boolean isHavingGroupLeader() {
        return isHavingGroupLeader;
    }

    public void setHavingGroupLeader(boolean havingGroupLeader) {
        isHavingGroupLeader = havingGroupLeader;
    }

    /**
     * Declared after its accessors; Java allows this, and the field still starts as false like the
     * other booleans.
     */
    private boolean isHavingGroupLeader;

    public boolean isHavingDelete() {
        return isHavingDelete;
    }

    public void setHavingDelete(boolean havingDelete) {
        isHavingDelete = havingDelete;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getManageUser() {
        return manageUser;
    }

    public void setManageUser(int manageUser) {
        this.manageUser = manageUser;
    }

    public int getWorkUnitId() {
        return workUnitId;
    }

    public void setWorkUnitId(int workUnitId) {
        this.workUnitId = workUnitId;
    }

    public String getUserbind() {
        return userbind;
    }

    public void setUserbind(String userbind) {
        this.userbind = userbind;
    }

    public boolean getIsHaving() {
        return isHaving;
    }

    public void setIsHaving(boolean having) {
        isHaving = having;
    }
}
