/*
 * Holds an int id, a pricUrl string and a creation time kept as text, each with a plain getter and
 * setter.
 */
package com.dravetor.recite.bean.response;

public class FeedRes {

    private int id;
    private String pricUrl;
    /**
     * Stored as a string; nothing here parses it or checks its format.
     */
    private String createdTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPricUrl() {
        return pricUrl;
    }

    public void setPricUrl(String pricUrl) {
        this.pricUrl = pricUrl;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }
}
