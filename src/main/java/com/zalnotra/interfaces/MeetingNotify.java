package com.zalnotra.interfaces;

/**
 * What happens in a live room once joined.
 */
public interface MeetingNotify {

    void onLeftRoomComplete();

    void onCameraDidOpenError();

    void onKickOut(int reason, String message);

    void onClassBegin();

    void onClassDismiss();

    void onWarning(int code);
}
