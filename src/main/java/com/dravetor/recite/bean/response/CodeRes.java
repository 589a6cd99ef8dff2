package com.dravetor.recite.bean.response;

/**
 * Wraps one id. The accessor names getvId and setvId keep the lowercase v.
 */
public class CodeRes {

    private String vId;

    public String getvId() {
        return vId;
    }

    public void setvId(String vId) {
        this.vId = vId;
    }
}
