/*
 * Reads a properties file from the app's assets into one shared Properties object and hands that
 * object to AppConfig2 for later lookups. Callers get the single instance from getInstance, call
 * loadProperties with a context and file name, and then read keys through getProperty.
 */
package com.obdera.framework.util;

import android.content.Context;

import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.framework.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 读取assets下的properties配置文件，并交给AppConfig2
 */
public class PropertiesConfig {

    private static final String TAG = "PropertiesConfig";
    /**
     * Created lazily under the class lock in getInstance; every caller shares it afterwards.
     */
    private static PropertiesConfig instance;
    /**
     * Properties.load adds to this table without clearing it, so a second load merges with the
     * first and overrides keys that repeat.
     */
    private final Properties properties = new Properties();

    private PropertiesConfig() {
    }

    public static synchronized PropertiesConfig getInstance() {
        if (instance == null) {
            instance = new PropertiesConfig();
        }
        return instance;
    }

    /**
     * 加载assets下的配置文件
     *
     * @param fileName 文件名，如"@g12e.org.properties"
     */
    public void loadProperties(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            properties.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            // A missing or unreadable file is only logged, and the table keeps whatever it held
            // before.
            Logger.error(TAG, "loadProperties " + fileName + " " + e.toString());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs even after a failed load, so AppConfig2 still receives the object, which may be
        // empty.
        applyProperties();
    }

    /**
     * 配置内容交给AppConfig2，供getProperty/getValue读取
     */
    public void applyProperties() {
        AppConfig2.getConfig().setProperties(properties);
    }

    public String getProperty(String key) {
        // Returns null when the key is absent.
        return properties.getProperty(key);
    }
}
