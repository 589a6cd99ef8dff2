/*
 * Serializable holder for one message category row: its type number, name and icon address, the
 * text of its latest notice, when it was viewed, and how many notices are unread.
 */
package com.dravetor.recite.bean.response;

import java.io.Serializable;

/**
 * Latest notice of one message category with its unread count.
 */
public class MsgListRes implements Serializable {

    private int type;
    private String typeName;
    private String typeIconUrl;
    private String noticeContent;
    /**
     * Kept as the text the reply sent; nothing here parses it.
     */
    private String viewTime;
    /**
     * An int, so it reads 0 until set.
     */
    private int unreadTotal;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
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

    public String getViewTime() {
        return viewTime;
    }

    public void setViewTime(String viewTime) {
        this.viewTime = viewTime;
    }

    public int getUnreadTotal() {
        return unreadTotal;
    }

    public void setUnreadTotal(int unreadTotal) {
        this.unreadTotal = unreadTotal;
    }
}
