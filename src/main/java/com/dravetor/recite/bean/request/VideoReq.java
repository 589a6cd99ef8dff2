/*
 * Gathers the paging, sort and filter values for a video list query. Seven constructors take
 * shorter and shorter argument sets. Each one fills only the fields it takes and leaves the rest
 * at Java defaults: 0 for ints and null for strings. Every field except userId has a getter and a
 * setter, and userId is set only by the two longest constructors.
 */
package com.dravetor.recite.bean.request;

public class VideoReq {

    private int currentPage;
    private int sortType;
    private String taskId;
    private String activityId;
    /**
     * Set only by the eight-argument constructor or setSearchComments; every other constructor
     * leaves it 0.
     */
    private int searchComments;
    private int pageSize;
    private String selectedVideoId;
    /**
     * No accessor reads or changes userId; only the eight- and seven-argument constructors assign
     * it.
     */
    private String userId;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public int getSearchComments() {
        return searchComments;
    }

    public void setSearchComments(int searchComments) {
        this.searchComments = searchComments;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getSelectedVideoId() {
        return selectedVideoId;
    }

    public void setSelectedVideoId(String selectedVideoId) {
        this.selectedVideoId = selectedVideoId;
    }

    /**
     * Sets taskId alone, leaving currentPage, pageSize, sortType and searchComments 0 and the
     * other strings null.
     */
    public VideoReq(String taskId) {
        this.taskId = taskId;
    }

    /**
     * The only constructor that sets every field, including searchComments.
     */
    public VideoReq(int currentPage, int pageSize, int sortType, String selectedVideoId, String userId, String taskId, String activityId, int searchComments) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.sortType = sortType;
        this.selectedVideoId = selectedVideoId;
        this.userId = userId;
        this.taskId = taskId;
        this.activityId = activityId;
        this.searchComments = searchComments;

    }

    /**
     * Same as the eight-argument form but without searchComments, which stays 0.
     */
    public VideoReq(int currentPage, int pageSize, int sortType, String selectedVideoId, String userId, String taskId, String activityId) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.sortType = sortType;
        this.selectedVideoId = selectedVideoId;
        this.userId = userId;
        this.taskId = taskId;
        this.activityId = activityId;
    }

    /**
     * Drops userId and searchComments, so userId stays null and searchComments stays 0.
     */
    public VideoReq(int currentPage, int pageSize, int sortType, String selectedVideoId, String taskId, String activityId) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.sortType = sortType;
        this.selectedVideoId = selectedVideoId;
        this.taskId = taskId;
        this.activityId = activityId;
    }

    /**
     * Also drops activityId, which stays null.
     */
    public VideoReq(int currentPage, int pageSize, int sortType, String selectedVideoId, String taskId) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.sortType = sortType;
        this.selectedVideoId = selectedVideoId;
        this.taskId = taskId;
    }

    /**
     * Takes paging, sort and selection only; taskId, activityId and userId stay null.
     */
    public VideoReq(int currentPage, int pageSize, int sortType, String selectedVideoId) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.sortType = sortType;
        this.selectedVideoId = selectedVideoId;
    }

    /**
     * Drops sortType as well, so for example VideoReq(1, 20, id) gives sortType 0 and every id
     * except selectedVideoId null.
     */
    public VideoReq(int currentPage, int pageSize, String selectedVideoId) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.selectedVideoId = selectedVideoId;
    }
}
