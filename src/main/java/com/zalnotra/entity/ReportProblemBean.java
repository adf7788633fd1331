package com.zalnotra.entity;

/**
 * A row of the problem report: a question (id and title) or a student (peer id and name), and
 * whether it is ticked.
 */
public class ReportProblemBean {

    private String questionId;
    private String title;
    private boolean check;

    public ReportProblemBean() {
    }

    public ReportProblemBean(String questionId, String title, boolean check) {
        this.questionId = questionId;
        this.title = title;
        this.check = check;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
