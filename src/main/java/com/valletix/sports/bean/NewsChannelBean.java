/*
 * Carries the channel-list reply: a success flag, a message and the list of channels, each channel
 * pairing the numeric id passed to its page with its tab name. Callers read the list through
 * getResult.
 */
package com.valletix.sports.bean;

import java.util.List;

/**
 * Response listing the news channels shown as tabs.
 */
public class NewsChannelBean {

    /**
     * Left false until set, so a reply that never sets it reads as a failed call.
     */
    private boolean success;
    private String message;
    /**
     * Null until set; getResult returns this list itself, not a copy.
     */
    private List<ResultBean> result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * id is handed to the channel's page; name is the tab title.
     */
    public static class ResultBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
