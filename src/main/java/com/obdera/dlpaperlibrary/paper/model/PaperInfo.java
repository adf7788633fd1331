/*
 * Holds one paper name, exposed only through a getter with no setter.
 */
package com.obdera.dlpaperlibrary.paper.model;

/**
 * 讲义信息
 */
public class PaperInfo {

    private String name;

    public String getName() {
        return name;
    }
}
