package com.obdera.g12emobile.teachandresearch.entities;

import java.util.List;

/**
 * A page of a theme's tasks, as /live/live/appSearchTask answers it.
 */
public class SearchTaskResultBean {

    private List<TaskBean> list;

    public List<TaskBean> getList() {
        return list;
    }

    public void setList(List<TaskBean> list) {
        this.list = list;
    }
}
