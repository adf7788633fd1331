package com.obdera.g12emobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.g12emobile.app.ModelApplication;
import com.obdera.g12emobile.app.TestModelApplication;
import com.obdera.g12emobile.app.user.TokenInterceptor;
import com.obdera.g12emobile.app.user.UserSession2;
import com.obdera.g12emobile.login.entities.LoginUser;
import com.obdera.g12emobile.login.model.db.LoginUserDao;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.simple.eventbus.EventBus;

import io.reactivex.plugins.RxJavaPlugins;

import g12e.backend.Backend;
import g12e.backend.State;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * What the tests share: the backend stand-in, the app's start (TestModelApplication calls the first
 * two methods) and the states a launch can start from, set before the app starts or after.
 */
public final class Harness {

    /** The host every backend address in the settings asset names. */
    private static final String SETTINGS_HOST = "http://127.0.0.1:18080";

    /** Static fields that keep an earlier test's Context, preferences or database: class#field. */
    private static final String[] STATICS = {
            "com.obdera.g12emobile.app.user.UserSession2#instance",
            "com.obdera.framework.ActivityStackManager#instance",
            "com.obdera.dljpush.PushManager#instance",
            "com.obdera.dljpush.preference.PushPreference#preferences",
            "com.obdera.g12emobile.app.push.PushStore#instance2",
            "androidx.lifecycle.ViewModelProvider$AndroidViewModelFactory#sInstance",
            "com.obdera.framework.FramePreferences#instance",
            "com.obdera.framework.prefs.AppPreferences#instance",
            "com.obdera.dlconfig.dlutil.PrefsStore#instance",
            "com.pritaren.commonlib.base.UuidStore#instance",
            "com.obdera.g12emobile.login.model.db.LoginDbHelper#instance",
            "com.obdera.g12emobile.login.model.db.DbManager#instance",
            "com.obdera.g12emobile.app.lifecycle.ActivityTracker#currentActivity",
            "com.obdera.download.service.DownloadDbHelper#instance",
            "com.obdera.download.service.DownloadDatabase#instance",
            "com.obdera.g12emobile.analytics.AnalyticsManager#instance",
            "com.obdera.analytics.TrackApi#instance",
            "com.obdera.analytics.storage.EventDbManager#instance",
            "com.obdera.analytics.storage.PrefsManager#instance",
            "com.obdera.accmobile.httpcapture.widget.overlay.FloatingWindow#instance",
    };

    /** Rx tasks running now (the app's requests run on Rx's io threads). */
    private static final AtomicInteger rxRunning = new AtomicInteger();

    /** The activities that {@link #launch()} started, in order. */
    public static final List<Activity> route = new ArrayList<>();

    private Harness() {
    }

    public static Backend backend() {
        return Backend.get();
    }

    /** Before the Application starts: the last test's singletons, subscribers and stand-in state go. */
    public static void resetStatics() {
        try {
            for (String entry : STATICS) {
                String[] name = entry.split("#");
                Class<?> owner;
                try {
                    owner = Class.forName(name[0], false, Harness.class.getClassLoader());
                } catch (ClassNotFoundException notInBuildYet) {
                    continue;
                }
                field(owner, name[1]).set(null, null);
            }
            ((Map<?, ?>) field(EventBus.class, "subscribers").get(EventBus.getDefault())).clear();
            // the roots FileProvider read are an earlier test's folders
            ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ModelApplication.isShowTips = false;
        route.clear();
        RxJavaPlugins.setScheduleHandler(task -> () -> {
            rxRunning.incrementAndGet();
            try {
                task.run();
            } finally {
                rxRunning.decrementAndGet();
            }
        });
        Backend.get().reset();
    }

    /** Right after the Application loads the settings: every backend address names the stand-in. */
    public static void pointSettingsAtBackend() {
        Properties settings = AppConfig2.getInstance().getProperties();
        for (String key : settings.stringPropertyNames()) {
            settings.setProperty(key, settings.getProperty(key).replace(SETTINGS_HOST, Backend.get().url()));
        }
        try {
            field(TokenInterceptor.class, "retryCount").set(TokenInterceptor.getInstance(), 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Start states in place before the app reads them, as on a relaunch: a test names one with
     * {@code @Config(application = ...)}. Consent given:
     */
    public static class RelaunchAfterConsent extends TestModelApplication {
        @Override
        protected void startState() {
            consentGiven();
        }
    }

    /** Consent given and a saved password login ({@link #savedPasswordLogin()}). */
    public static class RelaunchWithSavedLogin extends TestModelApplication {
        @Override
        protected void startState() {
            savedPasswordLogin();
        }
    }

    public static void consentGiven() {
        UserSession2.getInstance().setPrivacyAgreed(true);
    }

    /** Consent, and a logged-in session saved by a password login of a user with a bound phone. */
    public static State.User savedPasswordLogin() {
        return savedLogin(backend().state().users.get("10001"));
    }

    /** The same for a user with no phone bound. */
    public static State.User savedLoginUnbound() {
        return savedLogin(backend().state().users.get("10002"));
    }

    private static State.User savedLogin(State.User user) {
        consentGiven();
        UserSession2 session = UserSession2.getInstance();
        session.setUserNo(user.uid);
        session.setUserName(user.username);
        session.setLoggedIn(true);
        LoginUser.ResultBean row = new LoginUser.ResultBean();
        row.setUsername(user.username);
        row.setUid(user.uid);
        row.setUserPsw(user.password);
        LoginUserDao.saveUser(row);
        return user;
    }

    /** Runs the main looper until it, the Rx threads and the stand-in have been quiet for a while. */
    public static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 15000;
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; ) {
            main.idle();
            quiet = backend().idle() && rxRunning.get() == 0 && main.isIdle() ? quiet + 1 : 0;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lays the screen out at a phone's size, so its lists bind their rows. */
    public static void layout(Activity activity) {
        layout(activity.getWindow().getDecorView());
    }

    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the manifest's launcher activity and follows the app's screens; returns the last one. */
    public static Activity launch() {
        route.clear();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return follow(start(launcher));
    }

    /** Starts, one after another, the app's activities that were asked for; returns the last one. */
    public static Activity follow(Activity top) {
        settle();
        for (Intent next; (next = nextStarted()) != null; ) {
            if (next.getComponent() != null) {
                top = start(next);
                settle();
            }
        }
        return top;
    }

    /** The next activity the app asked to start, taken off the queue; null if none is left. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The view tree from this root: each view before its children. */
    public static List<View> views(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            views.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return views;
    }

    /** The first shown text view in the view tree whose text is this; null if none. */
    public static TextView text(View root, String text) {
        for (View view : views(root)) {
            if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
                return (TextView) view;
            }
        }
        return null;
    }

    /** The n-th (0 first) view of this type in the view tree; null if there are fewer. */
    public static <T extends View> T nth(View root, Class<T> type, int n) {
        for (View view : views(root)) {
            if (type.isInstance(view) && n-- == 0) {
                return type.cast(view);
            }
        }
        return null;
    }

    private static Activity start(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(intent.getComponent().getClassName() + " is not in the build", e);
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        route.add(activity);
        return activity;
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
