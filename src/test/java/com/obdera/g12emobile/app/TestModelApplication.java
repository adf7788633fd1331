package com.obdera.g12emobile.app;

import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.g12emobile.Harness;

/**
 * Robolectric starts this in place of the manifest's ModelApplication (its "Test" name in the same
 * package): the app's own start, with the static state of an earlier test cleared, the backend
 * stand-in fresh, the settings pointed at it as soon as they are loaded, and then the start state.
 */
public class TestModelApplication extends ModelApplication {

    @Override
    public void onCreate() {
        Harness.resetStatics();
        super.onCreate();
    }

    @Override
    protected void initDirs() {
        super.initDirs();
        Harness.pointSettingsAtBackend();
        // the storage the start state writes through opens on this Application
        AppConfig2.setApplicationContext(this);
        startState();
    }

    /**
     * What an earlier run left in the preferences and databases, in place before the app reads it
     * (the consent-gated initJPush and initUmeng come after initDirs): here nothing, a first launch.
     */
    protected void startState() {
    }
}
