package com.umeng.socialize.media;

/**
 * Stands in for UMeng's UMMin: a mini-program card, with its web page as the fallback.
 */
public class UMMin extends UMWeb {

    private String path;
    private String userName;

    public UMMin(String webpageUrl) {
        super(webpageUrl);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return super.toString() + ", path=" + path + ", userName=" + userName;
    }
}
