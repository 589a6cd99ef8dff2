/*
 * Has no getters, so its four fields are set once in the constructor and leave only when the
 * object is serialized.
 */
package com.dravetor.recite.bean.request;

/**
 * Saves the child's profile.
 */
public class UpUserReq {

    private String nickName;
    private String headerPic;
    private long birthTime;
    private int gender;

    public UpUserReq(String nickName, String headerPic, long birthTime, int gender) {
        this.nickName = nickName;
        this.headerPic = headerPic;
        this.birthTime = birthTime;
        this.gender = gender;
    }
}
