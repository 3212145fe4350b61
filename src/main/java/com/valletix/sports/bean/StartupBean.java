/*
 * Carries the start-up pictures and notices: an envelope whose rows give a picture link, a visit
 * link, an openWay code and a nested object of target ids. The ids sit one level down in
 * ResultjsonBean, so reaching one takes two getters and two null checks.
 */
package com.valletix.sports.bean;

import java.util.List;

/**
 * Response listing the start-up pictures and notices.
 */
public class StartupBean {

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
     * openWay says what a tap opens; resultjson holds the ids it needs.
     */
    public static class ResultBean {

        private String pictureUrl;
        private String visitUrl;
        /**
         * A plain int, unlike PreferentialRemindBean's boxed openWay, so a missing value reads as
         * 0 and cannot be told apart from a real 0.
         */
        private int openWay;
        /**
         * Null when never set, so check it before reading any id.
         */
        private ResultjsonBean resultjson;

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public String getVisitUrl() {
            return visitUrl;
        }

        public void setVisitUrl(String visitUrl) {
            this.visitUrl = visitUrl;
        }

        public int getOpenWay() {
            return openWay;
        }

        public void setOpenWay(int openWay) {
            this.openWay = openWay;
        }

        public ResultjsonBean getResultjson() {
            return resultjson;
        }

        public void setResultjson(ResultjsonBean resultjson) {
            this.resultjson = resultjson;
        }

        /**
         * Target ids of a start-up picture, all as text: the match, the topic or the moment.
         */
        public static class ResultjsonBean {

            /**
             * Ids are text; turning one into a number needs parsing, which fails on null or on
             * text that is not digits.
             */
            private String matchId;
            private String themeId;
            private String momentId;

            public String getMatchId() {
                return matchId;
            }

            public void setMatchId(String matchId) {
                this.matchId = matchId;
            }

            public String getThemeId() {
                return themeId;
            }

            public void setThemeId(String themeId) {
                this.themeId = themeId;
            }

            public String getMomentId() {
                return momentId;
            }

            public void setMomentId(String momentId) {
                this.momentId = momentId;
            }
        }
    }
}
