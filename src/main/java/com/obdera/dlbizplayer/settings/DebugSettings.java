/*
 * A process-wide singleton holding the player's debug and check switches as named boolean and
 * integer entries. Every read and write is forwarded to the KvSettings singleton, so values are
 * shared with anything else that uses that store. Each getter supplies its own default for when
 * the key is absent or the store cannot be opened. The holder class creates the instance on the
 * first getInstance call, through the JVM's class initialization.
 */
package com.obdera.dlbizplayer.settings;

import com.obdera.dlplayer.KeyValueStore;
import com.obdera.dlplayer.PlayerSettings;

public class DebugSettings extends PlayerSettings implements KeyValueStore {

    private DebugSettings() {
    }

    public static DebugSettings getInstance() {
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder {
        private static final DebugSettings instance = new DebugSettings();
    }

    /**
     * The debug widget's close button writes false here.
     */
    public void setDebugWidget(boolean enable) {
        writeBoolean("dlPlayerDebugWidget", enable);
    }

    public boolean isDebugWidget() {
        return readBoolean("dlPlayerDebugWidget", false);
    }

    public void setAudioPermissionCheck(boolean enable) {
        writeBoolean("dlPlayerAudioPermissionCheck", enable);
    }

    public boolean isAudioPermissionCheck() {
        return readBoolean("dlPlayerAudioPermissionCheck", true);
    }

    public void setUrlTypeCheck(boolean enable) {
        writeBoolean("dlPlayerUrlTypeCheck", enable);
    }

    public boolean isUrlTypeCheck() {
        return readBoolean("dlPlayerUrlTypeCheck", false);
    }

    public void setUrlTypeHlsCheck(boolean enable) {
        writeBoolean("dlPlayerUrlTypeHlsCheck", enable);
    }

    public boolean isUrlTypeHlsCheck() {
        return readBoolean("dlPlayerUrlTypeHlsCheck", true);
    }

    /**
     * No setter exists here; the count stays 3 unless the key is written through writeInt or by
     * another user of the same store.
     */
    public int getUploadCount() {
        return readInt("dlPlayerUploadCount", 3);
    }

    public void setAutoChange(boolean enable) {
        writeBoolean("dlPlayerAutoChange", enable);
    }

    public boolean isAutoChange() {
        return readBoolean("dlPlayerAutoChange", true);
    }

    /**
     * The six overrides below pass straight through to KvSettings, so its fallback behaviour
     * applies to every accessor above.
     */
    @Override
    public boolean readBoolean(String key, boolean defValue) {
        return KvSettings.getInstance().readBoolean(key, defValue);
    }

    @Override
    public int readInt(String key, int defValue) {
        return KvSettings.getInstance().readInt(key, defValue);
    }

    @Override
    public float readFloat(String key, float defValue) {
        return KvSettings.getInstance().readFloat(key, defValue);
    }

    @Override
    public void writeBoolean(String key, boolean value) {
        KvSettings.getInstance().writeBoolean(key, value);
    }

    @Override
    public void writeInt(String key, int value) {
        KvSettings.getInstance().writeInt(key, value);
    }

    @Override
    public void writeFloat(String key, float value) {
        KvSettings.getInstance().writeFloat(key, value);
    }
}
