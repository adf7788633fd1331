/*
 * Wraps a list of ThemeBean entries in the single field list, with a plain getter and setter.
 */
package com.obdera.g12emobile.teachandresearch.entities;

import java.util.List;

public class ThemeResultBean {

    private List<ThemeBean> list;

    public List<ThemeBean> getList() {
        return list;
    }

    public void setList(List<ThemeBean> list) {
        this.list = list;
    }

}
