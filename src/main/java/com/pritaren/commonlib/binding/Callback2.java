package com.pritaren.commonlib.binding;

/**
 * The action a bound view runs when it is clicked.
 */
public interface Callback2 {
    void execute();
}
