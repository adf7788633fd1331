/*
 * Immutable except for type, it carries the ids a paper load needs and derives where the paper is
 * stored and the key it is encrypted under.
 */
package com.obdera.dlpaperlibrary.paper.bean;

import com.obdera.dlconfig.config.AppConfig2;

import java.io.File;

/**
 * 讲义请求：type 1取本地讲义，type 2取在线讲义；本地文件按课程、章节和视频分目录保存
 */
public class PaperRequest {

    private int type;
    private String courseId;
    private String chapterId;
    private String videoId;
    private int position;
    private String playFlag;
    private int subjectId;

    public PaperRequest(int type, String courseId, String chapterId, String videoId, int position,
                        String playFlag, int subjectId) {
        this.type = type;
        this.courseId = courseId;
        this.chapterId = chapterId;
        this.videoId = videoId;
        this.position = position;
        this.playFlag = playFlag;
        this.subjectId = subjectId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getPosition() {
        return position;
    }

    public String getPlayFlag() {
        return playFlag;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getDirPath() {
        // Nests course, chapter and video ids under files/paper, e.g. courseId "12", chapterId
        // "3", videoId "7" gives <filesDir>/paper/12/3/7; a null id becomes the folder "null".
        return AppConfig2.getApplicationContext().getFilesDir() + File.separator + "paper"
                + File.separator + courseId + File.separator + chapterId + File.separator + videoId;
    }

    public String getFileName() {
        return "paper.xml";
    }

    /**
     * The key the paper text is encrypted with on disk.
     */
    public String getKey() {
        // Example: courseId "12" and videoId "7" give "12_7"; the chapter id is not part of the
        // key, so two chapters with the same course and video share it.
        return courseId + "_" + videoId;
    }
}
