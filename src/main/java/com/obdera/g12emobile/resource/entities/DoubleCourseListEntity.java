/*
 * Holds a parsed course catalogue answer: courseInfo gives the header text, and chapterInfo.list
 * gives the chapters, each with its own play address. The class has only getters, so values come
 * from the parsed answer; showTitle is the one public field the list code can set itself.
 */
package com.obdera.g12emobile.resource.entities;

import java.util.List;

/**
 * One page of a double-teacher course's catalogue: the course and its chapters.
 */
public class DoubleCourseListEntity {

    /**
     * Each field stays null when the answer has no such object.
     */
    private CourseInfoBean courseInfo;
    private ChapterInfoBean chapterInfo;

    public CourseInfoBean getCourseInfo() {
        return courseInfo;
    }

    public ChapterInfoBean getChapterInfo() {
        return chapterInfo;
    }

    public static class CourseInfoBean {
        private String courseName;
        private String schoolName;
        private String gradeName;
        private String teacherName;

        public String getCourseName() {
            return courseName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getTeacherName() {
            return teacherName;
        }
    }

    public static class ChapterInfoBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * The primitive ids read 0 when the answer omits them.
             */
            private int chapterId;
            private int courseId;
            private String chapterName;
            private String videoUrl;
            /**
             * Public so the list code can mark the row that shows a title; it is false unless set.
             */
            public boolean showTitle;

            public int getChapterId() {
                return chapterId;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getChapterName() {
                return chapterName;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public boolean isShowTitle() {
                return showTitle;
            }
        }
    }
}
