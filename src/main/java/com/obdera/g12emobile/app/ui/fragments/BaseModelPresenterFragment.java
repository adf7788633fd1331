/*
 * Adds a presenter to BaseModelFragment: it is created and attached to this view right after the
 * framed layout is built, and detached in onDestroy.
 */
package com.obdera.g12emobile.app.ui.fragments;

import com.obdera.mvp.MvpView;
import com.obdera.mvp.Presenter;

public abstract class BaseModelPresenterFragment<T extends Presenter> extends BaseModelFragment implements MvpView {

    protected T presenter;

    @Override
    protected void addContentViews(int id) {
        super.addContentViews(id);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    protected abstract T createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();
    }
}
