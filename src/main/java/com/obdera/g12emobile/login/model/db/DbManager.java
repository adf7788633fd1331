/*
 * Singleton over BaseDbManager that LoginUserDao uses for SQL; openDatabase points the inherited
 * database field at the writable login.db.
 */
package com.obdera.g12emobile.login.model.db;

import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.framework.db.BaseDbManager;

public class DbManager extends BaseDbManager {

    private static DbManager instance;

    private DbManager() {
    }

    /**
     * Created on first call, with no locking.
     */
    public static DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager();
        }
        return instance;
    }

    @Override
    public void openDatabase() {
        database = LoginDbHelper.getInstance(AppConfig2.getApplicationContext()).getWritableDatabase();
    }
}
