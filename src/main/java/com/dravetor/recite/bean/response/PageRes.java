package com.dravetor.recite.bean.response;

import java.util.List;

/**
 * One page of a category's messages.
 */
public class PageRes {

    /**
     * The MsgDesRes items of one page; unlike ListRes, no total is sent.
     */
    private List<MsgDesRes> list;

    public List<MsgDesRes> getList() {
        return list;
    }

    public void setList(List<MsgDesRes> list) {
        this.list = list;
    }
}
