/*
 * Carries a list of teams, each row describing one team in a match: its names and picture, area
 * and industry names, leader, counts of members and votes, rankings, score and several status
 * codes. Rows are Serializable so a whole team can be put in an extra, and the same row type is
 * reused inside TeamListFirstBean's teamList. Every field is a primitive or a String, and none is
 * computed from another here.
 */
package com.valletix.sports.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response listing teams. ResultBean is passed between screens as a Serializable extra and is also
 * read with JsonUtil.fromJson.
 */
public class TeamBean {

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
     * One team in a match. A ranking of 0, or a score of 0 or less, is shown as blank. teamNo is
     * the entry number shown to users. memberCnt is compared with maxUser to tell whether the team
     * can take more members.
     */
    public static class ResultBean implements Serializable {

        /**
         * Numeric team key. Because the class declares no serialVersionUID, its serialized id is
         * derived from its fields, and every field must stay Serializable, as the ints and Strings
         * here are.
         */
        private int id;
        private String teamName;
        /**
         * Text, unlike the numeric id, and the two are separate values: one is shown, the other
         * identifies the team.
         */
        private String teamNo;
        private String teamImgurl;
        private String teamDisc;
        private int teamType;
        /**
         * Area and industry are carried as names only, with no ids alongside them.
         */
        private String teamAreaName;
        private String teamIndustryName;
        private String teamLeaderChName;
        /**
         * Kept as received text; nothing here parses it into a time.
         */
        private String inserttime;
        /**
         * matchId, matchItemId, groupId and themeId are int keys that stay 0 when the reply leaves
         * them out.
         */
        private int matchId;
        private String matchName;
        private int matchItemId;
        private int groupId;
        private int themeId;
        private String themeTitle;
        /**
         * Compared with maxUser: with maxUser 5, a memberCnt of 4 leaves room for one more member
         * and 5 leaves none.
         */
        private int memberCnt;
        private int maxUser;
        /**
         * A separate int flag; nothing in this class keeps it in step with memberCnt and maxUser.
         */
        private int isFull;
        /**
         * status and checkStatus are two separate int codes that stay 0 if never set.
         */
        private int status;
        private int checkStatus;
        /**
         * Because a ranking of 0 shows as blank, an unset ranking also shows as blank.
         */
        private int areaRanking;
        /**
         * An int here, though RankingBean.ResultBean holds a field of the same name as text.
         */
        private int matchItemRanking;
        private String rankingName;
        /**
         * Since 0 or less shows blank, a negative score such as -3 is hidden the same way as an
         * unset one.
         */
        private int score;
        /**
         * voteCnt, voteStatus, canVote and isVote are separate int codes with no link kept between
         * them here; canVote shares its name and type with RankingBean.ResultBean.canVote.
         */
        private int voteCnt;
        private int voteStatus;
        private int canVote;
        private int isVote;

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

        public String getTeamNo() {
            return teamNo;
        }

        public void setTeamNo(String teamNo) {
            this.teamNo = teamNo;
        }

        public String getTeamImgurl() {
            return teamImgurl;
        }

        public void setTeamImgurl(String teamImgurl) {
            this.teamImgurl = teamImgurl;
        }

        public String getTeamDisc() {
            return teamDisc;
        }

        public void setTeamDisc(String teamDisc) {
            this.teamDisc = teamDisc;
        }

        public int getTeamType() {
            return teamType;
        }

        public void setTeamType(int teamType) {
            this.teamType = teamType;
        }

        public String getTeamAreaName() {
            return teamAreaName;
        }

        public void setTeamAreaName(String teamAreaName) {
            this.teamAreaName = teamAreaName;
        }

        public String getTeamIndustryName() {
            return teamIndustryName;
        }

        public void setTeamIndustryName(String teamIndustryName) {
            this.teamIndustryName = teamIndustryName;
        }

        public String getTeamLeaderChName() {
            return teamLeaderChName;
        }

        public void setTeamLeaderChName(String teamLeaderChName) {
            this.teamLeaderChName = teamLeaderChName;
        }

        public String getInserttime() {
            return inserttime;
        }

        public void setInserttime(String inserttime) {
            this.inserttime = inserttime;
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

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public int getThemeId() {
            return themeId;
        }

        public void setThemeId(int themeId) {
            this.themeId = themeId;
        }

        public String getThemeTitle() {
            return themeTitle;
        }

        public void setThemeTitle(String themeTitle) {
            this.themeTitle = themeTitle;
        }

        public int getMemberCnt() {
            return memberCnt;
        }

        public void setMemberCnt(int memberCnt) {
            this.memberCnt = memberCnt;
        }

        public int getMaxUser() {
            return maxUser;
        }

        public void setMaxUser(int maxUser) {
            this.maxUser = maxUser;
        }

        public int getIsFull() {
            return isFull;
        }

        public void setIsFull(int isFull) {
            this.isFull = isFull;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        public int getAreaRanking() {
            return areaRanking;
        }

        public void setAreaRanking(int areaRanking) {
            this.areaRanking = areaRanking;
        }

        public int getMatchItemRanking() {
            return matchItemRanking;
        }

        public void setMatchItemRanking(int matchItemRanking) {
            this.matchItemRanking = matchItemRanking;
        }

        public String getRankingName() {
            return rankingName;
        }

        public void setRankingName(String rankingName) {
            this.rankingName = rankingName;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getVoteCnt() {
            return voteCnt;
        }

        public void setVoteCnt(int voteCnt) {
            this.voteCnt = voteCnt;
        }

        public int getVoteStatus() {
            return voteStatus;
        }

        public void setVoteStatus(int voteStatus) {
            this.voteStatus = voteStatus;
        }

        public int getCanVote() {
            return canVote;
        }

        public void setCanVote(int canVote) {
            this.canVote = canVote;
        }

        public int getIsVote() {
            return isVote;
        }

        public void setIsVote(int isVote) {
            this.isVote = isVote;
        }
    }
}
