/*
 * Stores player preferences as keyed values and shares one instance through getInstance. These
 * cover speed, mobile-network permission, aspect ratio, player types and several show and status
 * flags. Every getter and setter goes through a private read and write helper for its value type.
 * Those helpers use the static delegate when one is set, and otherwise a private SharedPreferences
 * file named PlayerSetting. A getter returns a fixed default when its key has never been written.
 */
package com.obdera.dlplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.obdera.dlconfig.config.AppConfig2;

/**
 * 功能：播放器设置的读写
 */
public class PlayerSettings {

    /**
     * When non-null, this takes over every read and write in place of the SharedPreferences file,
     * and being static it applies to all instances at once.
     */
    static private PlayerSettingsDelegate delegate;

    private SharedPreferences preferences;

    /**
     * The application context from AppConfig2 must already be available, because the preferences
     * file is opened right away; for the shared instance that happens on the first getInstance
     * call.
     */
    public PlayerSettings() {
        preferences = AppConfig2.getApplicationContext().getSharedPreferences("PlayerSetting", Context.MODE_PRIVATE);
    }

    public static PlayerSettings getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Holder is initialized only on the first getInstance call, so INSTANCE is created lazily and
     * once, with JVM class initialization guarding that creation across threads.
     */
    private static final class Holder {

        private static final PlayerSettings INSTANCE = new PlayerSettings();
    }

    private static final String SPEED = "dlPlayerSpeed";

    public void setSpeed(float speed) {
        writeFloat(SPEED, speed);
    }

    public float getSpeed() {
        return readFloat(SPEED, 1.0f);
    }

    private static final String ALLOW_NOT_WIFI = "allowNotWifi";

    public void setAllowNotWifi(boolean allowNotWifi) {
        writeBoolean(ALLOW_NOT_WIFI, allowNotWifi);
    }

    public boolean isAllowNotWifi() {
        return readBoolean(ALLOW_NOT_WIFI, false);
    }

    private static final String ASPECT_RATIO = "aspectRatio";

    public int getAspectRatio() {
        return readInt(ASPECT_RATIO, 0);
    }

    public void setAspectRatio(int ratio) {
        writeInt(ASPECT_RATIO, ratio);
    }

