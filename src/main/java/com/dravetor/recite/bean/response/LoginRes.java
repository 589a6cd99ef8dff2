package com.dravetor.recite.bean.response;

/**
 * Login reply: the token, and whether the child's profile must still be filled in.
 */
public class LoginRes {

    private String token;
    /**
     * Boxed, so it is null when the reply leaves it out, and unboxing that null throws.
     */
    private Boolean needBabyInfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Boolean getNeedBabyInfo() {
        return needBabyInfo;
    }

    public void setNeedBabyInfo(Boolean needBabyInfo) {
        this.needBabyInfo = needBabyInfo;
    }
}
