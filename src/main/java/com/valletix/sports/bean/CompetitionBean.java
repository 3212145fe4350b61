/*
 * Wraps the match list the server returns. success and message report the call, and result holds
 * one ResultBean per match with its title, picture, city, content, status, sign-up and match
 * times, counters and fee terms. Only ResultBean implements Serializable, so one match can be
 * handed to another screen while the envelope cannot. Every field is kept exactly as received,
 * with no checks or conversion: times stay raw milliseconds and the price stays a raw double, so
 * formatting is left to whatever shows them.
 */
package com.valletix.sports.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response listing matches (competitions and vote events). ResultBean is passed between screens as
 * a Serializable extra.
 */
public class CompetitionBean {

    private boolean success;
    private String message;
    /**
     * Null when the response has no list, because nothing here replaces it with an empty one.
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
     * One match. matchTime and matchEndtime open and close the sign-up, dateBegin and dateEnd bound
     * the match itself; all four are epoch milliseconds. isCharge is 0 for a free match; unitPrice
     * is the fee per person and chargeType how it is charged. matchContent is HTML.
     */
    public static class ResultBean implements Serializable {

        private int id;
        private String matchTitle;
        private String matchImgurl;
        private String matchCity;
        private String matchContent;
        private String matchRemark;
        /**
         * The raw status code as the server sends it. This class gives its values no meaning.
         */
        private int matchStatus;
        /**
         * Start of the sign-up window, in milliseconds like the other three times. An omitted time
         * stays 0, which is the epoch start rather than "no date", so comparing it with the
         * current time makes it look long past.
         */
        private long matchTime;
        private long matchEndtime;
        private long dateBegin;
        private long dateEnd;
        /**
         * readCnt and voteTotal are plain counters that stay 0 when the response omits them.
         */
        private int readCnt;
        private int voteTotal;
        private int userLimit;
        private int isCharge;
        private int chargeType;
        /**
         * Held as a binary double, so adding fees follows floating-point arithmetic; for example,
         * 0.1 + 0.2 gives 0.30000000000000004 before any rounding for display.
         */
        private double unitPrice;
        /**
         * chargeNotice and signupNotice are free text kept as received and are null when absent.
         */
        private String chargeNotice;
        private String signupNotice;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMatchTitle() {
            return matchTitle;
        }

        public void setMatchTitle(String matchTitle) {
            this.matchTitle = matchTitle;
        }

        public String getMatchImgurl() {
            return matchImgurl;
        }

        public void setMatchImgurl(String matchImgurl) {
            this.matchImgurl = matchImgurl;
        }

        public String getMatchCity() {
            return matchCity;
        }

        public void setMatchCity(String matchCity) {
            this.matchCity = matchCity;
        }

        public String getMatchContent() {
            return matchContent;
        }

        public void setMatchContent(String matchContent) {
            this.matchContent = matchContent;
        }

        public String getMatchRemark() {
            return matchRemark;
        }

        public void setMatchRemark(String matchRemark) {
            this.matchRemark = matchRemark;
        }

        public int getMatchStatus() {
            return matchStatus;
        }

        public void setMatchStatus(int matchStatus) {
            this.matchStatus = matchStatus;
        }

        public long getMatchTime() {
            return matchTime;
        }

        public void setMatchTime(long matchTime) {
            this.matchTime = matchTime;
        }

        public long getMatchEndtime() {
            return matchEndtime;
        }

        public void setMatchEndtime(long matchEndtime) {
            this.matchEndtime = matchEndtime;
        }

        public long getDateBegin() {
            return dateBegin;
        }

        public void setDateBegin(long dateBegin) {
            this.dateBegin = dateBegin;
        }

        public long getDateEnd() {
            return dateEnd;
        }

        public void setDateEnd(long dateEnd) {
            this.dateEnd = dateEnd;
        }

        public int getReadCnt() {
            return readCnt;
        }

        public void setReadCnt(int readCnt) {
            this.readCnt = readCnt;
        }

        public int getVoteTotal() {
            return voteTotal;
        }

        public void setVoteTotal(int voteTotal) {
            this.voteTotal = voteTotal;
        }

        public int getUserLimit() {
            return userLimit;
        }

        public void setUserLimit(int userLimit) {
            this.userLimit = userLimit;
        }

        public int getIsCharge() {
            return isCharge;
        }

        public void setIsCharge(int isCharge) {
            this.isCharge = isCharge;
        }

        public int getChargeType() {
            return chargeType;
        }

        public void setChargeType(int chargeType) {
            this.chargeType = chargeType;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getChargeNotice() {
            return chargeNotice;
        }

        public void setChargeNotice(String chargeNotice) {
            this.chargeNotice = chargeNotice;
        }

        public String getSignupNotice() {
            return signupNotice;
        }

        public void setSignupNotice(String signupNotice) {
            this.signupNotice = signupNotice;
        }
    }
}
