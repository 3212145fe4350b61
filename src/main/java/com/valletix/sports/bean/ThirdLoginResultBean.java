package com.valletix.sports.bean;

/**
 * Response of a third-party (WeChat/QQ/Weibo) login.
 */
public class ThirdLoginResultBean {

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
     * isSuccess is text: "1" logged in (userInfo is filled), "0" the account still has to be bound
     * to a phone number (userId is the account to bind). message explains a refusal.
     */
    public static class ResultBean {

        private String isSuccess;
        private String message;
        private int userId;
        private LoginResultBean.ResultBean userInfo;

        public String getIsSuccess() {
            return isSuccess;
        }

        public void setIsSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public LoginResultBean.ResultBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(LoginResultBean.ResultBean userInfo) {
            this.userInfo = userInfo;
        }
    }
}
