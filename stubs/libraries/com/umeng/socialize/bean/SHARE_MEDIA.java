package com.umeng.socialize.bean;

/**
 * Stands in for UMeng's SHARE_MEDIA: the platforms the app shares to.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
