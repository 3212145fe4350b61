/*
 * Holds the login or registration reply: success and message report the outcome, and result
 * carries the profile of the signed-in user. The profile class is Serializable so it can be stored
 * or passed whole, while the outer envelope is not. Every member is a plain field with a getter
 * and setter; nothing is derived or validated here, so counts, codes and dates come back exactly
 * as stored.
 */
package com.valletix.sports.bean;

import java.io.Serializable;

/**
 * Response of login and registration. ResultBean is the user profile; it is also the element type
 * of user lists elsewhere (search results, third-party login).
 */
public class LoginResultBean {

    private boolean success;
    private String message;
    /**
     * Null until set, so check it before reading any profile field.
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
     * User profile. birthday is epoch milliseconds (0 when unset). isReal is 1 once the real-name
     * check passed; isNew is 1 for a freshly created account. isAttention is the follow state code
     * seen by the current user (0 or 3 not following, 1 following, 2 mutual).
     */
    public static class ResultBean implements Serializable {

        /**
         * Reads as 0 when never set, so 0 cannot be told apart from a missing id.
         */
        private int userId;
        /**
         * Stored as text with no format checks, in the same object as the public profile fields.
         */
        private String token;
        private String chName;
        private String realName;
        private String photoPath;
        private String homeImage;
        private String phone;
        private String mail;
        private String cardNo;
        private String company;
        private String provinceName;
        private String cityName;
        /**
         * Kept as a raw int code; this class does not map it to a label.
         */
        private int sex;
        /**
         * A long because epoch milliseconds overflow an int: a single year is 365 × 86400 × 1000 =
         * 31,536,000,000 ms, far past the int limit of 2,147,483,647.
         */
        private long birthday;
        /**
         * isReal, isNew and isAttention are int flags rather than booleans, so any code the server
         * sends is kept as is; when never set they read as 0.
         */
        private int isReal;
        private int isNew;
        private int isAttention;
        /**
         * These three counters are plain ints; nothing here keeps them in step when a follow or
         * post changes, so a screen must update or reload them itself.
         */
        private int attentionNum;
        private int fansNum;
        private int momentsNum;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getChName() {
            return chName;
        }

        public void setChName(String chName) {
            this.chName = chName;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public int getIsReal() {
            return isReal;
        }

        public void setIsReal(int isReal) {
            this.isReal = isReal;
        }

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public int getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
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

        public int getMomentsNum() {
            return momentsNum;
        }

        public void setMomentsNum(int momentsNum) {
            this.momentsNum = momentsNum;
        }
    }
}
