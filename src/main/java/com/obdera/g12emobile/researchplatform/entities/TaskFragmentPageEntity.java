/*
 * Holds one answer of /live/live/appSearchLive (ResearchApi code 0): list carries this page's rows
 * and hasNextPage tells whether a further page can be requested.
 */
package com.obdera.g12emobile.researchplatform.entities;

import java.util.List;

/** One page of a task tab's rows. */
public class TaskFragmentPageEntity {

    private boolean hasNextPage;
    private List<TaskFragmentEntity> list;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<TaskFragmentEntity> getList() {
        return list;
    }

    public void setList(List<TaskFragmentEntity> list) {
        this.list = list;
    }
}
