/*
 * Tests the update check that runs when MainActivity starts, by changing the installed versionName
 * against the version in the backend's seed. With an older version, the check must show the update
 * dialog, and tapping its button must produce an install intent. That intent's content URI must
 * read back the exact APK bytes the backend serves. With the latest version, the check must show
 * no dialog, and it must send the logged-in uid, or an empty uid after logout.
 */
package com.obdera.dlupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.app.ui.activity.MainActivity;
import com.obdera.g12emobile.login.utils.LoginHelper;
import com.obdera.g12emobile.teachandresearch.ResearchScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import g12e.backend.UpdateRoutes;
import okio.Okio;

/** The main screen's upgrade check against the stand-in's latest version (the manifest's 1.0.0). */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppTest {

    /**
     * This is the check endpoint's path, used to count and inspect the calls recorded by the
     * backend.
     */
    private static final String CHECK = "/analysisApi/upgrade/constraintUpgradeNew.shtm";

    @Test
    public void anOlderAppIsOfferedTheUpdateAndConfirmingDownloadsAndInstallsTheApk() throws Exception {
        Harness.consentGiven();
        // The version has to be changed before the activity is built, because the check reads it
        // during startup.
        installedVersion("0.9.5");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.settle();

        // The tag is the one the app shows the dialog under.
        DialogFragment offer = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment");
        View dialog = offer.getDialog().getWindow().getDecorView();
        ResearchScreens.text(dialog, "是否升级到" + latestVersion() + "版本？");
        ResearchScreens.tap(ResearchScreens.text(dialog, "更新"));

        // The install is the next activity the app asked to start.
        Intent install = Harness.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // handed on through the app's FileProvider, as a file:// address leaving the app fails
        assertEquals("content", install.getData().getScheme());
        // Masking tests only the read-grant bit, so other flags such as NEW_TASK do not affect the
        // check.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Reading through the content resolver proves the FileProvider URI resolves to the
        // downloaded file, byte for byte.
        assertArrayEquals(UpdateRoutes.apk(Harness.backend().state()), Okio.buffer(Okio.source(
                RuntimeEnvironment.getApplication().getContentResolver().openInputStream(install.getData()))).readByteArray());
    }

    /** The latest version gets no dialog; the check names the logged-in user, and nobody after logout. */
    @Test
    public void theLatestVersionGetsNoDialog() {
        String uid = Harness.savedPasswordLogin().uid;
        installedVersion(latestVersion());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.settle();

        // Exactly one check call is expected per launch.
        assertEquals(1, Harness.backend().calls(CHECK).size());
        assertEquals(uid, Harness.backend().calls(CHECK).get(0).param("uid"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment"));
        LoginHelper.logout();
        Robolectric.buildActivity(MainActivity.class).setup();
        Harness.settle();
        // After logout, a second launch makes the second recorded call, at index 1, and its uid
        // parameter is empty.
        assertEquals("", Harness.backend().calls(CHECK).get(1).param("uid"));
    }

    private static void installedVersion(String versionName) {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's package info can be modified, which lets the app see any installed
        // version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
    }

    private static String latestVersion() {
        return Harness.backend().state().seed.getAsJsonObject("appUpdate").get("version").getAsString();
    }
}
