// Stand-in for the TalkCloud live-classroom SDK's video frame (com.talkcloud.media.entity; a vendor
// SDK not served by any registry): one I420 frame as its Y, U and V planes and its size.
package com.talkcloud.media.entity;

import java.nio.ByteBuffer;

public class TKVideoFrame {

    public ByteBuffer yBuffer;
    public ByteBuffer uBuffer;
    public ByteBuffer vBuffer;
    public int width;
    public int height;
}
