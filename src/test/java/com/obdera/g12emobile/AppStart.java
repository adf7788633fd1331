/*
 * Runs the app's launch as one Robolectric test and reports it on standard output. The Start
 * application decides, from the start.login system property, whether a saved login exists before
 * the app reads it. The test then launches through Harness and prints the route, the backend
 * calls, the texts of the final screen and any showing dialog and toast. It also renders the
 * screen and dialog into a PNG. Native graphics mode makes drawing into the bitmap produce real
 * pixels, and the qualifiers fix a 360x640 dp screen at xhdpi.
 */
package com.obdera.g12emobile;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obdera.g12emobile.app.user.UserSession2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README, "Start"): mvn -B test -Pstart [-Dstart.login=true]. Starts the app from
 * its manifest with the backend stand-in up, prints the screen that shows and saves it as
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = AppStart.Start.class)
public class AppStart {

    /** A first launch, or with -Dstart.login=true Harness's relaunch with consent and a saved password login. */
    public static class Start extends Harness.RelaunchWithSavedLogin {
        @Override
        protected void startState() {
            // Without the property no start state is written, so no consent or login exists when
            // the app starts.
            if (Boolean.getBoolean("start.login")) {
                super.startState();
            }
        }
    }

    @Test
    public void start() throws Exception {
        System.out.println("== Backend stand-in: " + Harness.backend().url());
        if (Boolean.getBoolean("start.login")) {
            // startState filled the session before the test method ran, so the name read here is
            // the saved one.
            System.out.println("== Start state (before the app started): consent given, saved password login of "
                    + UserSession2.getInstance().getUserName());
        }
        Activity shown;
        // The finally prints the route and the calls even when launch throws, showing how far the
        // launch got.
        try {
            shown = Harness.launch();
        } finally {
            System.out.println("== Route: " + names(Harness.route));
            System.out.println("== Backend calls: " + Harness.backend().paths());
        }
        // isFinishing marks a screen that has asked to close but is still the last one started.
        System.out.println("== Screen: " + shown.getClass().getName() + (shown.isFinishing() ? " (finishing)" : ""));
        View screen = shown.getWindow().getDecorView();
        print(screen);
        // Only the most recent dialog is considered, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogView != null) {
            System.out.println("== Dialog: " + dialog.getClass().getName());
            print(dialogView);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== Toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("== PNG: " + save(screen, dialogView).getPath());
    }

    /**
     * Joins simple class names in start order, such as "A -> B".
     */
    private static String names(List<Activity> activities) {
        List<String> names = new ArrayList<>();
        for (Activity activity : activities) {
            names.add(activity.getClass().getSimpleName());
        }
        return String.join(" -> ", names);
    }

    /** The texts on screen, one a line, depth-first. */
    private static void print(View view) {
        // Returning here also skips the whole subtree of a hidden view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString();
            // An empty input field prints its hint in brackets, as the user would see it.
            if (shown.isEmpty() && view instanceof EditText && text.getHint() != null) {
                shown = "[" + text.getHint() + "]";
            }
            // Texts that are only whitespace are dropped, and each line of a multi-line text keeps
            // the two-space indent.
            if (!shown.trim().isEmpty()) {
                System.out.println("  " + shown.replace("\n", "\n  "));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    /** The screen, dimmed with the dialog drawn in its middle when one shows. */
    private static File save(View screen, View dialog) throws Exception {
        // Display size from the qualifiers: 360x640 dp at xhdpi, density 2, gives 720x1280 px.
        int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        int height = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels;
        // layOut only measures a view that has no size yet, so a view already laid out by its
        // window keeps its bounds.
        layOut(screen, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White goes under the screen because areas without a background would otherwise stay
        // transparent in the PNG.
        canvas.drawColor(0xFFFFFFFF);
        screen.draw(canvas);
        if (dialog != null) {
            layOut(dialog, width, height);
            // A 0x99 black wash, about 60 percent opacity, dims the screen behind the dialog.
            canvas.drawColor(0x99000000);
            // Centres the dialog: a 600 px wide dialog on a 720 px screen starts at x = (720 -
            // 600) / 2 = 60.
            canvas.translate((width - dialog.getWidth()) / 2f, (height - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        // A relative path resolves against the working directory, which under Maven is the module
        // root, so the file lands in target.
        File file = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void layOut(View view, int width, int height) {
        // AT_MOST lets the view take its wrapped size, capped at the screen size.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
    }
}
