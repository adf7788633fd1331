package com.obdera.g12emobile.resource.entities;

import java.util.List;

/**
 * One page of a famous teacher's videos.
 */
public class DoubleTeacherListEntity {

    private int size;
    private List<DoubleTeacherCourseItemEntity> list;

    public int getSize() {
        return size;
    }

    public List<DoubleTeacherCourseItemEntity> getList() {
        return list;
    }
}
