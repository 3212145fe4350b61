/*
 * Carries the home-page banner list: an envelope whose rows give a name, picture, description, a
 * tap action code with its target, a slot number and a raw JSON object. The target is split over
 * referenceUrl, which is text, and beanJson, which is converted later by whoever handles the tap.
 */
package com.valletix.sports.bean;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Response listing the home-page banners.
 */
public class SaveMoneyBannerBean {

    private boolean success;
    private String message;
    /**
     * Null until set; getResult returns this list itself.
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
     * operTag says what a tap opens; referenceUrl is the url or id it opens and beanJson the object
     * for it. showIndex is the slot a picture banner occupies.
     */
    public static class ResultBean {

        private String name;
        private String picUrl;
        private String referenceDesc;
        /**
         * Holds either a url or an id, both as text, so an id has to be parsed before it can be
         * used as a number.
         */
        private String referenceUrl;
        /**
         * Plain int, so a banner sent without a tag reads as 0.
         */
        private int operTag;
        /**
         * Stays 0 when never set, which makes an unset banner look like one for slot 0.
         */
        private int showIndex;
        /**
         * Raw Gson JsonObject; nothing in this bean checks its shape, so the code that converts it
         * must handle missing keys.
         */
        private JsonObject beanJson;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getReferenceDesc() {
            return referenceDesc;
        }

        public void setReferenceDesc(String referenceDesc) {
            this.referenceDesc = referenceDesc;
        }

        public String getReferenceUrl() {
            return referenceUrl;
        }

        public void setReferenceUrl(String referenceUrl) {
            this.referenceUrl = referenceUrl;
        }

        public int getOperTag() {
            return operTag;
        }

        public void setOperTag(int operTag) {
            this.operTag = operTag;
        }

        public int getShowIndex() {
            return showIndex;
        }

        public void setShowIndex(int showIndex) {
            this.showIndex = showIndex;
        }

        public JsonObject getBeanJson() {
            return beanJson;
        }

        public void setBeanJson(JsonObject beanJson) {
            this.beanJson = beanJson;
        }
    }
}
