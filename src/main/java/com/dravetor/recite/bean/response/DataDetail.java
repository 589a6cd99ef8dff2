/*
 * Wraps one TaskDetailRes as detail, which stays null until setDetail is called.
 */
package com.dravetor.recite.bean.response;

public class DataDetail {

    private TaskDetailRes detail;

    public TaskDetailRes getDetail() {
        return detail;
    }

    public void setDetail(TaskDetailRes detail) {
        this.detail = detail;
    }
}
