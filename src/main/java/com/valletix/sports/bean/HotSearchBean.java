/*
 * Wraps the hot-search reply: success and message give the outcome, and result holds the words as
 * plain strings in list order, with no other state or logic.
 */
package com.valletix.sports.bean;

import java.util.List;

/**
 * Response listing the hot search words shown under the search box.
 */
public class HotSearchBean {

    private boolean success;
    private String message;
    /**
     * Null until set; each entry is a bare word.
     */
    private List<String> result;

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

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
