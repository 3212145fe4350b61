package com.valletix.sports.bean;

/**
 * Response of the new-message check. Only ResultBean is read, both from this envelope and from a
 * CommonResult.
 */
public class IsHasMsgBean {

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
     * message holds the unread message count as text; callers parse it with Integer.valueOf.
     */
    public static class ResultBean {

        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
