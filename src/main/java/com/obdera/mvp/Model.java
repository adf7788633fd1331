package com.obdera.mvp;

/**
 * The data side of a presenter.
 */
public class Model {
}
