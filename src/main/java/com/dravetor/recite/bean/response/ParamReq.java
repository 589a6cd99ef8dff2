/*
 * Wraps one value of any type K as param, and as a subclass of LNBaseRes it also carries whatever
 * that base class declares.
 */
package com.dravetor.recite.bean.response;

public class ParamReq<K> extends LNBaseRes {

    private K param;

    public ParamReq(K param) {
        this.param = param;
    }
}
