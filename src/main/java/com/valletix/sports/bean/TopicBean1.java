/*
 * Holds the decoded reply of a topic-list request: a success flag, a message and a list of
 * ResultBean topics. Each ResultBean carries a topic's title, image, remark, counters, flags,
 * notice settings and, in lastTeamVideo, one full TeamVideoBean.ResultBean item. ResultBean can be
 * serialized as a whole because every field is a primitive, a String or that Serializable item
 * type, while the outer class itself is not Serializable. Fields start at Java defaults and
 * setters store values and references as given.
 */
package com.valletix.sports.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response listing topics. ResultBean is passed between screens as a Serializable extra and is also
 * read with JsonUtil.fromJson.
 */
public class TopicBean1 {

    /**
     * False until set, so a reply whose flag was never filled in reads as failed.
     */
    private boolean success;
    private String message;
    /**
     * Null until set, not an empty list, so iterating it needs a null check first.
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

    /**
     * Returns the stored list itself, so edits through it change this response.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One topic. inserttime is epoch milliseconds. lastTeamVideo is the latest post in the topic.
     * The notice* fields describe the notice shown on the topic page.
     */
    public static class ResultBean implements Serializable {

        private int id;
        private String themeTitle;
        private String themeImgurl;
        private String themeRemark;
        private int themeType;
        /**
         * Long because epoch milliseconds exceed the int range (Integer.MAX_VALUE is 2147483647
         * ms, about 24.8 days).
         */
        private long inserttime;
        private int readCnt;
        /**
         * momentsCnt and hasMoments are stored independently; nothing here sets one from the
         * other, so a count of 3 beside a hasMoments of 0 is held as given.
         */
        private int momentsCnt;
        private int hasMoments;
        private String chName;
        private int matchId;
        private int teamId;
        /**
         * canVote, isVote and isSignUp are int codes, each 0 until set; this class gives them no
         * meaning.
         */
        private int canVote;
        private int isVote;
        private int isSignUp;
        /**
         * noticeType and noticeOpenWay are int codes and noticeOpenData the string that goes with
         * them; this class does not read or check any of them.
         */
        private int noticeType;
        private String noticeText;
        private String noticeImage;
        private int noticeOpenWay;
        private String noticeOpenData;
        /**
         * A full item of the video list type, so serializing a topic also serializes this item
         * with its reply, picture and topic lists; null until set.
         */
        private TeamVideoBean.ResultBean lastTeamVideo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getThemeTitle() {
            return themeTitle;
        }

        public void setThemeTitle(String themeTitle) {
            this.themeTitle = themeTitle;
        }

        public String getThemeImgurl() {
            return themeImgurl;
        }

        public void setThemeImgurl(String themeImgurl) {
            this.themeImgurl = themeImgurl;
        }

        public String getThemeRemark() {
            return themeRemark;
        }

        public void setThemeRemark(String themeRemark) {
            this.themeRemark = themeRemark;
        }

        public int getThemeType() {
            return themeType;
        }

        public void setThemeType(int themeType) {
            this.themeType = themeType;
        }

        public long getInserttime() {
            return inserttime;
        }

        public void setInserttime(long inserttime) {
            this.inserttime = inserttime;
        }

        public int getReadCnt() {
            return readCnt;
        }

        public void setReadCnt(int readCnt) {
            this.readCnt = readCnt;
        }

        public int getMomentsCnt() {
            return momentsCnt;
        }

        public void setMomentsCnt(int momentsCnt) {
            this.momentsCnt = momentsCnt;
        }

        public int getHasMoments() {
            return hasMoments;
        }

        public void setHasMoments(int hasMoments) {
            this.hasMoments = hasMoments;
        }

        public String getChName() {
            return chName;
        }

        public void setChName(String chName) {
            this.chName = chName;
        }

        public int getMatchId() {
            return matchId;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }

        public int getTeamId() {
            return teamId;
        }

        public void setTeamId(int teamId) {
            this.teamId = teamId;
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

        public int getIsSignUp() {
            return isSignUp;
        }

        public void setIsSignUp(int isSignUp) {
            this.isSignUp = isSignUp;
        }

        public int getNoticeType() {
            return noticeType;
        }

        public void setNoticeType(int noticeType) {
            this.noticeType = noticeType;
        }

        public String getNoticeText() {
            return noticeText;
        }

        public void setNoticeText(String noticeText) {
            this.noticeText = noticeText;
        }

        public String getNoticeImage() {
            return noticeImage;
        }

        public void setNoticeImage(String noticeImage) {
            this.noticeImage = noticeImage;
        }

        public int getNoticeOpenWay() {
            return noticeOpenWay;
        }

        public void setNoticeOpenWay(int noticeOpenWay) {
            this.noticeOpenWay = noticeOpenWay;
        }

        public String getNoticeOpenData() {
            return noticeOpenData;
        }

        public void setNoticeOpenData(String noticeOpenData) {
            this.noticeOpenData = noticeOpenData;
        }

        public TeamVideoBean.ResultBean getLastTeamVideo() {
            return lastTeamVideo;
        }

        /**
         * Stores the reference without copying, so the topic and the caller share one item object
         * and a change to its play flag or counters shows in both.
         */
        public void setLastTeamVideo(TeamVideoBean.ResultBean lastTeamVideo) {
            this.lastTeamVideo = lastTeamVideo;
        }
    }
}
