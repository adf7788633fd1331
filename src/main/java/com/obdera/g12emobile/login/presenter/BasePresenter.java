/*
 * Base for the login presenters: it limits the view type to BaseLoginView and supplies the shared
 * LoginRepository singleton as the MVP model.
 */
package com.obdera.g12emobile.login.presenter;

import com.obdera.g12emobile.login.model.LoginRepository;
import com.obdera.g12emobile.login.view.account.BaseLoginView;
import com.obdera.mvp.Model;
import com.obdera.mvp.Presenter;

public class BasePresenter<V extends BaseLoginView> extends Presenter<V> {


    @Override
    public Model getModel() {
        return getLoginRepository();
    }

    public LoginRepository getLoginRepository() {
        return LoginRepository.getInstance();
    }
}
