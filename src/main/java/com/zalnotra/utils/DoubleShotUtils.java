package com.zalnotra.utils;

import com.talkcloud.room.RoomUser;

/**
 * Changes what a member on the platform publishes (publish state 1 audio, 2 video, 3 both, 4 none).
 */
public class DoubleShotUtils {

    private static volatile DoubleShotUtils instance;

    public static DoubleShotUtils getInstance() {
        if (instance == null) {
            synchronized (DoubleShotUtils.class) {
                if (instance == null) {
                    instance = new DoubleShotUtils();
                }
            }
        }
        return instance;
    }

    /**
     * @param fromId the peer id of the member making the change
     */
    public void pushNewState(RoomUser user, String fromId, int publishState) {
        user.publishState = publishState;
    }
}
