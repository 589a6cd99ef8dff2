/*
 * Describes an uploaded video with its activity and task ids, image and video strings, a privacy
 * flag and a type.
 */
package com.dravetor.recite.bean.request;

public class UpVideoReq {

    private String activityId;
    private String taskId;
    private String videoImage;
    private String userVideo;
    /**
     * Boxed Boolean, so a null passed to the constructor stays null rather than becoming false.
     */
    private Boolean isPrivate;
    private int videoType;

    /**
     * No constructor parameter sets height or width, so both keep the int default of 0.
     */
    private int height;
    private int width;

    public UpVideoReq(String activityId, String taskId, String videoImage, String userVideo, Boolean isPrivate, int videoType) {
        this.activityId = activityId;
        this.taskId = taskId;
        this.videoImage = videoImage;
        this.userVideo = userVideo;
        this.isPrivate = isPrivate;
        this.videoType = videoType;

    }
}
