/*
 * Holds a user id; the no-argument constructor leaves it null.
 */
package com.dravetor.recite.bean.request;

public class UserReq {

    private String userId;

    public UserReq() {
    }

    public UserReq(String userId) {
        this.userId = userId;
    }

}
