/*
 * Holds a success flag and a list of message entries; unlike AllSearchBean and the apply beans,
 * result here is a list rather than a single object. Each entry carries numeric ids, a type, a
 * card name, a count, a creation time, an icon path and display text. All members are plain
 * accessors with no checks or derived values.
 */
package com.valletix.sports.bean;

import java.io.Serializable;
import java.util.List;

public class MessageBean implements Serializable {

    private boolean success;
    /**
     * An empty list and a null list differ: empty means no entries were received, null means
     * result was never set. Code that iterates it should handle null.
     */
    private List<ResultBean> result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Serializable because serializing MessageBean writes every element of result. Each entry
     * stands alone and holds no reference back to the list.
     */
    public static class ResultBean implements Serializable {

        private int messageId;
        /**
         * Kept as text, so sorting entries by time depends on the string format it arrives in
         * rather than on a parsed date.
         */
        private String createTime;
        private String iconPath;
        private String referentName;
        private String referentDsc;
        /**
         * messageType is an int with no constants defined here. Branching on it relies on the
         * numeric values chosen wherever messages are produced.
         */
        private int messageType;
        /**
         * cardId and relId are separate ints. Nothing here ties relId to cardId or messageId, and
         * an unset id reads 0.
         */
        private int cardId;
        private int relId;
        private String cardName;
        /**
         * A plain int count returned as stored. It is not derived from the size of any list.
         */
        private int cnt;

        public int getMessageId() {
            return messageId;
        }

        public void setMessageId(int messageId) {
            this.messageId = messageId;
        }

        public String getReferentDsc() {
            return referentDsc;
        }

        public void setReferentDsc(String referentDsc) {
            this.referentDsc = referentDsc;
        }

        public int getMessageType() {
            return messageType;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public int getCardId() {
            return cardId;
        }

        public void setCardId(int cardId) {
            this.cardId = cardId;
        }

        public int getRelId() {
            return relId;
        }

        public void setRelId(int relId) {
            this.relId = relId;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public int getCnt() {
            return cnt;
        }

        public void setCnt(int cnt) {
            this.cnt = cnt;
        }

        public String getReferentName() {
            return referentName;
        }

        public void setReferentName(String referentName) {
            this.referentName = referentName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getIconPath() {
            return iconPath;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }
    }
}
