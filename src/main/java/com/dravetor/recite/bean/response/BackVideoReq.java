/*
 * Holds three private fields, each with a plain getter and setter, and sits in the response
 * package even though its name ends in Req.
 */
package com.dravetor.recite.bean.response;

/**
 * Response carrying a difficulty key, a score and an id.
 */
public class BackVideoReq {

    private String difficultyKey;
    /**
     * An int, so it holds whole numbers only, and it is 0 until setBeiScore is called.
     */
    private int beiScore;
    private String id;

    public String getDifficultyKey() {
        return difficultyKey;
    }

    public void setDifficultyKey(String difficultyKey) {
        this.difficultyKey = difficultyKey;
    }

    public int getBeiScore() {
        return beiScore;
    }

    public void setBeiScore(int beiScore) {
        this.beiScore = beiScore;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
