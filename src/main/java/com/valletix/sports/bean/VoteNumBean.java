package com.valletix.sports.bean;

/**
 * Response envelope of the vote-count query. Nothing reads its result, so only the envelope is
 * kept.
 */
public class VoteNumBean {

    private boolean success;
    private String message;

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
}
