/*
 * Holds a teacher's written comment on a video, a total score, and five part scores named by their
 * fields, all as strings with plain getters and setters.
 */
package com.dravetor.recite.bean.response;

/**
 * Teacher's comment on a video; the scores are sent as text.
 */
public class VideoCommentRes {

    private String comment;
    /**
     * Text, so any sum or comparison needs parsing first, and a null or non-numeric value makes
     * that parse throw.
     */
    private String scoreTotal;
    /**
     * Part scores are kept exactly as set; this class neither checks nor adds them up.
     */
    private String flencyScore;
    private String comprehensionScore;
    private String confidenceScore;
    private String creativityScore;
    private String clarityScore;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getScoreTotal() {
        return scoreTotal;
    }

    public void setScoreTotal(String scoreTotal) {
        this.scoreTotal = scoreTotal;
    }

    public String getFlencyScore() {
        return flencyScore;
    }

    public void setFlencyScore(String flencyScore) {
        this.flencyScore = flencyScore;
    }

    public String getComprehensionScore() {
        return comprehensionScore;
    }

    public void setComprehensionScore(String comprehensionScore) {
        this.comprehensionScore = comprehensionScore;
    }

    public String getConfidenceScore() {
        return confidenceScore;
    }

    public void setConfidenceScore(String confidenceScore) {
        this.confidenceScore = confidenceScore;
    }

    public String getCreativityScore() {
        return creativityScore;
    }

    public void setCreativityScore(String creativityScore) {
        this.creativityScore = creativityScore;
    }

    public String getClarityScore() {
        return clarityScore;
    }

    public void setClarityScore(String clarityScore) {
        this.clarityScore = clarityScore;
    }
}
