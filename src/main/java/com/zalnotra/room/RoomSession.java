/*
 * Each get call scans the room manager's current users, builds a new list, stores it in the
 * matching static field and returns it. The static fields therefore hold the result of the latest
 * call, and a list kept from an earlier call does not change afterwards.
 */
package com.zalnotra.room;

import com.talkcloud.room.RoomUser;
import com.talkcloud.room.TKRoomManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists of the room's members, rebuilt from the room manager on each get: memberList holds the
 * other members, playingList the members on the platform (publishing audio or video).
 */
public class RoomSession {

    private static volatile RoomSession instance;

    public static List<RoomUser> memberList = new ArrayList<>();
    public static List<RoomUser> playingList = new ArrayList<>();

    public static RoomSession getInstance() {
        if (instance == null) {
            synchronized (RoomSession.class) {
                if (instance == null) {
                    instance = new RoomSession();
                }
            }
        }
        return instance;
    }

    public List<RoomUser> getMemberList() {
        List<RoomUser> members = new ArrayList<>();
        String myPeerId = TKRoomManager.getInstance().getMySelf().peerId;
        for (RoomUser user : TKRoomManager.getInstance().getUsers().values()) {
            // Filters out the local user by peer id.
            if (!user.peerId.equals(myPeerId)) {
                members.add(user);
            }
        }
        memberList = members;
        return memberList;
    }

    public List<RoomUser> getPlatformMemberList() {
        List<RoomUser> playing = new ArrayList<>();
        for (RoomUser user : TKRoomManager.getInstance().getUsers().values()) {
            // Any publishState above zero counts, and unlike getMemberList this list keeps the
            // local user.
            if (user.publishState > 0) {
                playing.add(user);
            }
        }
        playingList = playing;
        return playingList;
    }
}
