package com.obdera.mvp;

/**
 * The screen contract a presenter talks to; each screen's contract adds its own calls.
 */
public interface BaseView extends MvpView {
}
