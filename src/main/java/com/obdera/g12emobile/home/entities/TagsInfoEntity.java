/*
 * Holds every phase and subject tag, each with a selection flag. The classes have getters only and
 * no constructors taking values, so the private fields can be filled only by code inside these
 * classes or by reflection.
 */
package com.obdera.g12emobile.home.entities;

import java.util.List;

/**
 * The user's Home interest tags: every phase and subject, each marked selected (1) or not (0).
 */
public class TagsInfoEntity {

    private List<PhasesBean> phases;
    private List<SubjectsBean> subjects;

    public List<PhasesBean> getPhases() {
        return phases;
    }

    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    public static class PhasesBean {
        private int phaseId;
        private String phaseName;
        /**
         * This is an int, not a boolean: 1 means selected and 0 means not, so test it against 1.
         */
        private int selected;

        public int getPhaseId() {
            return phaseId;
        }

        public String getPhaseName() {
            return phaseName;
        }

        public int getSelected() {
            return selected;
        }
    }

    public static class SubjectsBean {
        private int subjectId;
        /**
         * The name field here is subName, unlike subjectName in the other subject beans.
         */
        private String subName;
        private int selected;

        public int getSubjectId() {
            return subjectId;
        }

        public String getSubName() {
            return subName;
        }

        public int getSelected() {
            return selected;
        }
    }
}
