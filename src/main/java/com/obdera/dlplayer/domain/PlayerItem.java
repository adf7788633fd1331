/*
 * Carries one playable entry: its url, which also seeds the id, along with user and course
 * identifiers, display text, a start position and flags for switching and audio versus video.
 * isLocal and isOnline classify the url by its prefix alone. copy returns a separate item through
 * Object.clone.
 */
package com.obdera.dlplayer.domain;

/**
 * 播放条目
 */
public class PlayerItem implements Cloneable {

    private String id;
    private String url;
    private String title;
    private String videoName;
    private String waterMark;
    private String userId;
    private String courseId;
    private String eduCourseId;
    private String courseType;
    private String chapterId;
    private String videoId;
    private int subjectId;
    private int position;
    private int startPosition;
    private String playFlag;
    private String playBgImage;
    private int playType;
    private int mediaType;
    /**
     * switchable and video start true; the int fields start at 0 and the String fields at null
     * until set.
     */
    private boolean switchable = true;
    private boolean video = true;

    /**
     * id starts equal to url. setId can change id later, while url has no setter and stays fixed.
     */
    public PlayerItem(String url) {
        this.url = url;
        this.id = url;
    }

    /**
     * Object.clone copies every field, and all of them are Strings or primitives, so setters
     * called on the copy leave this item unchanged. The class implements Cloneable, so the
     * exception does not occur here, but callers must still declare or catch it.
     */
    public PlayerItem copy() throws CloneNotSupportedException {
        return (PlayerItem) clone();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getWaterMark() {
        return waterMark;
    }

    public String getUserId() {
        return userId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getEduCourseId() {
        return eduCourseId;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public int getPosition() {
        return position;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public String getPlayFlag() {
        return playFlag;
    }

    public void setPlayFlag(String playFlag) {
        this.playFlag = playFlag;
    }

    public String getPlayBgImage() {
        return playBgImage;
    }

    public void setPlayBgImage(String playBgImage) {
        this.playBgImage = playBgImage;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public boolean isSwitchable() {
        return switchable;
    }

    public void setSwitchable(boolean switchable) {
        this.switchable = switchable;
    }

    /**
     * A file path or file: URL is local; anything reached over http(s) is online.
     */
    public boolean isLocal() {
        return (url != null && (url.startsWith("/") || url.startsWith("file:")));
    }

    public boolean isOnline() {
        return !isLocal();
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
