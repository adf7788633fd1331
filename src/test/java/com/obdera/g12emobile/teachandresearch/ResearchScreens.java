package com.obdera.g12emobile.teachandresearch;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.MainActivity;
import com.obdera.g12emobile.app.user.UserSession2;
import com.obdera.g12emobile.teachandresearch.entities.ThemeBean;
import com.obdera.g12emobile.teachandresearch.ui.ThemeDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import g12e.backend.LiveRoutes;

/** What the research tests do on the screens as a person would. */
public final class ResearchScreens {

    private ResearchScreens() {
    }

    /** The stand-in's research data of this test. */
    public static LiveRoutes.Live live() {
        return LiveRoutes.live(Harness.backend().state());
    }

    /** MainActivity's 在线教研 tab; its view. */
    public static View researchTab() {
        loggedIn();
        return openResearchTab();
    }

    /** MainActivity's 在线教研 tab as the one logged in, or nobody, sees it; the Main is route's first. */
    public static View openResearchTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.route.add(main);
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        nav.setSelectedItemId(nav.getMenu().getItem(1).getItemId());
        Harness.settle();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return layout(host.getChildFragmentManager().getPrimaryNavigationFragment().getView());
    }

    /** ThemeDetailActivity of the seed's theme 1, opened as a theme row opens it. */
    public static Activity themeDetail() {
        loggedIn();
        ThemeBean theme = new ThemeBean();
        theme.setThemeId(1);
        theme.setCreateUser(10001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class)
                .putExtra("themeBean", theme);
        Activity detail = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
        Harness.settle();
        return detail;
    }

    /** Teacher 李老师 (10001, a full member) logged in, unless the test logged another teacher in. */
    private static void loggedIn() {
        if (!UserSession2.getInstance().isLoggedIn()) {
            Harness.savedPasswordLogin();
        }
    }

    /** Taps the view and lets the app and the stand-in finish what it started. */
    public static void tap(View view) {
        view.performClick();
        Harness.settle();
    }

    /** The view showing this text (in activities, dialogs and popups alike); a closed panel's labels count too. */
    public static View text(View root, String text) {
        for (View view : Harness.views(layout(root))) {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                    && view.getVisibility() == View.VISIBLE) {
                return view;
            }
        }
        throw new AssertionError("no view shows \"" + text + "\"");
    }

    public static View text(Activity screen, String text) {
        return text(screen.getWindow().getDecorView(), text);
    }

    /** The n-th view of this type (0 first). */
    public static <T extends View> T nth(View root, Class<T> type, int n) {
        T view = Harness.nth(layout(root), type, n);
        assertNotNull("no " + type.getSimpleName() + " #" + n, view);
        return view;
    }

    public static <T extends View> T nth(Activity screen, Class<T> type, int n) {
        return nth(screen.getWindow().getDecorView(), type, n);
    }

    /** The rows a list shows now. */
    public static List<View> rows(RecyclerView list) {
        layout(list.getRootView());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Picks the n-th choice of the drop-down list showing now. */
    public static void pick(int n) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        tap(rows(nth(popup.getContentView(), RecyclerView.class, 0)).get(n));
    }

    /** The dialog showing now. */
    public static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog.getWindow().getDecorView();
    }

    public static <T extends Fragment> T fragment(FragmentActivity screen, int index) {
        @SuppressWarnings("unchecked")
        T fragment = (T) screen.getSupportFragmentManager().getFragments().get(index);
        layout(fragment.getView());
        return fragment;
    }

    private static View layout(View root) {
        View top = root.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 1080, 6000);
        return root;
    }
}
