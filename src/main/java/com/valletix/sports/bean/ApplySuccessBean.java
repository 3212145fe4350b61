/*
 * Carries a success flag and one ResultBean whose fields name a team, its match and item, the
 * leader, area and industry placement, rankings, vote data, member limits, and audit and charge
 * flags, plus a list of theme entries. Every member is a plain getter/setter pair with no checks
 * or derived values, so the object mirrors only what was set or deserialized into it. Several
 * yes/no style values are ints rather than booleans. Some ids are Strings while others are ints,
 * so callers must match each field's type when comparing.
 */
package com.valletix.sports.bean;

import java.io.Serializable;
import java.util.List;

public class ApplySuccessBean implements Serializable {

    private boolean success;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Serializable for the same reason as the outer bean: serializing ApplySuccessBean writes this
     * object through its result field, and themeList's elements along with it.
     */
    public static class ResultBean implements Serializable {

        /**
         * An int, so a status that was never set reads 0, the same as an explicit 0. No constants
         * in this class give meaning to the values.
         */
        private int status;
        private String teamAreaProvince;
        private String tUsername;
        private String teamName;
        private String teamAreaName;
        /**
         * The leader is held twice in different forms: teamLeaderid as an int and teamLeaderChName
         * as a String. Nothing ties the two together, so updating one leaves the other unchanged.
         */
        private int teamLeaderid;
        private String parentMatchItemName;
        /**
         * A plain int count. Nothing here keeps it in step with canVote, isVote or voteStatus;
         * each is stored exactly as received.
         */
        private int voteCnt;
        private String teamDisc;
        /**
         * canVote, isVote, voteStatus, isFull, checkStatus, isNeedAudit and isCharge are all ints,
         * not booleans. Tests on them must compare against the numeric values used wherever they
         * are produced, since no constants are defined here.
         */
        private int canVote;
        /**
         * memberCnt, minUser and maxUser are stored independently. No check enforces minUser <=
         * memberCnt <= maxUser, and isFull is not derived from them. For example, memberCnt 5 with
         * maxUser 5 can still carry isFull 0.
         */
        private int memberCnt;
        private String matchItemTag;
        /**
         * A timestamp kept as text with no parsing, so ordering by it depends on the string format
         * it arrives in.
         */
        private String inserttime;
        private int id;
        private String groupName;
        /**
         * matchRanking, areaRanking and matchItemRanking are Strings. Sorting them as text puts
         * "10" before "9", so numeric order needs parsing first.
         */
        private String matchRanking;
        private String matchCompany;
        private String areaRanking;
        private String matchItemName;
        private int isVote;
        private String teamIndustryName;
        /**
         * matchAreaId, teamAreaId, matchIndustryId, teamIndustryId and groupId are Strings, while
         * matchId, matchItemId, templateId and id are ints. Lookups across these must convert
         * explicitly.
         */
        private String matchAreaId;
        private int minUser;
        private int matchItemId;
        private int templateId;
        private String teamLeaderChName;
        private String groupId;
        private int voteStatus;
        private int isFull;
        private String teamAreaId;
        private String matchIndustryId;
        private int teamType;
        private String coverUrl;
        /**
         * score is a String. Comparing "9.5" with "10" as text gives the wrong order, so
         * arithmetic or ranking on it needs parsing first.
         */
        private String score;
        private int matchId;
        private String teamNo;
        private int maxUser;
        private String rankingName;
        private String areaTag;
        private int checkStatus;
        private String teamIndustryId;
        /**
         * Raw text held as-is. Any structure inside it is left for the caller to parse.
         */
        private String tJson;
        private int isNeedAudit;
        private String matchName;
        private int isCharge;
        private String teamCompany;
        private String matchItemRanking;
        private String matchTag;
        /**
         * A list of TopicBean1.ResultBean that stays null until set. The getter returns the stored
         * reference, so callers should handle null and know that changes to the returned list
         * reach this object.
         */
        private List<TopicBean1.ResultBean> themeList;

        public List<TopicBean1.ResultBean> getThemeList() {
            return themeList;
        }

        public void setThemeList(List<TopicBean1.ResultBean> themeList) {
            this.themeList = themeList;
        }

        public String gettUsername() {
            return tUsername;
        }

