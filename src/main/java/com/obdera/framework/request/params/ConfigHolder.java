/*
 * Base class that gives subclasses the application Properties from AppConfig2, fetched once when
 * each instance is constructed.
 */
package com.obdera.framework.request.params;

import com.obdera.dlconfig.config.AppConfig2;

import java.util.Properties;

public abstract class ConfigHolder {
    protected Properties config;

    public ConfigHolder() {
        config = AppConfig2.getInstance().getProperties();
    }


}
