/*
 * Lazily built singleton Model for the login presenters; all it holds is the shared LoginApi
 * client.
 */
package com.obdera.g12emobile.login.model;

import com.obdera.g12emobile.login.model.remote.LoginApi;
import com.obdera.mvp.Model;

public class LoginRepository extends Model {

    private LoginApi api;

    private LoginRepository() {
        api = LoginApi.getInstance();
    }

    public static LoginRepository getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Class loading builds the instance once, on the first getInstance call.
     */
    private static class InstanceHolder {
        private static final LoginRepository instance = new LoginRepository();
    }
}
