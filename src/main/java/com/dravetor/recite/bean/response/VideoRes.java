/*
 * Serializable record of one check-in video: who made it, the activity, task and class group it
 * belongs to, the addresses of the video and its cover, and the viewer's state toward it (liked,
 * private, own). Being Serializable, it can be written out and read back whole. Flags come in two
 * kinds: boxed Boolean fields that may be null and primitive fields that default to false or 0.
 */
package com.dravetor.recite.bean.response;

import java.io.Serializable;

/**
 * A check-in video as lists and the player show it. status "1" marks a violating video.
 */
public class VideoRes implements Serializable {

    private String id;
    private String userId;
    private String userName;
    private String userImage;
    private String activityId;
    private String activityName;
    private String taskId;
    private String taskName;
    private String activityGroupId;
    /**
     * Address of the video file, next to videoImage for its cover picture.
     */
    private String userVideo;
    private String videoImage;
    private String videoType;
    /**
     * Boxed, so it can be null; writing if (video.getLike()) then throws on unboxing, while
     * Boolean.TRUE.equals(video.getLike()) does not.
     */
    private Boolean isLike;
    /**
     * The like count is text, so changing it means parsing, for example "12" to 12 and then 13.
     */
    private String likesCount;
    private Boolean isPrivate;
    private Boolean isSelf;
    /**
     * Compared as text; "1" marks the violating case and other values are not read here.
     */
    private String status;
    /**
     * Primitive, unlike the Boolean flags above, so it reads false until set.
     */
    private boolean isDeleted;
    private int readFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getActivityGroupId() {
        return activityGroupId;
    }

    public void setActivityGroupId(String activityGroupId) {
        this.activityGroupId = activityGroupId;
    }

    public String getUserVideo() {
        return userVideo;
    }

    public void setUserVideo(String userVideo) {
        this.userVideo = userVideo;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    /**
     * The accessors drop the is prefix, so callers use getLike and setLike, and likewise
     * getPrivate and getSelf.
     */
    public Boolean getLike() {
        return isLike;
    }

    public void setLike(Boolean like) {
        isLike = like;
    }

    public String getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(String likesCount) {
        this.likesCount = likesCount;
    }

    public Boolean getPrivate() {
        return isPrivate;
    }

    public void setPrivate(Boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public Boolean getSelf() {
        return isSelf;
    }

    public void setSelf(Boolean self) {
        isSelf = self;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }
}
