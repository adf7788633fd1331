/*
 * Holds visibility flags for the player screen's controls, read through the is-getters. Every flag
 * starts false except showMoreSettings, which starts true, and showShare is the one flag with a
 * setter.
 */
package com.obdera.dlplayer.domain;

/**
 * 播放器界面的显示选项
 */
public class PlayerViewItem {

    private boolean showShare;
    private boolean showNote;
    private boolean showChapter;
    private boolean showBuy;
    private boolean showEvaluate;
    private boolean showChangeAudio;
    private boolean showMoreSettings = true;

    public boolean isShowShare() {
        return showShare;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public boolean isShowNote() {
        return showNote;
    }

    public boolean isShowChapter() {
        return showChapter;
    }

    public boolean isShowBuy() {
        return showBuy;
    }

    public boolean isShowEvaluate() {
        return showEvaluate;
    }

    public boolean isShowChangeAudio() {
        return showChangeAudio;
    }

    public boolean isShowMoreSettings() {
        return showMoreSettings;
    }
}
