/*
 * Holds one BasePlayerController reference in a lazily created singleton; the holder class loads
 * on the first getInstance call, so creation needs no locking. setController replaces any earlier
 * controller and releaseController clears it.
 */
package com.obdera.dlplayer.base;

/**
 * 当前界面上的播放控制器，供通知栏和线控事件使用
 */
public class PlayerControllerManager {

    private BasePlayerController controller;

    private PlayerControllerManager() {
    }

    private static final class InstanceHolder {
        private static final PlayerControllerManager instance = new PlayerControllerManager();
    }

    public static PlayerControllerManager getInstance() {
        return InstanceHolder.instance;
    }

    public BasePlayerController getController() {
        return controller;
    }

    public void setController(BasePlayerController controller) {
        this.controller = controller;
    }

    public void releaseController() {
        controller = null;
    }
}
