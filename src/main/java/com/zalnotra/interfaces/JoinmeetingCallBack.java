package com.zalnotra.interfaces;

/**
 * How joining a live room went.
 */
public interface JoinmeetingCallBack {

    void joinRoomComplete();

    void onEnterRoomFailed(int code, String message);

    /** A state code of the room service (2: retry; 1, 3, 11, 801, 802, 1502: network). */
    void callBack(int code);
}
