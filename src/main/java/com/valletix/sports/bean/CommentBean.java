package com.valletix.sports.bean;

import java.util.List;

/**
 * Response listing comments of a moment. Each comment uses the same ReplyBean shape as the replies
 * embedded in TeamVideoBean.ResultBean.
 */
public class CommentBean {

    private boolean success;
    private String message;
    private List<TeamVideoBean.ResultBean.ReplyBean> result;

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

    public List<TeamVideoBean.ResultBean.ReplyBean> getResult() {
        return result;
    }

    public void setResult(List<TeamVideoBean.ResultBean.ReplyBean> result) {
        this.result = result;
    }
}
