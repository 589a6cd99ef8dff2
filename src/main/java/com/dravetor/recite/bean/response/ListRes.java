package com.dravetor.recite.bean.response;

import java.util.List;

/**
 * One page of a list with the total count; activityGroupStatus is only sent with a task list.
 */
public class ListRes<T> {

    private List<T> list;
    /**
     * The total is counted over all pages, not just the size of this list.
     */
    private int total;
    /**
     * Stays 0 unless the reply sets it.
     */
    private int activityGroupStatus;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getActivityGroupStatus() {
        return activityGroupStatus;
    }

    public void setActivityGroupStatus(int activityGroupStatus) {
        this.activityGroupStatus = activityGroupStatus;
    }
}
