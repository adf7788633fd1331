package com.pritaren.commonlib.binding;

/**
 * A command a layout binds to a view; trigger runs its action, if it has one.
 */
public class ConditionalCallback<T> {

    private final Callback2 action;

    public ConditionalCallback(Callback2 action) {
        this.action = action;
    }

    public void trigger() {
        if (action != null) {
            action.execute();
        }
    }
}
