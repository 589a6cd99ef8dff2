/*
 * Serializable holder for the child's profile and its like count and two scores, so the whole
 * object can be written out and read back in one piece.
 */
package com.dravetor.recite.bean.response;

import java.io.Serializable;

/**
 * The child's profile with its counts. birthTime is epoch ms, 0 when unset; gender 0 is a boy.
 */
public class UserRes implements Serializable {

    private String userId;
    private String nickName;
    private String headerPic;
    /**
     * Epoch milliseconds, so code that formats it must check for 0 first or it shows the start of
     * the epoch.
     */
    private long birthTime;
    private int gender;
    /**
     * Age as text, kept apart from birthTime and not computed from it here.
     */
    private String babyAge;
    private int likeCount;
    private int score;
    /**
     * A second score beside score; neither is derived from the other in this class.
     */
    private int readScore;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeaderPic() {
        return headerPic;
    }

    public void setHeaderPic(String headerPic) {
        this.headerPic = headerPic;
    }

    public long getBirthTime() {
        return birthTime;
    }

    public void setBirthTime(long birthTime) {
        this.birthTime = birthTime;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBabyAge() {
        return babyAge;
    }

    public void setBabyAge(String babyAge) {
        this.babyAge = babyAge;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getReadScore() {
        return readScore;
    }

    public void setReadScore(int readScore) {
        this.readScore = readScore;
    }
}
