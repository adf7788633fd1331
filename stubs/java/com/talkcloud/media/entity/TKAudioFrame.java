// Stand-in for the TalkCloud live-classroom SDK's audio frame (com.talkcloud.media.entity; a vendor
// SDK not served by any registry): one block of PCM samples and its sample rate.
package com.talkcloud.media.entity;

public class TKAudioFrame {

    public byte[] buffer;
    public int samplesPerSec;
}
