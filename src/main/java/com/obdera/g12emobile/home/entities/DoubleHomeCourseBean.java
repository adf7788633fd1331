/*
 * Data holder for one phase-and-subject section: the ids and names of the phase and a subject, the
 * subjects the phase offers, and the courses under it.
 */
package com.obdera.g12emobile.home.entities;

import java.util.List;

/**
 * The courses of one phase and subject on the double-teacher feed, with the subjects the phase offers.
 */
public class DoubleHomeCourseBean {

    private int phaseId;
    private String phaseName;
    /**
     * The single subject fields are kept apart from subjectList, and nothing here checks that
     * subjectId appears in that list.
     */
    private int subjectId;
    private String subjectName;
    /**
     * Both lists are null until set and are returned as the same reference, so edits made through
     * a getter change this bean's list.
     */
    private List<DoubleSubjectBean> subjectList;
    private List<DoubleCourseBean> courseList;

    public int getPhaseId() {
        return phaseId;
    }

    public void setPhaseId(int phaseId) {
        this.phaseId = phaseId;
    }

    public String getPhaseName() {
        return phaseName;
    }

    public void setPhaseName(String phaseName) {
        this.phaseName = phaseName;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public List<DoubleSubjectBean> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<DoubleSubjectBean> subjectList) {
        this.subjectList = subjectList;
    }

    public List<DoubleCourseBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<DoubleCourseBean> courseList) {
        this.courseList = courseList;
    }
}
