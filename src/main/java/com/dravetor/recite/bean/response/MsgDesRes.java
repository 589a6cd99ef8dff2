/*
 * Holds one notice record: its type, title, content in three forms, icon URL, send and view times,
 * relation id, read state and record id. It implements Serializable, so instances can go through
 * standard Java object serialization. Every field has a plain getter and setter, with no checks or
 * conversions.
 */
package com.dravetor.recite.bean.response;

import java.io.Serializable;

public class MsgDesRes implements Serializable {

    private String serType;
    /**
     * viewTime and sendTime are strings, so nothing here parses, orders or compares them as times.
     */
    private String viewTime;
    private String sendTime;
    private String relationId;
    private String noticeTitle;
    private String typeIconUrl;
    /**
     * noticeContent, noticeContentStr and noticeContentH5 are three separate fields; none is
     * derived from another here, so each must be set on its own.
     */
    private String noticeContent;
    private String noticeContentStr;
    /**
     * An int rather than a boolean; the class gives no meaning to its values, and it defaults to
     * 0.
     */
    private int hasRead;
    /**
     * recordId is an int, while relationId is kept as a String.
     */
    private int recordId;
    private String noticeContentH5;

    public String getViewTime() {
        return viewTime;
    }

    public void setViewTime(String viewTime) {
        this.viewTime = viewTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSerType() {
        return serType;
    }

    public void setSerType(String serType) {
        this.serType = serType;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getTypeIconUrl() {
        return typeIconUrl;
    }

    public void setTypeIconUrl(String typeIconUrl) {
        this.typeIconUrl = typeIconUrl;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getNoticeContentStr() {
        return noticeContentStr;
    }

    public void setNoticeContentStr(String noticeContentStr) {
        this.noticeContentStr = noticeContentStr;
    }

    public int getHasRead() {
        return hasRead;
    }

    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getNoticeContentH5() {
        return noticeContentH5;
    }

    public void setNoticeContentH5(String noticeContentH5) {
        this.noticeContentH5 = noticeContentH5;
    }
}
