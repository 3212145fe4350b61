/*
 * Carries a list of memberships, each row joining a member, their team and the match the team is
 * in. The same row shape serves both a team's member list and a user's team list, so a row may be
 * read for its member fields or for its team fields. The rows are plain holders with no logic; ids
 * are ints and stay 0 when never set.
 */
package com.valletix.sports.bean;

import java.util.List;

/**
 * Response listing team members (or the teams a user belongs to). ResultBean is also read through a
 * CommonResult.
 */
public class TeamMemberBean {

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
     * One membership: the member, the team and the match it is entered in. isLeader is 1 for the
     * team leader.
     */
    public static class ResultBean {

        /**
         * A third id beside teamId and teamMemberId; the three are separate fields and are not
         * interchangeable.
         */
        private int id;
        /**
         * An int here, while RequestBean.ResultBean holds teamId as text, so moving a value
         * between the two needs conversion.
         */
        private int teamId;
        private String teamName;
        private int teamMemberId;
        /**
         * teamMemberName and realName are separate Strings; either may be null if the reply leaves
         * it out.
         */
        private String teamMemberName;
        private String realName;
        /**
         * Picture path as text, not checked or resolved here.
         */
        private String photoPath;
        /**
         * Only 1 marks the leader, so the default 0 reads as an ordinary member.
         */
        private int isLeader;
        private int status;
        private int matchId;
        private String matchName;
        private int matchItemId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public int getTeamMemberId() {
            return teamMemberId;
        }

        public void setTeamMemberId(int teamMemberId) {
            this.teamMemberId = teamMemberId;
        }

        public String getTeamMemberName() {
            return teamMemberName;
        }

        public void setTeamMemberName(String teamMemberName) {
            this.teamMemberName = teamMemberName;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }

        public int getIsLeader() {
            return isLeader;
        }

        public void setIsLeader(int isLeader) {
            this.isLeader = isLeader;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getMatchId() {
            return matchId;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }

        public String getMatchName() {
            return matchName;
        }

        public void setMatchName(String matchName) {
            this.matchName = matchName;
        }

        public int getMatchItemId() {
            return matchItemId;
        }

        public void setMatchItemId(int matchItemId) {
            this.matchItemId = matchItemId;
        }
    }
}
