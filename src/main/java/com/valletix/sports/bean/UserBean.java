/*
 * Holds the decoded reply of a request for another user's public profile: a success flag, a
 * message and one ResultBean with the user's name, pictures, sex code, place, company, follow
 * counts and follow state. Neither class is Serializable, and each field keeps its Java default
 * (0, false or null) until its setter runs.
 */
package com.valletix.sports.bean;

/**
 * Response of another user's public profile.
 */
public class UserBean {

    private boolean success;
    private String message;
    /**
     * Null until set, so reading a profile field through getResult() without a null check throws
     * NullPointerException.
     */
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
     * isAttention is the follow state code toward this user (0 or 3 not following, 1 following, 2
     * mutual).
     */
    public static class ResultBean {

        private String chName;
        private String photoPath;
        private String homeImage;
        /**
         * An int code; this class stores it without reading or checking its value.
         */
        private int sex;
        private String provinceName;
        private String cityName;
        private String company;
        /**
         * attentionNum and fansNum are plain stored counts; nothing here updates them when
         * isAttention changes, so a follow toggled in the app leaves them as received unless they
         * are set again.
         */
        private int attentionNum;
        private int fansNum;
        /**
         * Two codes mean not following (0 and 3) and two mean following (1 and 2), so a test for
         * following has to accept both 1 and 2.
         */
        private int isAttention;

        public String getChName() {
            return chName;
        }

        public void setChName(String chName) {
            this.chName = chName;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }

        public String getHomeImage() {
            return homeImage;
        }

        public void setHomeImage(String homeImage) {
            this.homeImage = homeImage;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public int getAttentionNum() {
            return attentionNum;
        }

        public void setAttentionNum(int attentionNum) {
            this.attentionNum = attentionNum;
        }

        public int getFansNum() {
            return fansNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public int getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }
    }
}
