/*
 * Keeps the attached view plus one CompositeDisposable per caller-chosen key. addDisposable files
 * each subscription under its key. detachView disposes all groups, empties the map and drops the
 * view, so the presenter can be attached again.
 */
package com.obdera.mvp;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the attached view and the requests it started, grouped by key; detaching the view disposes
 * every request still running.
 */
public abstract class Presenter<V> {

    protected V view;
    protected static final String tag = "presenter";
    protected static final String disposableKey = "disposable";
    protected static final String errorMessage = "errorMessage";
    private final Map<Object, CompositeDisposable> disposables = new HashMap<>();

    /**
     * Builds a fresh model on every call through createModel and createController. The result is
     * null unless a subclass overrides createController.
     */
    public Model getModel() {
        return createModel();
    }

    public Model createModel() {
        return createController();
    }

    public Controller createController() {
        return null;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        for (CompositeDisposable composite : disposables.values()) {
            composite.dispose();
        }
        disposables.clear();
        view = null;
    }

    public void addDisposable(Object key, Disposable disposable) {
        CompositeDisposable composite = disposables.get(key);
        // A key's group is created on first use.
        if (composite == null) {
            composite = new CompositeDisposable();
            disposables.put(key, composite);
        }
        composite.add(disposable);
    }
}
