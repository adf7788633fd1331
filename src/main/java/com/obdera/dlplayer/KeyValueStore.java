/*
 * Implementers supply typed reads with defaults and typed writes; the two default methods read
 * fixed keys, so auto-play is on and the teacher switch off until stored otherwise.
 */
package com.obdera.dlplayer;

/**
 * 播放器设置的键值存储
 */
public interface KeyValueStore {

    boolean readBoolean(String key, boolean defValue);

    int readInt(String key, int defValue);

    float readFloat(String key, float defValue);

    void writeBoolean(String key, boolean value);

    void writeInt(String key, int value);

    void writeFloat(String key, float value);

    default boolean isAutoPlay() {
        return readBoolean("dlPlayerAutoPlay", true);
    }

    default boolean isTeacherSwitchEnabled() {
        return readBoolean("dlPlayerTeacherSwitch", false);
    }
}
