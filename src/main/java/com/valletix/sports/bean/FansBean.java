/*
 * Holds one fans-list reply as a plain envelope: success and message report the outcome of the
 * call, and result carries one ResultBean per fan. Every member is read and written through its
 * own getter and setter with no checks or conversion, so later reads return exactly what the
 * caller or parser stored.
 */
package com.valletix.sports.bean;

import java.util.List;

/**
 * Response listing a user's fans.
 */
public class FansBean {

    private boolean success;
    private String message;
    /**
     * Stays null until setResult is called, so an empty fan list and a missing one are different
     * states; check for null before iterating.
     */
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

    /**
     * isAttention is the follow state code toward this fan (0 or 3 not following, 1 following, 2
     * mutual).
     */
    public static class ResultBean {

        private int userId;
        private String userChName;
        private String userPhotoPath;
        private String userSignature;
        /**
         * Kept as a raw int, so any code the server sends is stored unchecked; a field never set
         * reads as 0, which falls in the not-following group.
         */
        private int isAttention;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserChName() {
            return userChName;
        }

        public void setUserChName(String userChName) {
            this.userChName = userChName;
        }

        public String getUserPhotoPath() {
            return userPhotoPath;
        }

        public void setUserPhotoPath(String userPhotoPath) {
            this.userPhotoPath = userPhotoPath;
        }

        public String getUserSignature() {
            return userSignature;
        }

        public void setUserSignature(String userSignature) {
            this.userSignature = userSignature;
        }

        public int getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }
    }
}
