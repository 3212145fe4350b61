/*
 * Holds the answer to a query counting the user's team videos by review state: the usual success
 * flag and message, plus a result with one count for each of two states.
 */
package com.valletix.sports.bean;

/**
 * Response counting the user's team videos by review state.
 */
public class VoteConditionsBean {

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
     * checkStatus0Cnt and checkStatus1Cnt count videos with checkStatus 0 and 1.
     */
    public static class ResultBean {

        /**
         * These are plain int counts, so an absent count reads as 0 and looks the same as a real
         * zero. Only states 0 and 1 have fields here; any other state goes uncounted.
         */
        private int checkStatus0Cnt;
        private int checkStatus1Cnt;

        public int getCheckStatus0Cnt() {
            return checkStatus0Cnt;
        }

        public void setCheckStatus0Cnt(int checkStatus0Cnt) {
            this.checkStatus0Cnt = checkStatus0Cnt;
        }

        public int getCheckStatus1Cnt() {
            return checkStatus1Cnt;
        }

        public void setCheckStatus1Cnt(int checkStatus1Cnt) {
            this.checkStatus1Cnt = checkStatus1Cnt;
        }
    }
}
