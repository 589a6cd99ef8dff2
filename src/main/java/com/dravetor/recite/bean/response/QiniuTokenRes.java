package com.dravetor.recite.bean.response;

/**
 * Upload token; a stored file is served at domain + "/" + key, keys start with catalog.
 */
public class QiniuTokenRes {

    /**
     * Worked example: domain "cdn", catalog "video" and key "video/1.mp4" give "cdn/video/1.mp4".
     */
    private String upToken;
    private String domain;
    private String catalog;

    public String getUpToken() {
        return upToken;
    }

    public void setUpToken(String upToken) {
        this.upToken = upToken;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }
}
