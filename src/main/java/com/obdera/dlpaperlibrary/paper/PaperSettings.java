/*
 * Stores the paper reader's font size and day/night flag in preferences through PrefsStore under
 * fixed keys. The single instance is created by the holder class, which the JVM initializes once,
 * on the first getInstance2 call.
 */
package com.obdera.dlpaperlibrary.paper;

import com.obdera.dlconfig.dlutil.PrefsStore;

/**
 * 描述： 讲义设置
 */
public class PaperSettings extends PrefsStore {

    private PaperSettings() {
    }

    public static PaperSettings getInstance2() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder{
        private static final PaperSettings INSTANCE = new PaperSettings();
    }

    /**
     * 获取字体大小，默认100
     */
    public int getFontSize() {
        // Returns 100 when no size has been stored.
        return getInt2("dlPlayerPaperFontSize", 100);
    }

    /**
     * 设置字体大小
     *
     * @param fontSize 字体大小
     */
    public void setFontSize(int fontSize) {
        putInt("dlPlayerPaperFontSize", fontSize);
    }
    /**
     * 日夜间模式标记，默认true
     */
    public boolean isDayNightMode() {
        return getBoolean2("dlPlayerPaperDayNightTag", true);
    }

    public void setDayNightMode(boolean isNight) {
        // Writes the same key isDayNightMode reads, which defaults to true when unset.
        putBoolean("dlPlayerPaperDayNightTag", isNight);
    }
}
