package com.obdera.mvp;

/**
 * A screen driven by a presenter.
 */
public interface MvpView {
}
