/*
 * Models one task tab row and its nested likes and comments as plain mutable fields. The row and
 * LikeName have only getters and setters. Comment also implements Parcelable: it writes and reads
 * its seven fields in one fixed order, so a single comment, or a list of them, can go in a Bundle
 * or Intent. The row itself is not Parcelable.
 */
package com.obdera.g12emobile.researchplatform.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One row of a task tab (a live session, a material or a class video), with its likes and
 * comments.
 */
public class TaskFragmentEntity {

    /**
     * The int fields are primitives, so a row without a value reads 0, while missing text and list
     * fields stay null.
     */
    private int id;
    private int themeId;
    private int distinguish;
    private int buttonStatus;
    private int like;
    private int ownCreate;
    private int materialType;
    private String liveTitle;
    private String materialPath;
    private String videoPath;
    /**
     * The setters store the caller's list without copying, so later changes to that list show
     * through the entity, and a null list stays null.
     */
    private List<LikeName> likeNameList;
    private List<Comment> commentList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public int getDistinguish() {
        return distinguish;
    }

    public void setDistinguish(int distinguish) {
        this.distinguish = distinguish;
    }

    public int getButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(int buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getOwnCreate() {
        return ownCreate;
    }

    public void setOwnCreate(int ownCreate) {
        this.ownCreate = ownCreate;
    }

    public int getMaterialType() {
        return materialType;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getMaterialPath() {
        return materialPath;
    }

    public void setMaterialPath(String materialPath) {
        this.materialPath = materialPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public List<LikeName> getLikeNameList() {
        return likeNameList;
    }

    public void setLikeNameList(List<LikeName> likeNameList) {
        this.likeNameList = likeNameList;
    }

    public List<Comment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    /** One who liked the row. */
    public static class LikeName {
        private String realName;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }
    }

    /** One comment; on a video, zongTime is the second it was made at. */
    public static class Comment implements Parcelable {
        private int id;
        private String realName;
        private String evaluateContent;
        private String evaluateUser;
        private String evaluateTime;
        private int ownComment;
        /**
         * zongTime is a boxed Integer, so a comment without a time stays null and is told apart
         * from one made at second 0; the parcel code keeps that null.
         */
        private Integer zongTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getEvaluateContent() {
            return evaluateContent;
        }

        public void setEvaluateContent(String evaluateContent) {
            this.evaluateContent = evaluateContent;
        }

        public String getEvaluateUser() {
            return evaluateUser;
        }

        public void setEvaluateUser(String evaluateUser) {
            this.evaluateUser = evaluateUser;
        }

        public String getEvaluateTime() {
            return evaluateTime;
        }

        public void setEvaluateTime(String evaluateTime) {
            this.evaluateTime = evaluateTime;
        }

        public int getOwnComment() {
            return ownComment;
        }

        public void setOwnComment(int ownComment) {
            this.ownComment = ownComment;
        }

        public Integer getZongTime() {
            return zongTime;
        }

        public void setZongTime(Integer zongTime) {
            this.zongTime = zongTime;
        }

        /**
         * Leaves every field at its default, 0 or null, so a comment can be built empty and filled
         * through the setters.
         */
        public Comment() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
         * reordering a field on one side alone shifts every later value and corrupts the comment.
         */
        protected Comment(Parcel in) {
            id = in.readInt();
            realName = in.readString();
            evaluateContent = in.readString();
            evaluateUser = in.readString();
            evaluateTime = in.readString();
            ownComment = in.readInt();
            // readValue returns null where writeValue wrote null, so a missing zongTime survives
            // the round trip; Integer's class loader is the one needed to rebuild the boxed value.
            zongTime = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(realName);
            dest.writeString(evaluateContent);
            dest.writeString(evaluateUser);
            dest.writeString(evaluateTime);
            dest.writeInt(ownComment);
            // writeValue tags the value with its type before writing it, which lets a null
            // zongTime be stored where writeInt could not hold it.
            dest.writeValue(zongTime);
        }

        @Override
        public int describeContents() {
            // 0 means the parcel carries no file descriptors.
            return 0;
        }

        /**
         * Android looks up the static CREATOR field by name to rebuild comments, for example when
         * reading a list of them back from an Intent. createFromParcel delegates to the Parcel
         * constructor, and newArray sizes arrays for typed reads.
         */
        public static final Creator<Comment> CREATOR = new Creator<Comment>() {
            @Override
            public Comment createFromParcel(Parcel in) {
                return new Comment(in);
            }

            @Override
            public Comment[] newArray(int size) {
                return new Comment[size];
            }
        };
    }
}
