// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary; not served by any registry; 3.x moved to
// another package). It colours the status and navigation bars of an activity's window: the calls
// collect the wanted look, init() applies it to the window (bar colours, light status bar icons for
// a dark font, content laid out under the bars) and to the content view (fitsSystemWindows).
// One instance is kept per activity until destroy().
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    private static final Map<Activity, ImmersionBar> BARS = new WeakHashMap<>();

    private final Activity activity;
    private final Window window;

    private int statusBarColor;
    private int navigationBarColor;
    private float statusBarAlpha;
    private float navigationBarAlpha;
    private boolean statusBarDarkFont;
    private boolean fullScreen;
    private boolean fits;
    private boolean fitsSet;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
        this.window = activity.getWindow();
        reset();
    }

    /** The bar settings of this activity (the same instance until {@link #destroy()}). */
    public static ImmersionBar with(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
        synchronized (BARS) {
            ImmersionBar bar = BARS.get(activity);
            if (bar == null) {
                bar = new ImmersionBar(activity);
                BARS.put(activity, bar);
            }
            return bar;
        }
    }

    /** Whether the device shows a software navigation bar (the screen is larger than the app area). */
    public static boolean hasNavigationBar(Activity activity) {
        if (activity == null || activity.getWindowManager() == null) {
            return false;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        display.getRealMetrics(real);
        display.getMetrics(usable);
        return real.heightPixels - usable.heightPixels > 0 || real.widthPixels - usable.widthPixels > 0;
    }

    /** Back to the defaults: transparent status bar, black navigation bar, light font, no fitting. */
    public ImmersionBar reset() {
        statusBarColor = Color.TRANSPARENT;
        navigationBarColor = Color.BLACK;
        statusBarAlpha = 0f;
        navigationBarAlpha = 0f;
        statusBarDarkFont = false;
        fullScreen = false;
        fits = false;
        fitsSet = false;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    /** Status bar colour, given as a colour resource id. */
    public ImmersionBar statusBarColor(int statusBarColorRes) {
        statusBarColor = ContextCompat.getColor(activity, statusBarColorRes);
        return this;
    }

    /** Dark status bar icons; where the system cannot draw them the bar is darkened instead. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /**
     * Dark status bar icons; where the system cannot draw them (before Android 6.0) the status bar
     * colour is darkened by {@code statusAlpha} so that the light icons stay readable.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        statusBarDarkFont = isDarkFont;
        statusBarAlpha = isDarkFont && Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? statusAlpha : 0f;
        return this;
    }

    /** Navigation bar colour, given as a colour resource id. */
    public ImmersionBar navigationBarColor(int navigationBarColorRes) {
        navigationBarColor = ContextCompat.getColor(activity, navigationBarColorRes);
        return this;
    }

    /** How much black is laid over the navigation bar colour (0 none, 1 black). */
    public ImmersionBar navigationBarAlpha(float alpha) {
        navigationBarAlpha = alpha;
        return this;
    }

    /** Transparent navigation bar with the content drawn under it. */
    public ImmersionBar transparentNavigationBar() {
        navigationBarColor = Color.TRANSPARENT;
        navigationBarAlpha = 0f;
        fullScreen = true;
        return this;
    }

    /** Whether the content is also drawn under the navigation bar. */
    public ImmersionBar fullScreen(boolean isFullScreen) {
        fullScreen = isFullScreen;
        return this;
    }

    /** Whether the content view is padded to stay clear of the system bars. */
    public ImmersionBar fitsSystemWindows(boolean fitsSystemWindows) {
        fits = fitsSystemWindows;
        fitsSet = true;
        return this;
    }

    /** Applies the collected settings to the activity's window and content view. */
    public void init() {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(darken(statusBarColor, statusBarAlpha));
        window.setNavigationBarColor(darken(navigationBarColor, navigationBarAlpha));

        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (statusBarDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(flags);

        if (fitsSet) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            View root = content == null ? null : content.getChildAt(0);
            if (root != null) {
                root.setFitsSystemWindows(fits);
                root.requestApplyInsets();
            }
        }
    }

    /** Forgets this activity's settings. */
    public void destroy() {
        synchronized (BARS) {
            BARS.remove(activity);
        }
    }

    private static int darken(int color, float alpha) {
        if (alpha <= 0f) {
            return color;
        }
        float a = Math.min(alpha, 1f);
        int r = (int) (Color.red(color) * (1 - a));
        int g = (int) (Color.green(color) * (1 - a));
        int b = (int) (Color.blue(color) * (1 - a));
        int alphaChannel = Math.max(Color.alpha(color), (int) (255 * a));
        return Color.argb(alphaChannel, r, g, b);
    }
}
