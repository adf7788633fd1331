/*
 * Plain data holder for a bottom tab bar: colors as strings, the selected tab index, and per-tab
 * settings.
 */
package com.obdera.g12emobile.model;

import java.util.List;

public class BottomBar {
    public String inActiveColor;
    public String activeColor;
    public int selectTab;
    public List<Tab> tabs;

    public static class Tab {
        public String pageUrl;
        public String title;
        public String tintColor;
        public boolean enable;
        public int size;
        public int index;
    }
}
