package com.dravetor.recite.bean.request;

/**
 * Logs in or registers with the SMS code and the vId that sendCode returned.
 */
public class LoginReq {

    private String mobile;
    private String code;
    private String vId;

    public LoginReq(String mobile, String code, String vId) {
        this.mobile = mobile;
        this.code = code;
        // vId ties this code to the sendCode reply that issued it.
        this.vId = vId;
    }
}
