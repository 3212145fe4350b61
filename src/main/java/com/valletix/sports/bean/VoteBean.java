/*
 * Holds the answer to a vote for a team video: a success flag and message for the request itself,
 * and a result saying whether the vote counted and which ad to show afterwards. There are two
 * messages: the outer one belongs to the request, and the inner one is the text for the result
 * dialog.
 */
package com.valletix.sports.bean;

/**
 * Response of a vote for a team video.
 */
public class VoteBean {

    /**
     * success describes the request. Whether the vote counted is the separate voteSuccess, so a
     * successful request can still carry a vote that did not count.
     */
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
     * voteSuccess is "1" when the vote counted; message is shown in the result dialog, with the ad
     * in advInfo.
     */
    public static class ResultBean {

        /**
         * This is a string, not a number or boolean. Compare it as "1".equals(voteSuccess), which
         * also treats null as not counted.
         */
        private String voteSuccess;
        private String message;
        /**
         * Null when no ad came with the answer; nothing here supplies a default.
         */
        private AdvInfoBean advInfo;

        public String getVoteSuccess() {
            return voteSuccess;
        }

        public void setVoteSuccess(String voteSuccess) {
            this.voteSuccess = voteSuccess;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public AdvInfoBean getAdvInfo() {
            return advInfo;
        }

        public void setAdvInfo(AdvInfoBean advInfo) {
            this.advInfo = advInfo;
        }

        /**
         * The ad shown after voting: its picture and the page it opens.
         */
        public static class AdvInfoBean {

            private int id;
            private String picturePath;
            private String advUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPicturePath() {
                return picturePath;
            }

            public void setPicturePath(String picturePath) {
                this.picturePath = picturePath;
            }

            public String getAdvUrl() {
                return advUrl;
            }

            public void setAdvUrl(String advUrl) {
                this.advUrl = advUrl;
            }
        }
    }
}
