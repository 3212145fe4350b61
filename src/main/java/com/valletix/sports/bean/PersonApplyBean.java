/*
 * Holds one response as a success flag plus a list of ResultBean records, each a flat set of
 * fields with a getter and setter per field. A caller checks isSuccess, walks getResult, and reads
 * whichever fields it needs. No method computes anything, so every value read is exactly the value
 * last set. ints default to 0 and Strings to null until assigned. Both classes implement
 * Serializable, so the whole list can travel with the response.
 */
package com.valletix.sports.bean;

import java.io.Serializable;
import java.util.List;

public class PersonApplyBean implements Serializable {

    private boolean success;
    /**
     * Null until setResult is called. The list is returned as the same reference it was given, so
     * callers that change it change what this object holds.
     */
    private List<ResultBean> result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static and Serializable, so records can be built, stored or passed on their own, without a
     * PersonApplyBean.
     */
    public static class ResultBean implements Serializable {

        /**
         * id and matchId are separate ints. Nothing here links one to the other or checks either
         * for zero.
         */
        private int id;
        private int matchId;
        /**
         * teamNo is kept as a String rather than a number, so leading characters or non-digits
         * pass through untouched.
         */
        private String teamNo;
        private String teamName;
        private String teamImgurl;
        /**
         * Spelled teamLeaderid with a lowercase i. The getter and setter follow that spelling,
         * giving the property name teamLeaderid.
         */
        private int teamLeaderid;
        /**
         * isVote, isFull, canVote and the status fields are stored as ints, not booleans. Any
         * value, including ones outside 0 and 1, is kept as given.
         */
        private int isVote;
        private int voteCnt;
        private int isFull;
        private int checkStatus;
        private int voteStatus;
        private int status;
        /**
         * inserttime stays a plain String. It is neither parsed nor checked as a date anywhere in
         * this class.
         */
        private String inserttime;
        private int areaTag;
        private int matchRanking;
        private int matchTag;
        private int canVote;
        private int memberCnt;
        private String matchName;
        private int matchItemId;
        /**
         * minUser and maxUser are stored independently. Any relation between them, or to
         * memberCnt, is up to the code that reads these values.
         */
        private int minUser;
        private int maxUser;
        private String matchCompany;
        private String teamCompany;
        private String parentMatchItemName;
        private String teamIndustryName;
        private String teamAreaName;
        private String groupName;
        private int teamType;
        /**
         * The field is tJson, but its accessors are getTJson and setTJson. Under the JavaBeans
         * naming rule the property derived from those accessors is TJson, because two leading
         * capitals are kept as they are.
         */
        private String tJson;
        private String coverUrl;
        private String teamLeaderChName;
        private String teamDisc;
        private String matchItemName;
        /**
         * rankingName is declared last, while its accessors sit between those of memberCnt and
         * matchName. Order in this class carries no meaning.
         */
        private String rankingName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMatchId() {
            return matchId;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }

        public String getTeamNo() {
            return teamNo;
        }

        public void setTeamNo(String teamNo) {
            this.teamNo = teamNo;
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

        public int getIsVote() {
            return isVote;
        }

        public void setIsVote(int isVote) {
            this.isVote = isVote;
        }

        public int getVoteCnt() {
            return voteCnt;
        }

        public void setVoteCnt(int voteCnt) {
            this.voteCnt = voteCnt;
        }

        public int getIsFull() {
            return isFull;
        }

        public void setIsFull(int isFull) {
            this.isFull = isFull;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        public int getVoteStatus() {
            return voteStatus;
        }

        public void setVoteStatus(int voteStatus) {
            this.voteStatus = voteStatus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getInserttime() {
            return inserttime;
        }

        public void setInserttime(String inserttime) {
            this.inserttime = inserttime;
        }

        public int getAreaTag() {
            return areaTag;
        }

        public void setAreaTag(int areaTag) {
            this.areaTag = areaTag;
        }

        /**
         * Returns the stored matchRanking as given. Nothing here computes a rank from voteCnt or
         * any other field.
         */
        public int getMatchRanking() {
            return matchRanking;
        }

        public void setMatchRanking(int matchRanking) {
            this.matchRanking = matchRanking;
        }

        public int getMatchTag() {
            return matchTag;
        }

        public void setMatchTag(int matchTag) {
            this.matchTag = matchTag;
        }

        public int getCanVote() {
            return canVote;
        }

        public void setCanVote(int canVote) {
            this.canVote = canVote;
        }

        public int getMemberCnt() {
            return memberCnt;
        }

        public void setMemberCnt(int memberCnt) {
            this.memberCnt = memberCnt;
        }

        public String getRankingName() {
            return rankingName;
        }

        public void setRankingName(String rankingName) {
            this.rankingName = rankingName;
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

        public String getParentMatchItemName() {
            return parentMatchItemName;
        }

        public void setParentMatchItemName(String parentMatchItemName) {
            this.parentMatchItemName = parentMatchItemName;
        }

        public String getMatchItemName() {
            return matchItemName;
        }

        public void setMatchItemName(String matchItemName) {
            this.matchItemName = matchItemName;
        }

        public int getMinUser() {
            return minUser;
        }

        public void setMinUser(int minUser) {
            this.minUser = minUser;
        }

        public int getMaxUser() {
            return maxUser;
        }

        public void setMaxUser(int maxUser) {
            this.maxUser = maxUser;
        }

        public String getTeamDisc() {
            return teamDisc;
        }

        public void setTeamDisc(String teamDisc) {
            this.teamDisc = teamDisc;
        }

        public String getMatchCompany() {
            return matchCompany;
        }

        public void setMatchCompany(String matchCompany) {
            this.matchCompany = matchCompany;
        }

        public String getTeamCompany() {
            return teamCompany;
        }

        public void setTeamCompany(String teamCompany) {
            this.teamCompany = teamCompany;
        }

        public String getTeamIndustryName() {
            return teamIndustryName;
        }

        public void setTeamIndustryName(String teamIndustryName) {
            this.teamIndustryName = teamIndustryName;
        }

        public String getTeamAreaName() {
            return teamAreaName;
        }

        public void setTeamAreaName(String teamAreaName) {
            this.teamAreaName = teamAreaName;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getTeamType() {
            return teamType;
        }

        public void setTeamType(int teamType) {
            this.teamType = teamType;
        }

        /**
         * Reads the tJson field. The uppercase T in the method name comes from the accessor, not
         * from the field.
         */
        public String getTJson() {
            return tJson;
        }

        public void setTJson(String tJson) {
            this.tJson = tJson;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getTeamLeaderChName() {
            return teamLeaderChName;
        }

        public void setTeamLeaderChName(String teamLeaderChName) {
            this.teamLeaderChName = teamLeaderChName;
        }
    }
}
