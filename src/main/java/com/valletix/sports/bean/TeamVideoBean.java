/*
 * Holds the decoded reply of a request that returns videos and moments: a success flag, a message
 * and a list of ResultBean items. Each ResultBean carries one item's media links, poster, team,
 * counters and flags, and nests lists of ReplyBean comments (each with ChildReplyBean replies),
 * TeamImageBean pictures and ThemeBean topics. Every class here is a plain mutable holder with no
 * field initializers, so each field starts at its Java default (0, false or null) until set.
 * Setters store the values and list references they receive, and getters return those same
 * references, so a list taken from a bean and edited changes the bean too.
 */
package com.valletix.sports.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response listing videos and moments (team videos, teaching videos and posts with pictures).
 * ResultBean and its nested beans are passed between screens as Serializable extras.
 */
public class TeamVideoBean {

    /**
     * False until set, so a bean whose flag was never filled in reads as a failed request.
     */
    private boolean success;
    private String message;
    /**
     * Null until set rather than an empty list, so iterating over getResult() without a null check
     * throws NullPointerException.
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
     * Returns the stored list itself, not a copy; adding or removing items through it changes this
     * response.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Keeps the caller's list reference without copying it, so later edits to that list show here.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One video or moment. inserttime is epoch milliseconds and videotime the length in seconds.
     * isAttention is the follow state code toward the poster (0 or 3 not following, 1 following, 2
     * mutual). play is app-side state marking the item whose player is showing.
     */
    public static class ResultBean implements Serializable {

        /**
         * An int, so it reads 0 when never set and cannot tell an absent id apart from an id of 0.
         */
        private int id;
        /**
         * type and videoType are two separate int codes; nothing in this class reads or checks
         * their values.
         */
        private int type;
        private int videoType;
        private String videoName;
        private String videoDisc;
        private String videoUrl;
        private String coverUrl;
        /**
         * Length in seconds held as a long; for example 125 is 2 minutes 5 seconds (125 / 60 = 2,
         * 125 % 60 = 5).
         */
        private long videotime;
        /**
         * Held as a long because epoch milliseconds pass Integer.MAX_VALUE (2147483647), about
         * 24.8 days after the epoch, so an int field would overflow.
         */
        private long inserttime;
        private String teachingName;
        private String teachingUrl;
        /**
         * relationId, teamId and operUserId are plain ints; nothing here ties them to the name,
         * picture and description fields beside them.
         */
        private int relationId;
        private int teamId;
        private String teamName;
        private String teamImgurl;
        private String teamDisc;
        private int teamType;
        private int operUserId;
        private String userChName;
        private String userPhotoPath;
        private String releaseName;
        private String showInfo;
        private String themeTitle;
        /**
         * Null until set; the element types ThemeBean, TeamImageBean and ReplyBean all implement
         * Serializable, which lets this item be serialized with its lists as long as the list
         * objects themselves are serializable implementations such as ArrayList.
         */
        private List<ThemeBean> themeList;
        private List<TeamImageBean> teamImageList;
        private List<ReplyBean> replyList;
        /**
         * The four counters are stored apart from the lists, so replyCnt is not derived from
         * replyList's size and the two can differ when the list holds only some of the replies.
         */
        private int replyCnt;
        private int readCnt;
        private int shareCnt;
        private int goodCnt;
        /**
         * isClickGood and the vote fields below are int codes, not booleans; each reads 0 until
         * set.
         */
        private int isClickGood;
        private int voteCnt;
        private int voteStatus;
        private int canVote;
        private int isVote;
        /**
         * checkStatus and isSelected are further int codes that this class stores without reading
         * or checking.
         */
        private int checkStatus;
        private int isSelected;
        /**
         * Because two codes mean not following (0 and 3) and two mean following (1 and 2), a test
         * for following has to accept both 1 and 2 rather than compare with a single value.
         */
        private int isAttention;
        /**
         * Not transient, so it is serialized with the item: a copy passed to another screen keeps
         * whatever play value the item had when it was written.
         */
        private boolean play;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getVideoType() {
            return videoType;
        }

