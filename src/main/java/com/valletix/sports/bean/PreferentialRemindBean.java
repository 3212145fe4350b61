/*
 * Carries one page of messages of a single type: an envelope with success, message and a list of
 * rows. Each row mixes read state, the sender and the follow state toward them, the item referred
 * to, and the receive flags of an offer, while openWay and beanJson together describe what tapping
 * the row opens. Flags are int codes, not booleans, so callers compare them with numbers.
 */
package com.valletix.sports.bean;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Response listing messages of one type (offers, team notices, comments, likes, new fans and
 * others).
 */
public class PreferentialRemindBean {

    private boolean success;
    private String message;
    /**
     * Null until set; getResult returns this list itself, so a caller changing it changes the
     * bean.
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
     * createTime is epoch milliseconds. openWay (Integer, may be null) says what a tap opens, and
     * beanJson carries the target object for it. isNeedReceive/isReceiveFinish drive the receive
     * button of offers. isAttention is the follow state code toward the sender (0 or 3 not
     * following, 1 following, 2 mutual).
     */
    public static class ResultBean {

        /**
         * Identifies the message itself, unlike sendUserid, which identifies the sender.
         */
        private int messageId;
        /**
         * Held as a long because epoch milliseconds overflow int: a value such as
         * 1,700,000,000,000 is far above int's limit of 2,147,483,647.
         */
        private long createTime;
        /**
         * An int code rather than a boolean; it stays 0 if never set.
         */
        private int isRead;
        /**
         * Boxed so that a missing value stays null and can be told apart from 0; reading it into
         * an int without a null check throws NullPointerException.
         */
        private Integer openWay;
        /**
         * Kept as a raw Gson JsonObject because the target's shape varies with openWay; whoever
         * handles the tap converts it into the type it needs.
         */
        private JsonObject beanJson;
        private int relId;
        private String referentName;
        private String referentDsc;
        private String referentUrl;
        private String picUrl;
        private String teamName;
        private String replyContent;
        private int sendUserid;
        private String sendUserChName;
        private String sendUserPhotoPath;
        /**
         * Two codes, 0 and 3, both mean not following, so a not-following test has to cover both,
         * for example by checking that the value is neither 1 nor 2.
         */
        private int isAttention;
        /**
         * Read as a pair with isReceiveFinish for the receive button; like every int flag here it
         * stays 0 when never set.
         */
        private int isNeedReceive;
        private int isReceiveFinish;

        public int getMessageId() {
            return messageId;
        }

        public void setMessageId(int messageId) {
            this.messageId = messageId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        /**
         * Returns the boxed value as is, so the result can be null.
         */
        public Integer getOpenWay() {
            return openWay;
        }

        public void setOpenWay(Integer openWay) {
            this.openWay = openWay;
        }

        public JsonObject getBeanJson() {
            return beanJson;
        }

        public void setBeanJson(JsonObject beanJson) {
            this.beanJson = beanJson;
        }

        public int getRelId() {
            return relId;
        }

        public void setRelId(int relId) {
            this.relId = relId;
        }

        public String getReferentName() {
            return referentName;
        }

        public void setReferentName(String referentName) {
            this.referentName = referentName;
        }

        public String getReferentDsc() {
            return referentDsc;
        }

        public void setReferentDsc(String referentDsc) {
            this.referentDsc = referentDsc;
        }

        public String getReferentUrl() {
            return referentUrl;
        }

        public void setReferentUrl(String referentUrl) {
            this.referentUrl = referentUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public int getSendUserid() {
            return sendUserid;
        }

        public void setSendUserid(int sendUserid) {
            this.sendUserid = sendUserid;
        }

        public String getSendUserChName() {
            return sendUserChName;
        }

        public void setSendUserChName(String sendUserChName) {
            this.sendUserChName = sendUserChName;
        }

        public String getSendUserPhotoPath() {
            return sendUserPhotoPath;
        }

        public void setSendUserPhotoPath(String sendUserPhotoPath) {
            this.sendUserPhotoPath = sendUserPhotoPath;
        }

        public int getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }

        public int getIsNeedReceive() {
            return isNeedReceive;
        }

        public void setIsNeedReceive(int isNeedReceive) {
            this.isNeedReceive = isNeedReceive;
        }

        public int getIsReceiveFinish() {
            return isReceiveFinish;
        }

        public void setIsReceiveFinish(int isReceiveFinish) {
            this.isReceiveFinish = isReceiveFinish;
        }
    }
}
