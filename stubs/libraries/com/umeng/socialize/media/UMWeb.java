package com.umeng.socialize.media;

/**
 * Stands in for UMeng's UMWeb: a web page card.
 */
public class UMWeb {

    private String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        return "title=" + title + ", description=" + description + ", url=" + url + ", thumb=" + thumb;
    }
}
