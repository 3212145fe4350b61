package com.valletix.sports.bean;

import java.util.List;

/**
 * Response of the first page of the team list, together with the area it was filtered by.
 */
public class TeamListFirstBean {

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
     * teamAreaId 0 means the list is nationwide. message is an error code for ErrorCodeMapper when
     * not empty.
     */
    public static class ResultBean {

        private String message;
        private int teamAreaId;
        private List<TeamBean.ResultBean> teamList;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getTeamAreaId() {
            return teamAreaId;
        }

        public void setTeamAreaId(int teamAreaId) {
            this.teamAreaId = teamAreaId;
        }

        public List<TeamBean.ResultBean> getTeamList() {
            return teamList;
        }

        public void setTeamList(List<TeamBean.ResultBean> teamList) {
            this.teamList = teamList;
        }
    }
}
