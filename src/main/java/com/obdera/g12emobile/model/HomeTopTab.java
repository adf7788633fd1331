/*
 * Plain data holder for home top tabs: selected index, active and normal colors and sizes,
 * gravity, and tab entries.
 */
package com.obdera.g12emobile.model;

import java.util.List;

public class HomeTopTab {

    public int select;
    public String activeColor;
    public String normalColor;
    public int activeSize;
    public int normalSize;
    public int tabGravity;
    public List<Tabs> tabs;

    public static class Tabs {
        public String title;
        public String tag;
        public boolean enable;
        public int index;
    }

}
