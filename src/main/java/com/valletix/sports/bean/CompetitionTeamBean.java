package com.valletix.sports.bean;

import java.util.List;

/**
 * Response listing the teams entered in a match, with their total count.
 */
public class CompetitionTeamBean {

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
     * teamCnt is the count shown for the match; teamList holds the teams returned with it.
     */
    public static class ResultBean {

        private int teamCnt;
        private List<TeamBean.ResultBean> teamList;

        public int getTeamCnt() {
            return teamCnt;
        }

        public void setTeamCnt(int teamCnt) {
            this.teamCnt = teamCnt;
        }

        public List<TeamBean.ResultBean> getTeamList() {
            return teamList;
        }

        public void setTeamList(List<TeamBean.ResultBean> teamList) {
            this.teamList = teamList;
        }
    }
}
