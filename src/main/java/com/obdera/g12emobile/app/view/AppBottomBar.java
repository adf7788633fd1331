/*
 * Builds the bottom navigation from AppConfig's bottom-bar settings. It applies checked and
 * unchecked colours, adds one menu item per enabled tab, sets each tab's icon size and tint, and
 * then selects the starting tab. Each item's id comes from the destination config entry for the
 * tab's pageUrl, so tabs and navigation destinations share ids.
 */
package com.obdera.g12emobile.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.model.BottomBar;
import com.obdera.g12emobile.utils.AppConfig;

/**
 * 底部导航栏：按底部栏配置生成菜单，菜单项id即该tab页面在导航图中的id
 */
public class AppBottomBar extends BottomNavigationView {

    /**
     * Indexed by tab.index, so enabled tabs need an index from 0 to 2; a higher one throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] sIcons = new int[]{R.drawable.icon_tab_home, R.drawable.icon_tab_research,
            R.drawable.icon_tab_mine};

    public AppBottomBar(Context context) {
        this(context, null);
    }

    public AppBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("RestrictedApi")
    public AppBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BottomBar bottomBar = AppConfig.getBottomBarConfig();

        // The first matching state wins, so the checked state must precede the empty catch-all. In
        // the other order, every item would take the inactive colour.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}
        };
        int[] colors = new int[]{Color.parseColor(bottomBar.activeColor), Color.parseColor(bottomBar.inActiveColor)};
        ColorStateList stateList = new ColorStateList(states, colors);
        setItemTextColor(stateList);
        setItemIconTintList(stateList);
        setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);

        Menu menu = getMenu();
        for (BottomBar.Tab tab : bottomBar.tabs) {
            if (!tab.enable) {
                continue;
            }
            // tab.index is the order within group 0, so items are sorted by it rather than by
            // their position in the list.
            MenuItem menuItem = menu.add(0, getItemId(tab.pageUrl), tab.index, tab.title);
            menuItem.setIcon(sIcons[tab.index]);
        }

        // Child 0 of BottomNavigationView is its menu view. setIconSize on the item views is
        // restricted API, hence the SuppressLint.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) getChildAt(0);
        for (BottomBar.Tab tab : bottomBar.tabs) {
            if (!tab.enable) {
                continue;
            }
            // the item views exist once every item is added
            BottomNavigationItemView itemView = menuView.findViewById(getItemId(tab.pageUrl));
            // tab.size is in dp; for example, 24 on a density-3.0 screen gives 72 pixels.
            itemView.setIconSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tab.size,
                    getResources().getDisplayMetrics()));
            if (!TextUtils.isEmpty(tab.tintColor)) {
                // A per-tab tint replaces the shared state list for that icon, so it keeps one
                // colour whether checked or not.
                itemView.setIconTintList(ColorStateList.valueOf(Color.parseColor(tab.tintColor)));
            }
        }

        // selectTab is a position in the tabs list, not a tab.index value.
        BottomBar.Tab selectTab = bottomBar.tabs.get(bottomBar.selectTab);
        setSelectedItemId(getItemId(selectTab.pageUrl));
    }

    private int getItemId(String pageUrl) {
        // Every pageUrl used here needs an entry in the destination config.
        return AppConfig.getDestConfig().get(pageUrl).id;
    }
}
