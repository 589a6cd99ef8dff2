package com.dravetor.recite.bean.request;

/**
 * Asks for an SMS code for a mobile number.
 */
public class CodeReq {

    private String mobile;
    private String type;

    /**
     * The fields have no setters or getters, so they are fixed once built.
     */
    public CodeReq(String mobile, String type) {
        this.mobile = mobile;
        this.type = type;
    }
}
