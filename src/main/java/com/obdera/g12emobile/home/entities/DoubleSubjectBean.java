/*
 * Carries a subject id and name that can travel in a Bundle. writeToParcel writes the id and then
 * the name, and CREATOR rebuilds a bean through the Parcel constructor, which reads them back in
 * that same order.
 */
package com.obdera.g12emobile.home.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A subject of the double-teacher catalogue; handed to the subject dialog in its arguments.
 */
public class DoubleSubjectBean implements Parcelable {

    private int subjectId;
    private String subjectName;

    public DoubleSubjectBean() {
    }

    /**
     * Reads must mirror writeToParcel exactly, int first and then string. A new field must go at
     * the same position in both methods, or the values shift and are read into the wrong fields.
     */
    protected DoubleSubjectBean(Parcel in) {
        subjectId = in.readInt();
        subjectName = in.readString();
    }

    /**
     * Android looks up this public static field by name to unparcel the class. newArray only
     * allocates an empty typed array.
     */
    public static final Creator<DoubleSubjectBean> CREATOR = new Creator<DoubleSubjectBean>() {
        @Override
        public DoubleSubjectBean createFromParcel(Parcel in) {
            return new DoubleSubjectBean(in);
        }

        @Override
        public DoubleSubjectBean[] newArray(int size) {
            return new DoubleSubjectBean[size];
        }
    };

    @Override
    public int describeContents() {
        // A value of 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(subjectId);
        dest.writeString(subjectName);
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
}
