/*
 * Carries the school list answer inside the inherited envelope: ResultBean wraps the list, and
 * each SchoolBean pairs a numeric id with a name.
 */
package com.obdera.g12emobile.mine.myresandfav.entities;

import com.obdera.g12emobile.app.entites.BaseBean;

import java.util.List;

/**
 * Response of /user/school/getSchoolList.
 */
public class MineSchoolBean extends BaseBean<MineSchoolBean.ResultBean> {

    public static class ResultBean {
        /**
         * Nothing here creates the list, so it stays null unless the response sets it; check it
         * before iterating.
         */
        private List<SchoolBean> schoolList;

        public List<SchoolBean> getSchoolList() {
            return schoolList;
        }

        public static class SchoolBean {
            private int schoolID;
            private String schoolName;

            public int getSchoolID() {
                return schoolID;
            }

            public String getSchoolName() {
                return schoolName;
            }
        }
    }
}
