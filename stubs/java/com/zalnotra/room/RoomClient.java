// Stand-in for the live-classroom service's room client (joining live rooms and recordings goes to
// a vendor service that cannot be had here): it records each join it is asked for, with its
// parameters, and reports the join as complete to the registered callback.
package com.zalnotra.room;

import android.app.Activity;

import com.zalnotra.interfaces.JoinmeetingCallBack;
import com.zalnotra.interfaces.MeetingNotify;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomClient {

    /** One join: "room", "playback" or "mp4", with what it was given. */
    public static final class Join {
        public final String kind;
        public final Map<String, Object> params;

        Join(String kind, Map<String, Object> params) {
            this.kind = kind;
            this.params = params;
        }
    }

    private static final RoomClient INSTANCE = new RoomClient();

    private final List<Join> joins = new ArrayList<>();
    private JoinmeetingCallBack callBack;
    private MeetingNotify notify;

    public static RoomClient getInstance() {
        return INSTANCE;
    }

    public void regiestInterface(JoinmeetingCallBack callBack, MeetingNotify notify) {
        this.callBack = callBack;
        this.notify = notify;
    }

    public void joinRoom(Activity activity, HashMap<String, Object> params) {
        record("room", params);
    }

    public void joinPlayBackRoom(Activity activity, HashMap<String, Object> params) {
        record("playback", params);
    }

    public void joinPlayMp4Back(Activity activity, String url) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("url", url);
        record("mp4", params);
    }

    /** The joins asked for so far, oldest first. */
    public List<Join> getJoins() {
        return new ArrayList<>(joins);
    }

    public void clearJoins() {
        joins.clear();
    }

    private void record(String kind, HashMap<String, Object> params) {
        joins.add(new Join(kind, new HashMap<>(params)));
        if (callBack != null) {
            callBack.joinRoomComplete();
        }
    }
}
