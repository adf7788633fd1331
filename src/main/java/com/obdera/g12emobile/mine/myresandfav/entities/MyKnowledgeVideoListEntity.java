package com.obdera.g12emobile.mine.myresandfav.entities;

import java.util.List;

/**
 * One page of /resource/user-group/parts: the parts of a group and how many were sent.
 */
public class MyKnowledgeVideoListEntity {

    private int size;
    private List<ItemKnowledgePointEntity> list;

    public int getSize() {
        return size;
    }

    public List<ItemKnowledgePointEntity> getList() {
        return list;
    }
}
