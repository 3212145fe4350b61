package com.valletix.sports.bean;

/**
 * Plain response envelope with no result: success tells whether the call worked, and message
 * carries the server's error code or text when it did not.
 */
public class RequestFailBean {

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
