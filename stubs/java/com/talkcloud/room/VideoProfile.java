// Stand-in for the TalkCloud live-classroom SDK's camera profile (com.talkcloud.room; a vendor SDK
// not served by any registry): the resolution and frame rate handed to TKRoomManager.setVideoProfile.
package com.talkcloud.room;

public class VideoProfile {

    public int width;
    public int height;
    public int maxfps;
}
