/*
 * Carries the vote ranking of a match's teams: an envelope whose result lists teams with their
 * picture, vote count, place and whether they still accept votes. Nothing is computed here, and
 * rows keep the order of the list they were set with.
 */
package com.valletix.sports.bean;

import java.util.List;

/**
 * Response of the vote ranking of a match's teams.
 */
public class RankingBean {

    private boolean success;
    private String message;
    /**
     * Null until set; getResult returns this list itself, not a copy.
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
     * canVote is 1 while the team can still receive votes. matchItemRanking is the place shown
     * after "No.".
     */
    public static class ResultBean {

        /**
         * Numeric team key, distinct from the displayed place in matchItemRanking.
         */
        private int id;
        private String teamName;
        private String teamImgurl;
        /**
         * Text here, whereas TeamBean.ResultBean.matchItemRanking is an int, so values moved
         * between the two must be converted.
         */
        private String matchItemRanking;
        /**
         * Plain int count; stays 0 when never set.
         */
        private int voteCnt;
        private int canVote;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getTeamImgurl() {
            return teamImgurl;
        }

        public void setTeamImgurl(String teamImgurl) {
            this.teamImgurl = teamImgurl;
        }

        public String getMatchItemRanking() {
            return matchItemRanking;
        }

        public void setMatchItemRanking(String matchItemRanking) {
            this.matchItemRanking = matchItemRanking;
        }

        public int getVoteCnt() {
            return voteCnt;
        }

        public void setVoteCnt(int voteCnt) {
            this.voteCnt = voteCnt;
        }

        public int getCanVote() {
            return canVote;
        }

        public void setCanVote(int canVote) {
            this.canVote = canVote;
        }
    }
}
