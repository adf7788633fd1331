package com.obdera.g12emobile.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.MainActivity;
import com.obdera.g12emobile.databinding.MineFragmentBinding;

import org.robolectric.Robolectric;

/** What the Mine tests do: open the Mine tab of the main screen, tap, and follow the screen a tap opens. */
public final class MineTab {

    private MineTab() {
    }

    /** The main screen on its 我的 tab; its binding. */
    public static MineFragmentBinding open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.settle();
        return open(main);
    }

    /** This main screen's 我的 tab; its binding. */
    public static MineFragmentBinding open(MainActivity main) {
        Menu menu = ((BottomNavigationView) main.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if ("我的".contentEquals(menu.getItem(i).getTitle())) {
                main.findViewById(menu.getItem(i).getItemId()).performClick();
            }
        }
        Harness.settle();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        for (Fragment tab : host.getChildFragmentManager().getFragments()) {
            if (tab.isVisible() && DataBindingUtil.getBinding(tab.getView()) instanceof MineFragmentBinding) {
                return DataBindingUtil.getBinding(tab.getView());
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** Taps the view, then starts the screen the tap asked for, of the given class. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T tapTo(View view, Class<T> screen) {
        view.performClick();
        Harness.settle();
        Intent next = Harness.nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = (T) Robolectric.buildActivity(screen, next).setup().get();
        Harness.settle();
        Harness.layout(activity);
        return activity;
    }
}
