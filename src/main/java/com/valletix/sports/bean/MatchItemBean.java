/*
 * Models the reply for one match as nested lists: result holds the grouped event items, the promo
 * videos and the linked topics, the last reusing TopicBean1.ResultBean as its element type. Items
 * are reached by walking getResult, then a MatchItemListBean group, then its MatchItemChildrenBean
 * entries, which carry entry size, fee and notice settings. All classes are plain holders with
 * getters and setters; lists stay null until set and nothing is checked or derived, so counts and
 * prices arrive as stored.
 */
package com.valletix.sports.bean;

import java.util.List;

/**
 * Response of a match's event items, promo videos and linked topics.
 */
public class MatchItemBean {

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

    public static class ResultBean {

        private List<MatchItemListBean> matchItemList;
        private List<MatchVideoListBean> matchVideoList;
        /**
         * Shares its element type with the topic reply, so any change to TopicBean1.ResultBean
         * also changes how this list is read.
         */
        private List<TopicBean1.ResultBean> themeInfo;

        public List<MatchItemListBean> getMatchItemList() {
            return matchItemList;
        }

        public void setMatchItemList(List<MatchItemListBean> matchItemList) {
            this.matchItemList = matchItemList;
        }

        public List<MatchVideoListBean> getMatchVideoList() {
            return matchVideoList;
        }

        public void setMatchVideoList(List<MatchVideoListBean> matchVideoList) {
            this.matchVideoList = matchVideoList;
        }

        public List<TopicBean1.ResultBean> getThemeInfo() {
            return themeInfo;
        }

        public void setThemeInfo(List<TopicBean1.ResultBean> themeInfo) {
            this.themeInfo = themeInfo;
        }

        /**
         * A group of event items under one name.
         */
        public static class MatchItemListBean {

            private String name;
            /**
             * The items of this group; null until set, and the group name is the only other data
             * kept with them.
             */
            private List<MatchItemChildrenBean> matchItemChildren;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<MatchItemChildrenBean> getMatchItemChildren() {
                return matchItemChildren;
            }

            public void setMatchItemChildren(List<MatchItemChildrenBean> matchItemChildren) {
                this.matchItemChildren = matchItemChildren;
            }

            /**
             * One event item a team or person can sign up for. teamOrPerson is 1 team entry, 2
             * individual entry. teamStatus sets the state of the item's apply button. isCharge is 0
             * for a free item; unitPrice is the fee per person.
             */
            public static class MatchItemChildrenBean {

                /**
                 * Item id as an int; reads as 0 when never set.
                 */
                private int id;
                private String name;
                /**
                 * Kept as an int code and not checked, so any value the server sends is stored
                 * unchanged.
                 */
                private int teamOrPerson;
                private int teamStatus;
                /**
                 * teamCnt, minUser and maxUser are plain counts stored as sent and set
                 * independently of each other.
                 */
                private int teamCnt;
                private int minUser;
                private int maxUser;
                /**
                 * isCharge, chargeType and unitPrice are stored side by side and set
                 * independently; an item with isCharge 0 can still hold a nonzero unitPrice, so
                 * read isCharge before showing a price.
                 */
                private int isCharge;
                private int chargeType;
                /**
                 * A double, so a fee such as 0.1 is held only approximately: 0.1 times 3 people
                 * gives 0.30000000000000004, so totals need rounding before display.
                 */
                private double unitPrice;
                /**
                 * Both notices are free text; signupNoticeStatus is a separate int and is not
                 * derived from whether signupNotice is empty.
                 */
                private String chargeNotice;
                private String signupNotice;
                private int signupNoticeStatus;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getTeamOrPerson() {
                    return teamOrPerson;
                }

                public void setTeamOrPerson(int teamOrPerson) {
                    this.teamOrPerson = teamOrPerson;
                }

                public int getTeamStatus() {
                    return teamStatus;
                }

                public void setTeamStatus(int teamStatus) {
                    this.teamStatus = teamStatus;
                }

                public int getTeamCnt() {
                    return teamCnt;
                }

                public void setTeamCnt(int teamCnt) {
                    this.teamCnt = teamCnt;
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

                public int getIsCharge() {
                    return isCharge;
                }

                public void setIsCharge(int isCharge) {
                    this.isCharge = isCharge;
                }

                public int getChargeType() {
                    return chargeType;
                }

                public void setChargeType(int chargeType) {
                    this.chargeType = chargeType;
                }

                public double getUnitPrice() {
                    return unitPrice;
                }

                public void setUnitPrice(double unitPrice) {
                    this.unitPrice = unitPrice;
                }

                public String getChargeNotice() {
                    return chargeNotice;
                }

                public void setChargeNotice(String chargeNotice) {
                    this.chargeNotice = chargeNotice;
                }

                public String getSignupNotice() {
                    return signupNotice;
                }

                public void setSignupNotice(String signupNotice) {
                    this.signupNotice = signupNotice;
                }

                public int getSignupNoticeStatus() {
                    return signupNoticeStatus;
                }

                public void setSignupNoticeStatus(int signupNoticeStatus) {
                    this.signupNoticeStatus = signupNoticeStatus;
                }
            }
        }

        /**
         * A promo video of the match: its play url and cover image url.
         */
        public static class MatchVideoListBean {

            /**
             * Both urls are stored exactly as set; this class neither checks them nor joins them
             * with a host.
             */
            private String videoUrl;
            private String coverUrl;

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
        }
    }
}
