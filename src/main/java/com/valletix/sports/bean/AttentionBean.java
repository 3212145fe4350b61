/*
 * Holds one page of the follow list as the server returns it. success and message report how the
 * call went, and result carries one ResultBean per followed user, with the id, display name, photo
 * path and signature for that user's row. The fields are plain values with no checks, so anything
 * the response leaves out keeps the Java default.
 */
package com.valletix.sports.bean;

import java.util.List;

/**
 * Response listing the users someone follows, one ResultBean per followed user.
 */
public class AttentionBean {

    private boolean success;
    private String message;
    /**
     * Stays null when the response has no list, because nothing here swaps in an empty list, so
     * code that loops over it needs a null check first.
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
     * isAttention is the follow state code: 0 or 3 not following, 1 following, 2 mutual.
     */
    public static class ResultBean {

        /**
         * An omitted id stays at the int default 0, so this field alone cannot tell a missing user
         * from an id of 0.
         */
        private int attentionUserId;
        private String attentionUserChName;
        private String attentionUserPhotoPath;
        private String attentionUserSignature;
        /**
         * An unset value stays at the int default 0, which the codes above read as not following.
         */
        private int isAttention;

        public int getAttentionUserId() {
            return attentionUserId;
        }

        public void setAttentionUserId(int attentionUserId) {
            this.attentionUserId = attentionUserId;
        }

        public String getAttentionUserChName() {
            return attentionUserChName;
        }

        public void setAttentionUserChName(String attentionUserChName) {
            this.attentionUserChName = attentionUserChName;
        }

        public String getAttentionUserPhotoPath() {
            return attentionUserPhotoPath;
        }

        public void setAttentionUserPhotoPath(String attentionUserPhotoPath) {
            this.attentionUserPhotoPath = attentionUserPhotoPath;
        }

        public String getAttentionUserSignature() {
            return attentionUserSignature;
        }

        public void setAttentionUserSignature(String attentionUserSignature) {
            this.attentionUserSignature = attentionUserSignature;
        }

        public int getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }
    }
}
