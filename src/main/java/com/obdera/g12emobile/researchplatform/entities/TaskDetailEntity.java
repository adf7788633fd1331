/*
 * Plain data holder for a task-detail result: a presence flag plus one optional nested AloneTask
 * record of strings, a flag and a list. Every field is read and written only through getters and
 * setters, which do no validation or defensive copying.
 */
package com.obdera.g12emobile.researchplatform.entities;

import java.util.List;

public class TaskDetailEntity {

    /**
     * Bean-style naming drops the "is" prefix, so the accessors are isHaving() and setHaving(...),
     * not isIsHaving.
     */
    private boolean isHaving;

    /**
     * Stays null until setAloneTask is called; no default instance is created.
     */
    private AloneTask aloneTask;

    public boolean isHaving() {
        return isHaving;
    }

    public void setHaving(boolean having) {
        isHaving = having;
    }

    public AloneTask getAloneTask() {
        return aloneTask;
    }

    public void setAloneTask(AloneTask aloneTask) {
        this.aloneTask = aloneTask;
    }

    /**
     * Static nested class, so it can be built and filled without an outer TaskDetailEntity
     * instance.
     */
    public static class AloneTask {

        private String realName;
        /**
         * Accessors follow the same pattern as isHaving: isHavingPlan() and setHavingPlan(...).
         */
        private boolean isHavingPlan;
        /**
         * The setter stores the caller's list reference and the getter returns that same list, so
         * a change made through either side shows in both.
         */
        private List<String> taskInform;
        private String taskName;
        private String manageUser;
        private String taskDesc;
        private String allTime;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public boolean isHavingPlan() {
            return isHavingPlan;
        }

        public void setHavingPlan(boolean havingPlan) {
            isHavingPlan = havingPlan;
        }

        public List<String> getTaskInform() {
            return taskInform;
        }

        public void setTaskInform(List<String> taskInform) {
            this.taskInform = taskInform;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getManageUser() {
            return manageUser;
        }

        public void setManageUser(String manageUser) {
            this.manageUser = manageUser;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public void setTaskDesc(String taskDesc) {
            this.taskDesc = taskDesc;
        }

        public String getAllTime() {
            return allTime;
        }

        public void setAllTime(String allTime) {
            this.allTime = allTime;
        }
    }
}
