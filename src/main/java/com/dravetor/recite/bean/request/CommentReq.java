/*
 * Holds the video id for a comment request, fixed at construction.
 */
package com.dravetor.recite.bean.request;

public class CommentReq{

    private String videoId;

    public CommentReq(String videoId) {
        this.videoId = videoId;
    }
}
