package com.obdera.g12emobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.g12emobile.Harness;
import com.obdera.dljpush.PushManager;
import com.obdera.dljpush.preference.PushPreference;
import com.obdera.g12emobile.app.user.UserSession2;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Application that the manifest names starts whole, and holds push and Umeng back until consent. */
@RunWith(RobolectricTestRunner.class)
public class ModelApplicationTest {

    @Test
    public void startsFromManifestWithPropertiesLoadedAndSdksHeldBackUntilConsent() throws Exception {
        ModelApplication app = (ModelApplication) RuntimeEnvironment.getApplication();
        assertSame(app, AppConfig2.getApplicationContext());
        assertEquals(Harness.backend().url(), AppConfig2.getInstance().getProperty("DOMAIN"));

        assertFalse(UserSession2.getInstance().isPrivacyAgreed());
        // Umeng's own status lives on across the tests of one JVM: the app's once-flag tells
        Field umengInit = ModelApplication.class.getDeclaredField("isInitUMeng");
        umengInit.setAccessible(true);
        app.initUmeng();
        assertFalse(umengInit.getBoolean(null));
        // push storage drops writes until PushManager.init has run
        PushManager.getInstance().setUid("1001");
        assertEquals("", PushPreference.getInstance().getJpushUid());

        UserSession2.getInstance().setPrivacyAgreed(true);
        app.initJPush();
        PushManager.getInstance().setUid("1001");
        assertEquals("1001", PushPreference.getInstance().getJpushUid());
        assertTrue(UserSession2.getInstance().isPrivacyAgreed());
    }
}
