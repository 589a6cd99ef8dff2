/*
 * Its accessors are named getvId and setvId, with a lowercase v after get and set.
 */
package com.dravetor.recite.bean.response;

/**
 * Wraps one id.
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
