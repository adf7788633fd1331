package com.obdera.web.client;

/**
 * A page's listener for the web view's events, given to both clients.
 */
public interface WebEventListener {
}
