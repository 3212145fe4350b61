/*
 * Holds the decoded reply of a request for industries: a success flag, a message and a list of
 * ResultBean entries, each pairing an int industryId with its display name. Fields start at Java
 * defaults and setters store the given values and list reference as they are; none of the classes
 * is Serializable.
 */
package com.valletix.sports.bean;

import java.util.List;

/**
 * Response listing the industries a team can belong to.
 */
public class TradeBean {

    private boolean success;
    private String message;
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * 0 until set, so an entry never given an id reads as id 0.
         */
        private int industryId;
        private String industryName;

        public int getIndustryId() {
            return industryId;
        }

        public void setIndustryId(int industryId) {
            this.industryId = industryId;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }
    }
}
