package com.obdera.g12emobile.app;

import com.obdera.g12emobile.Harness;

/**
 * Robolectric starts this in place of the manifest's ModelApplication (its "Test" name in the same
 * package): the app's own start, with the static state of an earlier test cleared, the backend
 * stand-in fresh, and the settings pointed at it as soon as they are loaded.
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
    }
}