        public void settUsername(String tUsername) {
            this.tUsername = tUsername;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getParentMatchItemName() {
            return parentMatchItemName;
        }

        public void setParentMatchItemName(String parentMatchItemName) {
            this.parentMatchItemName = parentMatchItemName;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getMatchRanking() {
            return matchRanking;
        }

        public void setMatchRanking(String matchRanking) {
            this.matchRanking = matchRanking;
        }

        /**
         * Returns the stored int unchanged. 0 can mean either "not full" or "never set", because
         * an unset int field also reads 0.
         */
        public int getIsFull() {
            return isFull;
        }

        public void setIsFull(int isFull) {
            this.isFull = isFull;
        }

        public String getTeamAreaId() {
            return teamAreaId;
        }

        public void setTeamAreaId(String teamAreaId) {
            this.teamAreaId = teamAreaId;
        }

        /**
         * Returns the int leader id as stored. It is not looked up from or checked against
         * teamLeaderChName.
         */
        public int getTeamLeaderid() {
            return teamLeaderid;
        }

        public void setTeamLeaderid(int teamLeaderid) {
            this.teamLeaderid = teamLeaderid;
        }

        public String getTeamDisc() {
            return teamDisc;
        }

        public void setTeamDisc(String teamDisc) {
            this.teamDisc = teamDisc;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getIsCharge() {
            return isCharge;
        }

        public void setIsCharge(int isCharge) {
            this.isCharge = isCharge;
        }

        public String getMatchItemTag() {
            return matchItemTag;
        }

        public void setMatchItemTag(String matchItemTag) {
            this.matchItemTag = matchItemTag;
        }

        /**
         * These accessors sit before the teamImgurl field they use, which Java allows. Placement
         * has no effect on behaviour or on serialization.
         */
        public String getTeamImgurl() {
            return teamImgurl;
        }

        public void setTeamImgurl(String teamImgurl) {
            this.teamImgurl = teamImgurl;
        }

        /**
         * The only String field declared among the accessors rather than in the field block above.
         * It is otherwise handled like the others and stays null until set.
         */
        private String  teamImgurl;
        public String getMatchIndustryId() {
            return matchIndustryId;
        }

        public void setMatchIndustryId(String matchIndustryId) {
            this.matchIndustryId = matchIndustryId;
        }

        public int getIsVote() {
            return isVote;
        }

        public void setIsVote(int isVote) {
            this.isVote = isVote;
        }

        public String getInserttime() {
            return inserttime;
        }

        public void setInserttime(String inserttime) {
            this.inserttime = inserttime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTeamCompany() {
            return teamCompany;
        }

        public void setTeamCompany(String teamCompany) {
            this.teamCompany = teamCompany;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        public String getMatchCompany() {
            return matchCompany;
        }

        public void setMatchCompany(String matchCompany) {
            this.matchCompany = matchCompany;
        }

        /**
         * Returns the stored lower member limit only. Nothing here compares it with memberCnt or
         * maxUser.
         */
        public int getMinUser() {
            return minUser;
        }

        public void setMinUser(int minUser) {
            this.minUser = minUser;
        }

        public int getIsNeedAudit() {
            return isNeedAudit;
        }

        public void setIsNeedAudit(int isNeedAudit) {
            this.isNeedAudit = isNeedAudit;
        }

        public String getMatchName() {
            return matchName;
        }

        public void setMatchName(String matchName) {
            this.matchName = matchName;
        }

        /**
         * Unlike gettUsername and settUsername, these accessors capitalise the T, as getTJson and
         * setTJson. Property names derived from accessors will differ in case from those of the
         * other t-prefixed field.
         */
        public String getTJson() {
            return tJson;
        }

        public void setTJson(String tJson) {
            this.tJson = tJson;
        }

        public int getMaxUser() {
            return maxUser;
        }

        public void setMaxUser(int maxUser) {
            this.maxUser = maxUser;
        }

        public String getTeamNo() {
            return teamNo;
        }

        public void setTeamNo(String teamNo) {
            this.teamNo = teamNo;
        }

        /**
         * canVote is returned as stored. It is not computed from voteStatus or isVote, so all
         * three may disagree.
         */
        public int getCanVote() {
            return canVote;
        }

        public void setCanVote(int canVote) {
            this.canVote = canVote;
        }

        public String getMatchItemName() {
            return matchItemName;
        }

        public void setMatchItemName(String matchItemName) {
            this.matchItemName = matchItemName;
        }

        public String getMatchAreaId() {
            return matchAreaId;
        }

        public void setMatchAreaId(String matchAreaId) {
            this.matchAreaId = matchAreaId;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        /**
         * The vote count is returned as stored, with no link to isVote or canVote.
         */
        public int getVoteCnt() {
            return voteCnt;
        }

        public void setVoteCnt(int voteCnt) {
            this.voteCnt = voteCnt;
        }

        public String getTeamIndustryName() {
            return teamIndustryName;
        }

        public void setTeamIndustryName(String teamIndustryName) {
            this.teamIndustryName = teamIndustryName;
        }

        public String getTeamIndustryId() {
            return teamIndustryId;
        }

        public void setTeamIndustryId(String teamIndustryId) {
            this.teamIndustryId = teamIndustryId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getVoteStatus() {
            return voteStatus;
        }

        public void setVoteStatus(int voteStatus) {
            this.voteStatus = voteStatus;
        }

        public String getTeamAreaName() {
            return teamAreaName;
        }

        public void setTeamAreaName(String teamAreaName) {
            this.teamAreaName = teamAreaName;
        }

        public String getAreaRanking() {
            return areaRanking;
        }

        public void setAreaRanking(String areaRanking) {
            this.areaRanking = areaRanking;
        }

        public String getTeamAreaProvince() {
            return teamAreaProvince;
        }

        public void setTeamAreaProvince(String teamAreaProvince) {
            this.teamAreaProvince = teamAreaProvince;
        }

        public int getMatchItemId() {
            return matchItemId;
        }

        public void setMatchItemId(int matchItemId) {
            this.matchItemId = matchItemId;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getMatchTag() {
            return matchTag;
        }

        public void setMatchTag(String matchTag) {
            this.matchTag = matchTag;
        }

        public String getTeamLeaderChName() {
            return teamLeaderChName;
        }

        public void setTeamLeaderChName(String teamLeaderChName) {
            this.teamLeaderChName = teamLeaderChName;
        }

        public String getRankingName() {
            return rankingName;
        }

        public void setRankingName(String rankingName) {
            this.rankingName = rankingName;
        }

        public String getAreaTag() {
            return areaTag;
        }

        public void setAreaTag(String areaTag) {
            this.areaTag = areaTag;
        }

        public int getMatchId() {
            return matchId;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }

        /**
         * memberCnt is returned as stored. It is not counted from any list held here.
         */
        public int getMemberCnt() {
            return memberCnt;
        }

        public void setMemberCnt(int memberCnt) {
            this.memberCnt = memberCnt;
        }

        public int getTeamType() {
            return teamType;
        }

        public void setTeamType(int teamType) {
            this.teamType = teamType;
        }

        public String getMatchItemRanking() {
            return matchItemRanking;
        }

        public void setMatchItemRanking(String matchItemRanking) {
            this.matchItemRanking = matchItemRanking;
        }
    }
}
