package com.valletix.sports.bean;

/**
 * Response of a single topic; its result has the same shape as a topic list entry.
 */
public class TopicDetailBean {

    private boolean success;
    private String message;
    private TopicBean1.ResultBean result;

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

    public TopicBean1.ResultBean getResult() {
        return result;
    }

    public void setResult(TopicBean1.ResultBean result) {
        this.result = result;
    }
}
