/*
 * Picks a smaller capture resolution and frame rate for the local video from a network signal
 * level, and restores the room's default size on request. The default width and height are read
 * from room properties, which are captured once when the class is first initialised. The instance
 * field videoProfilecType remembers the last tier applied, so repeated calls in the same tier do
 * nothing. setSelfVideoChangeDefult clears that tier so that the next setVideoSize applies again.
 */
package com.zalnotra.utils;

import com.talkcloud.room.TKRoomManager;
import com.talkcloud.room.VideoProfile;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoProfileUtil {
    /**
     * Room properties are read once when the class is initialised; later changes to the room
     * properties are not seen here.
     */
    private static JSONObject jsonObject = TKRoomManager.getInstance().getRoomProperties();
    private static String defultW;
    private static String defultH;
    private static volatile VideoProfileUtil mInstance;
    /**
     * Last tier chosen: 1, 2 or 3 from setVideoSize, and 0 after a reset to defaults.
     */
    private int videoProfilecType;
    /**
     * Most recent profile sent to the room manager; it is replaced with a new object on every
     * change.
     */
    static
    VideoProfile videoProfile = null;
    private VideoProfileUtil() {
        if (null != mInstance) {
            throw new RuntimeException("instance is exist!");
        }
    }

    public static VideoProfileUtil getInstance() {
        if (mInstance == null) {
            synchronized (VideoProfileUtil.class) {
                if (mInstance == null) {
                    mInstance = new VideoProfileUtil();
                }
            }
        }
        return mInstance;
    }
    /**
     * 获取默认的视频分辨率宽
     */
    private static String getDefultVideoProfileWidth() {
        // Checks for the exact key. A missing key
        // yields "0".
        if (jsonObject.has("videowidth")) {
            try {
                defultW = jsonObject.getString("videowidth");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else
            defultW = "0";
        // If getString throws, the value cached from an earlier call is returned unchanged.
        return defultW;
    }
    /**
     * 获取默认的视频分辨率高
     */
    private static String getDefultVideoProfileHeight() {
        if (jsonObject.has("videoheight")) {
            try {
                defultH = jsonObject.getString("videoheight");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else
            defultH = "0";
        return defultH;
    }
    /**
     * 根据网络情况修改分辨率
     */
    public void setVideoSize(int netWorkSignalLevel) {
        int currentWidth = 0;
        int currentHeight = 0;
        if (netWorkSignalLevel <= 6) {
            if (videoProfilecType == 1)
                return;
            videoProfilecType = 1;
            currentWidth = 320;
            currentHeight = 240;
            // Integer.parseInt throws NumberFormatException if a room property is not a plain
            // integer.
            if (Integer.parseInt(getDefultVideoProfileWidth()) >= currentWidth || Integer.parseInt(getDefultVideoProfileHeight()) >= currentHeight) {
                videoProfile = new VideoProfile();
                videoProfile.width = 320;
                videoProfile.height = 240;
                videoProfile.maxfps = 15;
                TKRoomManager.getInstance().setVideoProfile(videoProfile);
            }
        } else if (6 < netWorkSignalLevel && netWorkSignalLevel <= 12) {
            if (videoProfilecType == 2)
                return;
            videoProfilecType = 2;
            currentWidth = 160;
            currentHeight = 120;
            if (Integer.parseInt(getDefultVideoProfileWidth()) >= currentWidth || Integer.parseInt(getDefultVideoProfileHeight()) >= currentHeight) {
                videoProfile = new VideoProfile();
                videoProfile.width = 160;
                videoProfile.height = 120;
                videoProfile.maxfps = 10;
                TKRoomManager.getInstance().setVideoProfile(videoProfile);
            }
        } else if (12 < netWorkSignalLevel) {
            if (videoProfilecType == 3)
                return;
            videoProfilecType = 3;
            currentWidth = 80;
            currentHeight = 60;
            if (Integer.parseInt(getDefultVideoProfileWidth()) >= currentWidth || Integer.parseInt(getDefultVideoProfileHeight()) >= currentHeight) {
                videoProfile = new VideoProfile();
                videoProfile.width = 80;
                videoProfile.height = 60;
                videoProfile.maxfps = 10;
                TKRoomManager.getInstance().setVideoProfile(videoProfile);
            }
        }
    }
    /**
     * 恢复默认视频质量
     */
    public static void setSelfVideoChangeDefult() {
        // Sends the configured default size at 15 fps. A missing key sends 0 for that dimension.
        videoProfile = new VideoProfile();
        videoProfile.width = Integer.parseInt(getDefultVideoProfileWidth());
        videoProfile.height = Integer.parseInt(getDefultVideoProfileHeight());
        videoProfile.maxfps = 15;
        TKRoomManager.getInstance().setVideoProfile(videoProfile);
        // Resetting the tier to 0 means that the next setVideoSize call, in any tier, sends a new
        // profile.
        getInstance().videoProfilecType = 0;
    }




}
