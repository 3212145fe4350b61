/*
 * Holds the list of teams open to voting inside the usual success flag and message. Each team is a
 * flat record with plain getters and setters and no checks: an id, name, picture, leader id, team
 * type and status.
 */
package com.valletix.sports.bean;

import java.util.List;

/**
 * Response listing the teams that can be voted for. ResultBean is also read through a CommonResult.
 */
public class VoteTeamBean {

    private boolean success;
    private String message;
    /**
     * Stays null when no list was set, so callers must test it before iterating.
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
     * One team. teamId identifies the team, and teamLeaderid is a separate id that must not be
     * mixed up with it. teamType and status are passed through without any check on their values.
     */
    public static class ResultBean {

        private int teamId;
        private String teamName;
        private String teamImgurl;
        private int teamLeaderid;
        private int teamType;
        private int status;

        public int getTeamId() {
            return teamId;
        }

        public void setTeamId(int teamId) {
            this.teamId = teamId;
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

        public int getTeamLeaderid() {
            return teamLeaderid;
        }

        public void setTeamLeaderid(int teamLeaderid) {
            this.teamLeaderid = teamLeaderid;
        }

        public int getTeamType() {
            return teamType;
        }

        public void setTeamType(int teamType) {
            this.teamType = teamType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
