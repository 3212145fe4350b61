package com.valletix.sports.bean;

/**
 * Response of adding a member to a team: a success flag, a message, and a ResultBean whose own
 * message explains a refusal.
 */
public class AddTeamBean {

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
     * message is empty when the member was added, otherwise it is an error code for
     * ErrorCodeMapper.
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
