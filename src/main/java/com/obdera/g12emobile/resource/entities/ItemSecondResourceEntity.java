/*
 * Holds seven plain properties of a resource item, with a getter and setter for each, and can be
 * written through Java serialization.
 */
package com.obdera.g12emobile.resource.entities;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization identity is computed from the class shape
 * and changes when fields or members change.
 */
public class ItemSecondResourceEntity implements Serializable{

    private int phaseID;
    private int subjectID;
    private String associateRscID;
    /**
     * Exposed as getID and setID, so bean-style property lookup by accessor name sees "ID" rather
     * than the field's spelling.
     */
    private int iD;
    private int rscFileType;
    private String rscID;
    private String title;

    public int getPhaseID() {
        return phaseID;
    }

    public void setPhaseID(int phaseID) {
        this.phaseID = phaseID;
    }

    public int getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(int subjectID) {
        this.subjectID = subjectID;
    }

    public String getAssociateRscID() {
        return associateRscID;
    }

    public void setAssociateRscID(String associateRscID) {
        this.associateRscID = associateRscID;
    }

    public int getID() {
        return iD;
    }

    public void setID(int iD) {
        this.iD = iD;
    }

    public int getRscFileType() {
        return rscFileType;
    }

    public void setRscFileType(int rscFileType) {
        this.rscFileType = rscFileType;
    }

    public String getRscID() {
        return rscID;
    }

    public void setRscID(String rscID) {
        this.rscID = rscID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
