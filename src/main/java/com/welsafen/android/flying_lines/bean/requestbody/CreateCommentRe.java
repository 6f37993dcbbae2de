/*
 * Request for posting a comment: novel, topic, topic type, a score and the text. It has setters
 * but no getters, so once set, the values cannot be read back through the class's own methods.
 */
package com.welsafen.android.flying_lines.bean.requestbody;

public class CreateCommentRe {
    private int novelId;
    private int topicId;
    private int topicType;
    private int score;
    private String content;

    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
