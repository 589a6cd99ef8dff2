/*
 * Holds one ordering value, which is set only through the constructor.
 */
package com.dravetor.recite.bean.request;

public class ActivityReq {

    private String orderByValue;

    public ActivityReq(String orderByValue) {
        this.orderByValue = orderByValue;
    }
}
