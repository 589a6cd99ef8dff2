/*
 * Holds a comment on a task video: activity, task and video ids, the comment text, a nickname,
 * birth and age strings, and five float scores plus a total. Every field has a plain getter and
 * setter with no checks.
 */
package com.dravetor.recite.bean.response;

public class TaskCommentRes {

    private String activityId;
    private String taskId;
    private String taskVideoId;
    private String comment;
    private String nickName;
    /**
     * birth and babyAge are both plain strings, and neither is computed from the other here.
     */
    private String birth;
    private String babyAge;
    /**
     * All scores are floats that default to 0.0 and accept any value through their setters.
     */
    private float clarityScore;
    private float flencyScore;
    private float comprehensionScore;
    private float confidenceScore;
    private float creativityScore;
    /**
     * Stored on its own rather than computed: with clarity 4, flencyScore 3 and the other three at
     * 5, the sum would be 22, but getScoreTotal still returns only what setScoreTotal last stored,
     * 0.0 if it was never called.
     */
    private float scoreTotal;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskVideoId() {
        return taskVideoId;
    }

    public void setTaskVideoId(String taskVideoId) {
        this.taskVideoId = taskVideoId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getBabyAge() {
        return babyAge;
    }

    public void setBabyAge(String babyAge) {
        this.babyAge = babyAge;
    }

    public float getClarityScore() {
        return clarityScore;
    }

    public void setClarityScore(float clarityScore) {
        this.clarityScore = clarityScore;
    }

    public float getFlencyScore() {
        return flencyScore;
    }

    public void setFlencyScore(float flencyScore) {
        this.flencyScore = flencyScore;
    }

    public float getComprehensionScore() {
        return comprehensionScore;
    }

    public void setComprehensionScore(float comprehensionScore) {
        this.comprehensionScore = comprehensionScore;
    }

    public float getConfidenceScore() {
        return confidenceScore;
    }

    public void setConfidenceScore(float confidenceScore) {
        this.confidenceScore = confidenceScore;
    }

    public float getCreativityScore() {
        return creativityScore;
    }

    public void setCreativityScore(float creativityScore) {
        this.creativityScore = creativityScore;
    }

    public float getScoreTotal() {
        return scoreTotal;
    }

    public void setScoreTotal(float scoreTotal) {
        this.scoreTotal = scoreTotal;
    }
}
