/*
 * Describes one row of a knowledge group's part list. The server's fields are read-only through
 * getters. Two ObservableFields hold the row's on-screen state, which data binding can watch and
 * change without touching the server data.
 */
package com.obdera.g12emobile.mine.myresandfav.entities;

import androidx.databinding.ObservableField;

/**
 * One part (a clip of a video between two times) of a knowledge group, with its row's selection
 * and edit-icon state.
 */
public class ItemKnowledgePointEntity {

    private int partID;
    private int groupID;
    private String rscID;
    private String partName;
    private String title;
    private String realName;
    private String rscImage;
    /**
     * startTime and endTime stay as the server's strings; nothing here parses them or checks that
     * the start comes before the end.
     */
    private String startTime;
    private String endTime;
    private String createTime;
    private String shareURL;

    /**
     * transient keeps these flags out of Java serialization and out of JSON mapping that skips
     * transient fields, as Gson does by default; each new entity starts unselected with its icon
     * hidden.
     */
    public final transient ObservableField<Boolean> isSelected = new ObservableField<>(false);
    public final transient ObservableField<Boolean> isVisibleIcon = new ObservableField<>(false);

    public int getPartID() {
        return partID;
    }

    public int getGroupID() {
        return groupID;
    }

    public String getRscID() {
        return rscID;
    }

    public String getPartName() {
        return partName;
    }

    public String getTitle() {
        return title;
    }

    public String getRealName() {
        return realName;
    }

    public String getRscImage() {
        return rscImage;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getShareURL() {
        return shareURL;
    }

    /**
     * Returns the shared observable itself, not a Boolean snapshot, so a caller that sets it
     * changes the row's selection directly.
     */
    public ObservableField<Boolean> isSelected() {
        return isSelected;
    }

    public ObservableField<Boolean> getIsVisibleIcon() {
        return isVisibleIcon;
    }
}
