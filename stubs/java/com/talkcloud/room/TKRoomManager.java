// Stand-in for the TalkCloud live-classroom SDK's room manager (com.talkcloud.room; a vendor SDK
// not served by any registry). No room can be joined here: the manager holds the local member
// (getMySelf), an empty member map, empty room properties and the chosen video profile, and it
// records each message given to pubMsg instead of sending it.
package com.talkcloud.room;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TKRoomManager {

    private static volatile TKRoomManager instance;

    private final RoomUser mySelf = new RoomUser();
    private final Map<String, RoomUser> users = new ConcurrentHashMap<>();
    private final JSONObject roomProperties = new JSONObject();
    private final List<JSONObject> publishedMessages = Collections.synchronizedList(new ArrayList<JSONObject>());
    private volatile VideoProfile videoProfile;

    private TKRoomManager() {
    }

    public static TKRoomManager getInstance() {
        if (instance == null) {
            synchronized (TKRoomManager.class) {
                if (instance == null) {
                    instance = new TKRoomManager();
                }
            }
        }
        return instance;
    }

    public RoomUser getMySelf() {
        return mySelf;
    }

    /** The room's members by peer id (empty: no room is joined). */
    public Map<String, RoomUser> getUsers() {
        return users;
    }

    public RoomUser getUser(String peerId) {
        return peerId == null ? null : users.get(peerId);
    }

    public JSONObject getRoomProperties() {
        return roomProperties;
    }

    public void setVideoProfile(VideoProfile profile) {
        videoProfile = profile;
    }

    /** Publishes a room message; here it is recorded (see {@link #getPublishedMessages()}). 0 = accepted. */
    public int pubMsg(String msgName, String msgId, String toId, String data, boolean save,
                      String associatedMsgId, String associatedUserId) {
        JSONObject message = new JSONObject();
        try {
            message.put("name", msgName);
            message.put("id", msgId);
            message.put("toID", toId);
            message.put("data", data);
            message.put("save", save);
            message.put("associatedMsgID", associatedMsgId);
            message.put("associatedUserID", associatedUserId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        publishedMessages.add(message);
        return 0;
    }

    /** The messages given to pubMsg, oldest first. */
    public List<JSONObject> getPublishedMessages() {
        synchronized (publishedMessages) {
            return new ArrayList<>(publishedMessages);
        }
    }
}
