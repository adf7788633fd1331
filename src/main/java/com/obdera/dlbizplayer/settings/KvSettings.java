/*
 * A singleton key-value store backed by a multi-process MMKV instance with the ID "playerSetting".
 * Each read and write opens the instance afresh through getKv. If opening fails, reads return the
 * caller's default and writes are dropped, so callers never see the exception.
 */
package com.obdera.dlbizplayer.settings;

import com.obdera.dlplayer.KeyValueStore;
import com.tencent.mmkv.MMKV;

public class KvSettings implements KeyValueStore {

    public static KvSettings getInstance() {
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder {
        private static final KvSettings instance = new KvSettings();
    }

    private KvSettings() {
    }

    @Override
    public boolean readBoolean(String key, boolean defValue) {
        if (getKv() == null) return defValue;
        return getKv().getBoolean(key, defValue);
    }

    @Override
    public int readInt(String key, int defValue) {
        if (getKv() == null) return defValue;
        return getKv().getInt(key, defValue);
    }

    @Override
    public float readFloat(String key, float defValue) {
        if (getKv() == null) return defValue;
        return getKv().getFloat(key, defValue);
    }

    @Override
    public void writeBoolean(String key, boolean value) {
        if (getKv() == null) return;
        getKv().putBoolean(key, value);
    }

    @Override
    public void writeInt(String key, int value) {
        if (getKv() == null) return;
        getKv().putInt(key, value);
    }

    @Override
    public void writeFloat(String key, float value) {
        if (getKv() == null) return;
        getKv().putFloat(key, value);
    }

    /**
     * Catches any exception, logs it through PlayerLog and returns null; multi-process mode lets
     * separate app processes see the same values.
     */
    private MMKV getKv() {
        MMKV kv = null;
        try {
            kv = MMKV.mmkvWithID("playerSetting", MMKV.MULTI_PROCESS_MODE);
        } catch (Exception e) {
            e.printStackTrace();
            PlayerLog.debug("DLPlayerKVHelper", "getKV: " + e.toString());
        }
        return kv;
    }
}