        public void setVideoType(int videoType) {
            this.videoType = videoType;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public String getVideoDisc() {
            return videoDisc;
        }

        public void setVideoDisc(String videoDisc) {
            this.videoDisc = videoDisc;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public long getVideotime() {
            return videotime;
        }

        public void setVideotime(long videotime) {
            this.videotime = videotime;
        }

        public long getInserttime() {
            return inserttime;
        }

        public void setInserttime(long inserttime) {
            this.inserttime = inserttime;
        }

        public String getTeachingName() {
            return teachingName;
        }

        public void setTeachingName(String teachingName) {
            this.teachingName = teachingName;
        }

        public String getTeachingUrl() {
            return teachingUrl;
        }

        public void setTeachingUrl(String teachingUrl) {
            this.teachingUrl = teachingUrl;
        }

        public int getRelationId() {
            return relationId;
        }

        public void setRelationId(int relationId) {
            this.relationId = relationId;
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

        public int getOperUserId() {
            return operUserId;
        }

        public void setOperUserId(int operUserId) {
            this.operUserId = operUserId;
        }

        public String getUserChName() {
            return userChName;
        }

        public void setUserChName(String userChName) {
            this.userChName = userChName;
        }

        public String getUserPhotoPath() {
            return userPhotoPath;
        }

        public void setUserPhotoPath(String userPhotoPath) {
            this.userPhotoPath = userPhotoPath;
        }

        public String getReleaseName() {
            return releaseName;
        }

        public void setReleaseName(String releaseName) {
            this.releaseName = releaseName;
        }

        public String getShowInfo() {
            return showInfo;
        }

        public void setShowInfo(String showInfo) {
            this.showInfo = showInfo;
        }

        public String getThemeTitle() {
            return themeTitle;
        }

        public void setThemeTitle(String themeTitle) {
            this.themeTitle = themeTitle;
        }

        public List<ThemeBean> getThemeList() {
            return themeList;
        }

        public void setThemeList(List<ThemeBean> themeList) {
            this.themeList = themeList;
        }

        public List<TeamImageBean> getTeamImageList() {
            return teamImageList;
        }

        public void setTeamImageList(List<TeamImageBean> teamImageList) {
            this.teamImageList = teamImageList;
        }

        /**
         * Returns the stored list itself, so a comment added through it appears in this item
         * without a setter call.
         */
        public List<ReplyBean> getReplyList() {
            return replyList;
        }

        public void setReplyList(List<ReplyBean> replyList) {
            this.replyList = replyList;
        }

        public int getReplyCnt() {
            return replyCnt;
        }

        public void setReplyCnt(int replyCnt) {
            this.replyCnt = replyCnt;
        }

        public int getReadCnt() {
            return readCnt;
        }

        public void setReadCnt(int readCnt) {
            this.readCnt = readCnt;
        }

        public int getShareCnt() {
            return shareCnt;
        }

        public void setShareCnt(int shareCnt) {
            this.shareCnt = shareCnt;
        }

        public int getGoodCnt() {
            return goodCnt;
        }

        public void setGoodCnt(int goodCnt) {
            this.goodCnt = goodCnt;
        }

        public int getIsClickGood() {
            return isClickGood;
        }

        public void setIsClickGood(int isClickGood) {
            this.isClickGood = isClickGood;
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

        public int getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }

        public int getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }

        /**
         * Uses the "is" prefix of the JavaBeans convention for a boolean, so the property is named
         * play.
         */
        public boolean isPlay() {
            return play;
        }

        /**
         * Changes only this item; nothing here clears the flag on other items, so keeping a single
         * item marked as playing is up to the caller.
         */
        public void setPlay(boolean play) {
            this.play = play;
        }

        /**
         * A comment on a moment with its first replies. replyId equals realReplyId for a direct
         * reply to the moment. inserttime is epoch milliseconds.
         */
        public static class ReplyBean implements Serializable {

            private int id;
            private int momentsId;
            /**
             * Going by the class note, replyId equal to realReplyId marks a direct reply to the
             * moment, so unequal values mean the comment is not a direct reply.
             */
            private int replyId;
            private int realReplyId;
            /**
             * operUserId and operUserChName are kept side by side as given; nothing here keeps the
             * name in step with the id.
             */
            private int operUserId;
            private String operUserChName;
            private String operUserPhonePath;
            private int replyUserid;
            private String replyUserChName;
            private String replyContent;
            /**
             * Long for the same reason as the item's inserttime: epoch milliseconds overflow an
             * int.
             */
            private long inserttime;
            /**
             * Stored apart from childReplyList, which holds only the first replies, so this count
             * can exceed that list's size.
             */
            private int replyCnt;
            /**
             * Null until set; ChildReplyBean is Serializable, which keeps a ReplyBean serializable
             * together with its replies.
             */
            private List<ChildReplyBean> childReplyList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getMomentsId() {
                return momentsId;
            }

            public void setMomentsId(int momentsId) {
                this.momentsId = momentsId;
            }

            public int getReplyId() {
                return replyId;
            }

            public void setReplyId(int replyId) {
                this.replyId = replyId;
            }

            public int getRealReplyId() {
                return realReplyId;
            }

            public void setRealReplyId(int realReplyId) {
                this.realReplyId = realReplyId;
            }

            public int getOperUserId() {
                return operUserId;
            }

            public void setOperUserId(int operUserId) {
                this.operUserId = operUserId;
            }

            public String getOperUserChName() {
                return operUserChName;
            }

            public void setOperUserChName(String operUserChName) {
                this.operUserChName = operUserChName;
            }

            public String getOperUserPhonePath() {
                return operUserPhonePath;
            }

            public void setOperUserPhonePath(String operUserPhonePath) {
                this.operUserPhonePath = operUserPhonePath;
            }

            public int getReplyUserid() {
                return replyUserid;
            }

            public void setReplyUserid(int replyUserid) {
                this.replyUserid = replyUserid;
            }

            public String getReplyUserChName() {
                return replyUserChName;
            }

            public void setReplyUserChName(String replyUserChName) {
                this.replyUserChName = replyUserChName;
            }

            public String getReplyContent() {
                return replyContent;
            }

            public void setReplyContent(String replyContent) {
                this.replyContent = replyContent;
            }

            public long getInserttime() {
                return inserttime;
            }

            public void setInserttime(long inserttime) {
                this.inserttime = inserttime;
            }

            public int getReplyCnt() {
                return replyCnt;
            }

            public void setReplyCnt(int replyCnt) {
                this.replyCnt = replyCnt;
            }

            /**
             * Returns the stored list itself, not a copy, so edits through it change this comment.
             */
            public List<ChildReplyBean> getChildReplyList() {
                return childReplyList;
            }

            /**
             * Keeps the given reference without copying, so the caller and this comment share one
             * list.
             */
            public void setChildReplyList(List<ChildReplyBean> childReplyList) {
                this.childReplyList = childReplyList;
            }

            /**
             * A reply inside a comment thread.
             */
            public static class ChildReplyBean implements Serializable {

                /**
                 * Unlike ReplyBean it holds no id, momentsId, inserttime or nested list; its place
                 * in the thread is carried by replyId and realReplyId.
                 */
                private int replyId;
                private int realReplyId;
                private int operUserId;
                private String operUserChName;
                /**
                 * Paired with replyUserChName as given; the class does not check that the id and
                 * the name belong together.
                 */
                private int replyUserid;
                private String replyUserChName;
                private String replyContent;

                public int getReplyId() {
                    return replyId;
                }

                public void setReplyId(int replyId) {
                    this.replyId = replyId;
                }

                public int getRealReplyId() {
                    return realReplyId;
                }

                public void setRealReplyId(int realReplyId) {
                    this.realReplyId = realReplyId;
                }

                public int getOperUserId() {
                    return operUserId;
                }

                public void setOperUserId(int operUserId) {
                    this.operUserId = operUserId;
                }

                public String getOperUserChName() {
                    return operUserChName;
                }

                public void setOperUserChName(String operUserChName) {
                    this.operUserChName = operUserChName;
                }

                public int getReplyUserid() {
                    return replyUserid;
                }

                public void setReplyUserid(int replyUserid) {
                    this.replyUserid = replyUserid;
                }

                public String getReplyUserChName() {
                    return replyUserChName;
                }

                public void setReplyUserChName(String replyUserChName) {
                    this.replyUserChName = replyUserChName;
                }

                public String getReplyContent() {
                    return replyContent;
                }

                public void setReplyContent(String replyContent) {
                    this.replyContent = replyContent;
                }
            }
        }

        /**
         * One picture of a moment with its size in pixels.
         */
        public static class TeamImageBean implements Serializable {

            /**
             * The only link held for a picture; this class has no separate field for a full-size
             * address.
             */
            private String thumbnailUrl;
            /**
             * Both sizes are ints and 0 until set; dividing them in integer arithmetic truncates,
             * for example 1920 / 1080 gives 1 while 1920f / 1080 gives about 1.78, and a width of
             * 0 makes integer division throw ArithmeticException.
             */
            private int imageWidth;
            private int imageHeight;

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            public void setThumbnailUrl(String thumbnailUrl) {
                this.thumbnailUrl = thumbnailUrl;
            }

            public int getImageWidth() {
                return imageWidth;
            }

            public void setImageWidth(int imageWidth) {
                this.imageWidth = imageWidth;
            }

            public int getImageHeight() {
                return imageHeight;
            }

            public void setImageHeight(int imageHeight) {
                this.imageHeight = imageHeight;
            }
        }

        /**
         * A topic linked to a moment.
         */
        public static class ThemeBean implements Serializable {

            /**
             * Pairs a topic id with its title; the item's own themeTitle field is stored
             * separately and is not derived from this list.
             */
            private int id;
            private String themeTitle;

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
        }
    }
}
