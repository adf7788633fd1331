// Stand-in for the TalkCloud live-classroom SDK's room member (com.talkcloud.room; a vendor SDK not
// served by any registry): the public fields the callers read.
package com.talkcloud.room;

import java.util.HashMap;
import java.util.Map;

public class RoomUser {

    public String peerId = "";
    public String nickName = "";
    /** The member's role in the room; -1 until the SDK has assigned one. */
    public int role = -1;
    public int publishState;
    public Map<String, Object> properties = new HashMap<>();
}
