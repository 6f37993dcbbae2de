/*
 * Serializable record of a task reward with a task name, score, value and passCard. With no
 * declared serialVersionUID, the JVM derives one from the class shape, so changing the fields
 * breaks reading older serialized copies.
 */
package com.welsafen.android.flying_lines.bean;

import java.io.Serializable;

public class AlertDataItem implements Serializable {
    private int score;
    private String taskName;
    private int value;
    private int passCard;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getValue() {
        return value;
    }

    public int getPassCard() {
        return passCard;
    }

    public void setPassCard(int passCard) {
        this.passCard = passCard;
    }
}
