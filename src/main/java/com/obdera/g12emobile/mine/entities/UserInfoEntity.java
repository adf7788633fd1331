/*
 * A plain mutable holder of the profile: every field has one getter and one setter, with no
 * checks, defaults or derived values, so readers get exactly what was last stored.
 */
package com.obdera.g12emobile.mine.entities;

/**
 * The signed-in user's profile, as /user/userInfo/getUserInfo answers it. userType 1 teacher,
 * 2 student, 3 parent; gender 0 female, 1 male.
 */
public class UserInfoEntity {

    private String nickName;
    private String iconPath;
    private String mobile;
    private String grade;
    private String school;
    private String subject;
    /**
     * userType and gender are primitive ints, so a profile without them reads 0. For gender that
     * is the same as female; for userType it is none of 1, 2 or 3, while missing String fields
     * stay null.
     */
    private int userType;
    private int gender;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
