/*
 * Holds a summary of one task as plain fields with matching getters and setters and no logic
 * between them. Besides the task's own values it carries who created and last changed it, as
 * separate id and name fields, along with several counts and times. Each setter stores exactly
 * what it is given and each getter returns it unchanged, so keeping related fields consistent is
 * left entirely to the caller.
 */
package com.dravetor.recite.bean.response;

public class TaskRes {

    private String id;
    /**
     * createdById and createdByName are set independently; nothing here checks that the name
     * belongs to the id.
     */
    private String createdById;
    private String taskName;
    private String activityId;
    private String activityName;
    /**
     * startTime and endTime are plain strings, so the class neither parses them nor checks that
     * one comes before the other.
     */
    private String endTime;
    private String startTime;
    private String recitationDuration;
    private String audioFrequencyTime;
    /**
     * Defaults to 0 when never set, because the field is a primitive int.
     */
    private int status;
    private String audioFrequencyUrl;
    private String difficultyDegreeDicKey;
    private String latestCommentsVideoId;
    private String difficultyDegree;
    /**
     * Only stores a number; no list is ordered by it within this class.
     */
    private int sort;
    private int version;
    /**
     * Like cardSetsNumber and literalQuantity, an int count that reads 0 when unset and accepts
     * negatives.
     */
    private int babyTaskVideoNum;
    private String createdByName;
    /**
     * The modifier's id, name and time are three separate fields, so updating one leaves the other
     * two unchanged.
     */
    private String modifiedById;
    private String modifiedByName;
    private String modifiedTime;
    /**
     * Boxed Integer so it can be null, unlike every other number in this class.
     */
    private Integer isLock;
    private String releaseTime;
    private int literalQuantity;
    private String difficultyDegreeDiscription;
    private int cardSetsNumber;
    private String createdTime;

    /**
     * May return null; unboxing it into an int throws NullPointerException.
     */
    public Integer getIsLock()
    {
        return isLock;
    }

    public void setIsLock(Integer isLock)
    {
        this.isLock = isLock;
    }

    public String getCreatedByName()
    {
        return createdByName;
    }

    public void setCreatedByName(String createdByName)
    {
        this.createdByName = createdByName;
    }

    public String getModifiedTime()
    {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime)
    {
        this.modifiedTime = modifiedTime;
    }

    public String getReleaseTime()
    {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime)
    {
        this.releaseTime = releaseTime;
    }

    /**
     * Carries its own copy of the difficulty description, separate from difficultyDegree and
     * difficultyDegreeDicKey.
     */
    public String getDifficultyDegreeDiscription()
    {
        return difficultyDegreeDiscription;
    }

    public void setDifficultyDegreeDiscription(String difficultyDegreeDiscription)
    {
        this.difficultyDegreeDiscription = difficultyDegreeDiscription;
    }

    public String getDifficultyDegree()
    {
        return difficultyDegree;
    }

    public void setDifficultyDegree(String difficultyDegree)
    {
        this.difficultyDegree = difficultyDegree;
    }

    public int getLiteralQuantity()
    {
        return literalQuantity;
    }

    public void setLiteralQuantity(int literalQuantity)
    {
        this.literalQuantity = literalQuantity;
    }

    public String getActivityId()
    {
        return activityId;
    }

    public void setActivityId(String activityId)
    {
        this.activityId = activityId;
    }

    public String getModifiedByName()
    {
        return modifiedByName;
    }

    public void setModifiedByName(String modifiedByName)
    {
        this.modifiedByName = modifiedByName;
    }

    public String getAudioFrequencyUrl()
    {
        return audioFrequencyUrl;
    }

    public void setAudioFrequencyUrl(String audioFrequencyUrl)
    {
        this.audioFrequencyUrl = audioFrequencyUrl;
    }

    public String getModifiedById()
    {
        return modifiedById;
    }

    public void setModifiedById(String modifiedById)
    {
        this.modifiedById = modifiedById;
    }

    /**
     * Returns the stored string as is; an unset value reads as null.
     */
    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedById() {
        return createdById;
    }

    public void setCreatedById(String createdById) {
        this.createdById = createdById;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    /**
     * Holds only an id string; the class does not look up or check the video it names.
     */
    public String getLatestCommentsVideoId() {
        return latestCommentsVideoId;
    }

    public void setLatestCommentsVideoId(String latestCommentsVideoId) {
        this.latestCommentsVideoId = latestCommentsVideoId;
    }

    public int getSort()
    {
        return sort;
    }

    public void setSort(int sort)
    {
        this.sort = sort;
    }

    public String getDifficultyDegreeDicKey()
    {
        return difficultyDegreeDicKey;
    }

    public void setDifficultyDegreeDicKey(String difficultyDegreeDicKey)
    {
        this.difficultyDegreeDicKey = difficultyDegreeDicKey;
    }

    public int getVersion()
    {
        return version;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }

    public int getBabyTaskVideoNum()
    {
        return babyTaskVideoNum;
    }

    public void setBabyTaskVideoNum(int babyTaskVideoNum)
    {
        this.babyTaskVideoNum = babyTaskVideoNum;
    }

    /**
     * An int count that defaults to 0, so an unset value and a true zero look the same.
     */
    public int getCardSetsNumber()
    {
        return cardSetsNumber;
    }

    public void setCardSetsNumber(int cardSetsNumber)
    {
        this.cardSetsNumber = cardSetsNumber;
    }

    public String getTaskName()
    {
        return taskName;
    }

    public void setTaskName(String taskName)
    {
        this.taskName = taskName;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public String getRecitationDuration()
    {
        return recitationDuration;
    }

    public void setRecitationDuration(String recitationDuration)
    {
        this.recitationDuration = recitationDuration;
    }

    public String getAudioFrequencyTime()
    {
        return audioFrequencyTime;
    }

    public void setAudioFrequencyTime(String audioFrequencyTime)
    {
        this.audioFrequencyTime = audioFrequencyTime;
    }

    /**
     * Reads 0 for a new object, matching the default of the primitive field.
     */
    public int getStatus()
    {
        return status;
    }

    /**
     * Stores any int without checking it against a set of known statuses.
     */
    public void setStatus(int status)
    {
        this.status = status;
    }
}
