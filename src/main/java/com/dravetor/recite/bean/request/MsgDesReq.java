/*
 * Holds a type, a page number and a page size, all kept as strings and set only by the
 * constructor.
 */
package com.dravetor.recite.bean.request;

public class MsgDesReq {

    private String type;

    private String pageNo;

    private String pageSize;

    public MsgDesReq(String type, String pageNo, String pageSize) {
        this.type = type;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
