/*
 * Carries a task video id with like and privacy flags for one video operation. Each setter returns
 * this, so calls can chain, as in new VideoOpter().setTaskVideoId(id).setLike(true).
 */
package com.dravetor.recite.bean.request;

public class VideoOpter {

    private String taskVideoId;
    /**
     * Boxed Booleans, so any flag that no constructor or setter fills stays null, not false.
     */
    private Boolean isLike;
    private Boolean isPrivate;

    public VideoOpter() {
    }

    public String getTaskVideoId() {
        return taskVideoId;
    }

    public VideoOpter setTaskVideoId(String taskVideoId) {
        this.taskVideoId = taskVideoId;
        return this;
    }

    public Boolean getLike() {
        return isLike;
    }

    public VideoOpter setLike(Boolean like) {
        isLike = like;
        return this;
    }

    public Boolean getPrivate() {
        return isPrivate;
    }

    public VideoOpter setPrivate(Boolean aPrivate) {
        isPrivate = aPrivate;
        return this;
    }

    /**
     * Leaves isPrivate null.
     */
    public VideoOpter(String taskVideoId, Boolean isLike) {
        this.taskVideoId = taskVideoId;
        this.isLike = isLike;
    }
    public VideoOpter(String taskVideoId, Boolean isLike, Boolean isPrivate) {
        this.taskVideoId = taskVideoId;
        this.isLike = isLike;
        this.isPrivate = isPrivate;
    }

    /**
     * Sets only the id and leaves both flags null.
     */
    public VideoOpter(String taskVideoId) {
        this.taskVideoId = taskVideoId;
    }
}
