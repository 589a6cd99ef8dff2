/*
 * Holds the details of one task as plain fields, each read and written through a matching getter
 * and setter with no checks, conversion or other logic. Whatever a setter stores, the matching
 * getter returns unchanged. Several values come in groups, such as difficultyDegree with its
 * Discription and DicKey fields, and the class does nothing to keep the members of a group
 * consistent.
 */
package com.dravetor.recite.bean.response;

public class TaskDetailRes {

    private String id;
    private String taskName;
    /**
     * Kept as text and never parsed here, so the class accepts any format, or none.
     */
    private String endTime;
    private String recitationDuration;
    private String recitationDurationDiscription;
    private String audioFrequencyTime;
    /**
     * A primitive int, so an object that never had its status set reads as 0, not as missing.
     */
    private int status;
    /**
     * text and textH5 are independent strings; setting one never updates the other.
     */
    private String text;
    private String textH5;
    private String activityPic;
    private String audioFrequencyUrl;
    /**
     * These three difficulty fields are stored separately, so a caller that changes one must set
     * the other two itself.
     */
    private String difficultyDegree;
    private String difficultyDegreeDiscription;
    private String difficultyDegreeDicKey;
    private String teachingMaterial;
    private String teachingMaterialDiscription;
    private String teachingMaterialDicKey;
    /**
     * version and textVersion are separate counters; nothing here ties one to the other.
     */
    private int version;
    private String signInTaskStatus;
    private String recitationDurationDicKey;
    /**
     * Counts such as this one and literalQuantity default to 0 when unset, and the setters take
     * negative values without complaint.
     */
    private int vocabularyQuantity;
    private String activityId;
    private int activityStatus;
    private String activityGroupStatus;
    /**
     * The only boxed number in the class, so unlike the int fields it can be null and tell "not
     * set" apart from 0.
     */
    private Integer isLock;
    private String tips;
    private int literalQuantity;
    private int textVersion;

    /**
     * The bean property name comes from this getter's spelling, so renaming the method renames the
     * property for anything that reads the object by property name.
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

    public String getTips()
    {
        return tips;
    }

    public void setTips(String tips)
    {
        this.tips = tips;
    }

    public String getTeachingMaterialDiscription()
    {
        return teachingMaterialDiscription;
    }

    public void setTeachingMaterialDiscription(String teachingMaterialDiscription)
    {
        this.teachingMaterialDiscription = teachingMaterialDiscription;
    }

    public String getTeachingMaterial()
    {
        return teachingMaterial;
    }

    public void setTeachingMaterial(String teachingMaterial)
    {
        this.teachingMaterial = teachingMaterial;
    }

    public int getTextVersion()
    {
        return textVersion;
    }

    public void setTextVersion(int textVersion)
    {
        this.textVersion = textVersion;
    }

    public int getLiteralQuantity()
    {
        return literalQuantity;
    }

    public void setLiteralQuantity(int literalQuantity)
    {
        this.literalQuantity = literalQuantity;
    }

    /**
     * Returns null when nothing was set; assigning that result to an int throws
     * NullPointerException on unboxing.
     */
    public Integer getIsLock()
    {
        return isLock;
    }

    /**
     * Accepts null, which clears the value back to "not set".
     */
    public void setIsLock(Integer isLock)
    {
        this.isLock = isLock;
    }

    public String getActivityId()
    {
        return activityId;
    }

    public void setActivityId(String activityId)
    {
        this.activityId = activityId;
    }

    public String getAudioFrequencyUrl()
    {
        return audioFrequencyUrl;
    }

    public void setAudioFrequencyUrl(String audioFrequencyUrl)
    {
        this.audioFrequencyUrl = audioFrequencyUrl;
    }

    public int getActivityStatus()
    {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus)
    {
        this.activityStatus = activityStatus;
    }

    public String getActivityGroupStatus()
    {
        return activityGroupStatus;
    }

    public void setActivityGroupStatus(String activityGroupStatus)
    {
        this.activityGroupStatus = activityGroupStatus;
    }

    public String getId()
    {
        return id;
    }

    /**
     * Stores the id reference as given, with no null or empty check.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public String getRecitationDurationDiscription()
    {
        return recitationDurationDiscription;
    }

    public void setRecitationDurationDiscription(String recitationDurationDiscription)
    {
        this.recitationDurationDiscription = recitationDurationDiscription;
    }

    public String getTextH5()
    {
        return textH5;
    }

    public void setTextH5(String textH5)
    {
        this.textH5 = textH5;
    }

    public String getActivityPic()
    {
        return activityPic;
    }

    public void setActivityPic(String activityPic)
    {
        this.activityPic = activityPic;
    }

    /**
     * A separate field from difficultyDegree and its description; reading it says nothing about
     * whether those were set.
     */
    public String getDifficultyDegreeDicKey()
    {
        return difficultyDegreeDicKey;
    }

    public void setDifficultyDegreeDicKey(String difficultyDegreeDicKey)
    {
        this.difficultyDegreeDicKey = difficultyDegreeDicKey;
    }

    public String getTeachingMaterialDicKey()
    {
        return teachingMaterialDicKey;
    }

    public void setTeachingMaterialDicKey(String teachingMaterialDicKey)
    {
        this.teachingMaterialDicKey = teachingMaterialDicKey;
    }

    public int getVersion()
    {
        return version;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }

    public String getSignInTaskStatus()
    {
        return signInTaskStatus;
    }

    public void setSignInTaskStatus(String signInTaskStatus)
    {
        this.signInTaskStatus = signInTaskStatus;
    }

    /**
     * Paired with recitationDuration and its description in the same loose way as the difficulty
     * and teaching-material groups.
     */
    public String getRecitationDurationDicKey()
    {
        return recitationDurationDicKey;
    }

    public void setRecitationDurationDicKey(String recitationDurationDicKey)
    {
        this.recitationDurationDicKey = recitationDurationDicKey;
    }

    public int getVocabularyQuantity()
    {
        return vocabularyQuantity;
    }

    public void setVocabularyQuantity(int vocabularyQuantity)
    {
        this.vocabularyQuantity = vocabularyQuantity;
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
     * Returns 0 for a fresh object, the same value a caller gets after explicitly storing 0.
     */
    public int getStatus()
    {
        return status;
    }

    /**
     * Any int is stored; no range of allowed status codes is checked.
     */
    public void setStatus(int status)
    {
        this.status = status;
    }
}
