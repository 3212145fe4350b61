package com.valletix.sports.bean;

/**
 * App-side marker for a #topic# inside a text: the character range it covers, the topic id and its
 * title. Used to colour the range and to rewrite it to the "#ID=..END#" form.
 */
public class TopicBean {

    private int startIndex;
    private int endIndex;
    private int id;
    private String title;

    public TopicBean(int startIndex, int endIndex, int id, String title) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.id = id;
        this.title = title;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Moves the range after an edit of the text: the start by startBy and the end by endBy.
     */
    public void moveBy(int startBy, int endBy) {
        this.startIndex += startBy;
        this.endIndex += endBy;
    }
}
