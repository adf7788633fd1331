package com.zalnotra.tools;

/**
 * The classroom's look: the loading picture shown while entering a room (null: the built-in one).
 */
public class SkinTool {

    private static volatile SkinTool mInstance;

    private String loadingImg;

    public static SkinTool getmInstance() {
        if (mInstance == null) {
            synchronized (SkinTool.class) {
                if (mInstance == null) {
                    mInstance = new SkinTool();
                }
            }
        }
        return mInstance;
    }

    public void setLoadingImg(String loadingImg) {
        this.loadingImg = loadingImg;
    }
}
