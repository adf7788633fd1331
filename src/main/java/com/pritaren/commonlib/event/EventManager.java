/*
 * Holds one shared EventManager whose unregister removes a subscriber from the default
 * simple-eventbus instance.
 */
package com.pritaren.commonlib.event;

import org.simple.eventbus.EventBus;

/**
 * Registers objects with the app's event bus.
 */
public class EventManager {

    private static final EventManager INSTANCE = new EventManager();

    public static EventManager getInstance() {
        return INSTANCE;
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
