/*
 * Groups three lists of TypeInfoBean, for work units, subjects and grades, each with a plain
 * getter and setter.
 */
package com.obdera.g12emobile.teachandresearch.entities;

import java.util.List;

public class TypeInfoResultBean {
    /**
     * Like subject and grade, this list stays null until its setter runs.
     */
    private List<TypeInfoBean> workUnit;
    private List<TypeInfoBean> subject; // 科目
    private List<TypeInfoBean> grade;// 年级

    public List<TypeInfoBean> getWorkUnit() {
        return workUnit;
    }

    public void setWorkUnit(List<TypeInfoBean> workUnit) {
        this.workUnit = workUnit;
    }

    public List<TypeInfoBean> getSubject() {
        return subject;
    }

    public void setSubject(List<TypeInfoBean> subject) {
        this.subject = subject;
    }

    public List<TypeInfoBean> getGrade() {
        return grade;
    }

    public void setGrade(List<TypeInfoBean> grade) {
        this.grade = grade;
    }


}