    /**
     * Below API 23, the platform MediaPlayer has no setPlaybackParams, so the stored speed is
     * forced to 1 before the flag is set, and a later getSpeed returns 1.0.
     */
    public void enableSystemPlayer() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setSpeed(1);
        }
        writeBoolean(SYSTEM_PLAYER_ENABLED, true);
    }

    public void disableSystemPlayer() {
        writeBoolean(SYSTEM_PLAYER_ENABLED, false);
    }

    private static final String SYSTEM_PLAYER_ENABLED = "dlIsSystemPlayer";

    public boolean isSystemPlayer() {
        return readBoolean(SYSTEM_PLAYER_ENABLED, false);
    }

    private static final String DL_VIDEO_PLAYER_TYPE = "dlVideoPlayerType";

    public void setVideoPlayerType(int playerType) {
        writeInt(DL_VIDEO_PLAYER_TYPE, playerType);
    }

    public int getVideoPlayerType() {
        // Returns 14 when no video type has been stored; getAudioPlayerType falls back to 4 in the
        // same way.
        return readInt(DL_VIDEO_PLAYER_TYPE, 14);
    }

    private static final String DL_AUDIO_PLAYER_TYPE = "dlAudioPlayerType";

    public void setAudioPlayerType(int playerType) {
        writeInt(DL_AUDIO_PLAYER_TYPE, playerType);
    }

    public int getAudioPlayerType() {
        return readInt(DL_AUDIO_PLAYER_TYPE, 4);
    }

    private static final String DL_PLAYER_CONTINUED_PLAY = "dlPlayerContinuedPlay";

    /**
     * No setter in this class writes this key, so through the preferences file it reads true
     * unless some other writer sets it.
     */
    public boolean isContinuedPlay() {
        return readBoolean(DL_PLAYER_CONTINUED_PLAY, true);
    }

    private static final String DL_PLAYER_SWITCH_VIDEO_STATUS = "dlPlayerSwitchVideoStatus";

    public void setSwitchVideoStatus(boolean isShow) {
        writeBoolean(DL_PLAYER_SWITCH_VIDEO_STATUS, isShow);
    }

    private static final String DL_PLAYER_SWITCH_AUDIO_STATUS = "dlPlayerSwitchAudioStatus";
    private static final String DL_PLAYER_HINT_TEACHER = "dlHintTeacher";
    private static final String DL_PLAYER_TMP_HINT_TEACHER = "dlTmpHintTeacher";
    private static final String DL_PLAYER_BUTTON_SHOW_TEACHER = "dlButtonShowTeacher";

    public void setSwitchAudioStatus(boolean isShow) {
        writeBoolean(DL_PLAYER_SWITCH_AUDIO_STATUS, isShow);
    }

    public void setHintTeacher(boolean isShow) {
        writeBoolean(DL_PLAYER_HINT_TEACHER, isShow);
    }


    public void setButtonShowTeacher(boolean isShow) {
        writeBoolean(DL_PLAYER_BUTTON_SHOW_TEACHER, isShow);
    }

    public boolean isButtonShowTeacher() {
        return readBoolean(DL_PLAYER_BUTTON_SHOW_TEACHER, false);
    }

    public boolean isTmpHintTeacher() {
        return readBoolean(DL_PLAYER_TMP_HINT_TEACHER, false);
    }


    public void setTmpHintTeacher(boolean isShow) {
        writeBoolean(DL_PLAYER_TMP_HINT_TEACHER, isShow);
    }


    public boolean isSwitchAudioStatus() {
        return readBoolean(DL_PLAYER_SWITCH_AUDIO_STATUS, false);
    }

    private static final String DL_PLAYER_SHOW_GUIDE = "dlplayerVideoShowGuide";

    public void setVideoShowGuide(boolean isShow) {
        writeBoolean(DL_PLAYER_SHOW_GUIDE, isShow);
    }

    /**
     * isVideoShowGuide and isVideoGuideShown read the same key, and setVideoShowGuide and
     * setVideoGuideShown write it, so all four share one value that defaults to true.
     */
    public boolean isVideoShowGuide() {
        return readBoolean(DL_PLAYER_SHOW_GUIDE, true);
    }

    public void setVideoGuideShown(boolean isShow) {
        writeBoolean(DL_PLAYER_SHOW_GUIDE, isShow);
    }

    public boolean isVideoGuideShown() {
        return readBoolean(DL_PLAYER_SHOW_GUIDE, true);
    }


    public boolean isSwitchVideoStatus() {
        return readBoolean(DL_PLAYER_SWITCH_VIDEO_STATUS, false);
    }

    private static final String DL_PLAYER_FAST_PLAY = "dlPlayerFastPlay";

    public void setFastPlay(boolean fastPlay) {
        writeBoolean(DL_PLAYER_FAST_PLAY, fastPlay);
    }

    public boolean isFastPlay() {
        return readBoolean(DL_PLAYER_FAST_PLAY, false);
    }

    /**
     * Each read helper follows the same pattern: the delegate, when present, gets the key and
     * default; otherwise SharedPreferences returns the stored value or the default.
     */
    private float readFloat(String key, float defValue) {
        if (delegate != null) {
            return delegate.get(key, defValue);
        }
        return preferences.getFloat(key, defValue);
    }

    /**
     * commit saves synchronously before returning, so a read made right after this call sees the
     * new value.
     */
    private void writeFloat(String key, float value) {
        if (delegate != null) {
            delegate.put(key, value);
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putFloat(key, value);
            editor.commit();
        }
    }


    private boolean readBoolean(String key, boolean defValue) {
        if (delegate != null) {
            return delegate.get(key, defValue);
        }
        return preferences.getBoolean(key, defValue);
    }


    private void writeBoolean(String key, boolean value) {
        if (delegate != null) {
            delegate.put(key, value);
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, value);
            editor.commit();
        }

    }

    /**
     * SharedPreferences throws ClassCastException when a key was stored with another type, so each
     * key must stay with a single type's helpers.
     */
    private int readInt(String key, int defValue) {
        if (delegate != null) {
            return delegate.get(key, defValue);
        }
        return preferences.getInt(key, defValue);
    }

    private void writeInt(String key, int value) {
        if (delegate != null) {
            delegate.put(key, value);
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key, value);
            editor.commit();
        }
    }

}
