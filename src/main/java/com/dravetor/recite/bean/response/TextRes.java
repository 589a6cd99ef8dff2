/*
 * Holds a task's name, the teaching material it comes from, and its text, each with a getter and
 * setter and no checks.
 */
package com.dravetor.recite.bean.response;

/**
 * Plain text of a task.
 */
public class TextRes {

    private String taskName;
    private String teachingMaterial;
    private String text;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTeachingMaterial() {
        return teachingMaterial;
    }

    public void setTeachingMaterial(String teachingMaterial) {
        this.teachingMaterial = teachingMaterial;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
