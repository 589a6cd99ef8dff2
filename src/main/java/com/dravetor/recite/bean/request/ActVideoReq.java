/*
 * Carries paging, sort and selection values for a video list inside one activity.
 */
package com.dravetor.recite.bean.request;

public class ActVideoReq{

    private int currentPage;
    private int pageSize;
    private int sortType;
    private String selectedVideoId;
    private String activityId;

    /**
     * Sets all five fields at once; no accessors are declared, so the values cannot change after
     * construction.
     */
    public ActVideoReq(int currentPage, int pageSize, int sortType, String selectedVideoId, String activityId) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.sortType = sortType;
        this.selectedVideoId = selectedVideoId;
        this.activityId = activityId;
    }
}
