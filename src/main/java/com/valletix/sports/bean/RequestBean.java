package com.valletix.sports.bean;

/**
 * Response of team sign-up calls (create, join, check). ResultBean identifies the team and the
 * registration.
 */
public class RequestBean {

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
     * teamId (text) is the team created or joined, teamUserId the registration record. needCharge
     * is carried into the apply screen as isCharge. teamid, teamName and chName describe a pending
     * team invitation (the team and a user name shown with it).
     */
    public static class ResultBean {

        private String teamId;
        private String teamUserId;
        private int needCharge;
        private int teamid;
        private String teamName;
        private String chName;

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getTeamUserId() {
            return teamUserId;
        }

        public void setTeamUserId(String teamUserId) {
            this.teamUserId = teamUserId;
        }

        public int getNeedCharge() {
            return needCharge;
        }

        public void setNeedCharge(int needCharge) {
            this.needCharge = needCharge;
        }

        public int getTeamid() {
            return teamid;
        }

        public void setTeamid(int teamid) {
            this.teamid = teamid;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getChName() {
            return chName;
        }

        public void setChName(String chName) {
            this.chName = chName;
        }
    }
}
