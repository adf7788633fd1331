/*
 * Reads the page config, turns each entry into a destination carrying the entry's id, adds it to a
 * new NavGraph and, as the last step, sets that graph on the controller.
 */
package com.obdera.g12emobile.utils;

import android.content.ComponentName;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;

import com.obdera.g12emobile.app.model.Destination;
import com.obdera.g12emobile.app.navigator.FixFragmentNavigator;

import java.util.HashMap;

/**
 * 根据页面配置构建导航图：fragment页面交给FixFragmentNavigator（隐藏/显示切换），其余按activity打开
 */
public class NavGraphUtils {

    public static void setupNavGraph(FragmentActivity activity, FragmentManager childFragmentManager,
                                     NavController controller, int containerId) {
        NavigatorProvider provider = controller.getNavigatorProvider();
        FixFragmentNavigator fragmentNavigator = new FixFragmentNavigator(activity, childFragmentManager, containerId);
        // Registered before any destination is made, so the fragment destinations created from it
        // below belong to a navigator the provider knows.
        provider.addNavigator(fragmentNavigator);
        ActivityNavigator activityNavigator = provider.getNavigator(ActivityNavigator.class);

        NavGraph navGraph = new NavGraph(new NavGraphNavigator(provider));
        HashMap<String, Destination> destConfig = AppConfig.getDestConfig();
        // HashMap values come in no fixed order; if several entries set asStarter, the last one
        // visited wins.
        for (Destination value : destConfig.values()) {
            if (value.isFragment) {
                FragmentNavigator.Destination destination = fragmentNavigator.createDestination();
                destination.setClassName(value.className);
                destination.setId(value.id);
                navGraph.addDestination(destination);
            } else {
                ActivityNavigator.Destination destination = activityNavigator.createDestination();
                destination.setId(value.id);
                // The component pairs the app's package name with the configured class name, so
                // className must be a full class name.
                destination.setComponentName(new ComponentName(activity.getPackageName(), value.className));
                navGraph.addDestination(destination);
            }
            if (value.asStarter) {
                navGraph.setStartDestination(value.id);
            }
        }
        // Called last because setGraph opens the start destination, so the graph must be complete
        // and one entry must have asStarter.
        controller.setGraph(navGraph);
    }
}
