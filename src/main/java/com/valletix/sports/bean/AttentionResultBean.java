package com.valletix.sports.bean;

/**
 * Response of following or unfollowing a user. The new follow state comes back as text in
 * ResultBean.isAttention.
 */
public class AttentionResultBean {

    private boolean success;
    private String message;
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * isAttention is text ("0" to "3"); callers compare it as a String or parse it with
     * Integer.valueOf.
     */
    public static class ResultBean {

        private String isAttention;

        public String getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(String isAttention) {
            this.isAttention = isAttention;
        }
    }
}
