package com.obdera.web.support;

/**
 * Settings of a page load handed to the page client.
 */
public class LoaderConfig {
}
