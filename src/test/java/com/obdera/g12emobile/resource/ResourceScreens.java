package com.obdera.g12emobile.resource;


import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.g12emobile.Harness;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What the resource tests do on the screens: open one as the lists do, read and tap what shows. */
final class ResourceScreens {

    private ResourceScreens() {
    }

    /** A resource screen opened with the extras a Home card, search row or history row puts in. */
    static <T extends Activity> T open(Class<T> screen, String rscID, int rscFileType, int phase, int subjectID) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("rscID", rscID)
                .putExtra("rscFileType", rscFileType)
                .putExtra("phase", phase)
                .putExtra("subjectID", subjectID);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Harness.settle();
        Harness.layout(activity);
        return activity;
    }

    /** The texts a person sees on the screen, in layout order. */
    static List<String> texts(Activity activity) {
        List<TextView> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /** The shown text view whose text ends so, e.g. the favourite count "12人收藏". */
    static TextView textEndingWith(Activity activity, String end) {
        List<TextView> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        for (TextView view : views) {
            if (view.getText().toString().endsWith(end)) {
                return view;
            }
        }
        throw new AssertionError("no text ending with " + end + " in " + texts(activity));
    }

    /** A tap, then the app and the stand-in are left to answer. */
    static void tap(Activity activity, View view) {
        view.performClick();
        Harness.settle();
        Harness.layout(activity);
    }

    private static void collect(View view, List<TextView> into) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
