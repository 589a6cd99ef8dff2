/*
 * Holds one id for a read request, set only by its constructor.
 */
package com.dravetor.recite.bean.request;

public class MsgReadReq {
    private String id;

    public MsgReadReq(String id) {
        this.id = id;
    }
}
