package com.obdera.g12emobile.teachandresearch.entities;

import java.io.Serializable;

/**
 * One choice of the member form: a work unit (unitName), a subject (subName) or a grade
 * (gradeName), with the id that is sent back.
 */
public class TypeInfoBean implements Serializable {

    private int id;
    private String unitName;
    private String subName;
    private String gradeName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }
}
