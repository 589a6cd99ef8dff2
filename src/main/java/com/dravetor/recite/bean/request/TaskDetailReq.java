/*
 * Holds one id for a task detail request, fixed at construction.
 */
package com.dravetor.recite.bean.request;

public class TaskDetailReq {

    private String id;

    public TaskDetailReq(String id) {
        this.id = id;
    }
}
