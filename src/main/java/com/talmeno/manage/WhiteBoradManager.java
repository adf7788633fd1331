package com.talmeno.manage;

import com.talmeno.bean.ShareDoc;

/**
 * Holds the document and the media file open on the whiteboard; before any is opened both are an
 * empty document.
 */
public class WhiteBoradManager {

    private static volatile WhiteBoradManager instance;

    private final ShareDoc currentFileDoc = new ShareDoc();
    private final ShareDoc currentMediaDoc = new ShareDoc();

    public static WhiteBoradManager getInstance() {
        if (instance == null) {
            synchronized (WhiteBoradManager.class) {
                if (instance == null) {
                    instance = new WhiteBoradManager();
                }
            }
        }
        return instance;
    }

    public ShareDoc getCurrentFileDoc() {
        return currentFileDoc;
    }

    public ShareDoc getCurrentMediaDoc() {
        return currentMediaDoc;
    }
}
