package com.obdera.dlplayer;

/**
 * Storage that PlayerSettings reads and writes through instead of its preferences file.
 */
public interface PlayerSettingsDelegate {

    float get(String key, float defValue);

    boolean get(String key, boolean defValue);

    int get(String key, int defValue);

    void put(String key, float value);

    void put(String key, boolean value);

    void put(String key, int value);
}
