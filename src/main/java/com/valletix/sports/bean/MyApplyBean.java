/*
 * Holds one response as a success flag plus a ResultBean that sorts entries into three lists:
 * history, now and soon. All three lists hold the same nested bean type. A reader calls getResult
 * and then one of the three list getters. Every field stays null or false until its setter runs.
 * All three classes implement Serializable, so a whole response can be passed where Java
 * serialization is used.
 */
package com.valletix.sports.bean;

import java.io.Serializable;
import java.util.List;

public class MyApplyBean implements Serializable {

    /**
     * Null until setResult is called; no getter here creates an empty ResultBean in its place.
     */
    private ResultBean result;
    private boolean success;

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
     * Static, so it can be built without a MyApplyBean. Each list is stored as the reference
     * handed to its setter, and an unset list is returned as null rather than empty.
     */
    public static class ResultBean implements Serializable{
        private List<bean> historyList;
        private List<bean> nowList;
        private List<bean> soonList;

        public List<bean> getHistoryList() {
            return historyList;
        }

        public void setHistoryList(List<bean> historyList) {
            this.historyList = historyList;
        }

        public List<bean> getNowList() {
            return nowList;
        }

        public void setNowList(List<bean> nowList) {
            this.nowList = nowList;
        }

        public List<bean> getSoonList() {
            return soonList;
        }

        public void setSoonList(List<bean> soonList) {
            this.soonList = soonList;
        }

        /**
         * Declared without static, so every instance holds a hidden reference to a ResultBean.
         * Creating one in code needs an enclosing instance, as in result.new bean(), and
         * serializing one also writes that enclosing ResultBean with all three of its lists.
         */
        public class bean implements Serializable{

            private int matchId;
            private String matchName;
            private int itemId;
            private String itemName;
            private String matchImgurl;
            /**
             * timeType and teamStatus are plain ints that default to 0 when never set. This class
             * gives their codes no meaning.
             */
            private int timeType;
            private int teamStatus;
            public int getTeamStatus() {
                return teamStatus;
            }

            public void setTeamStatus(int teamStatus) {
                this.teamStatus = teamStatus;
            }

            public int getMatchId() {
                return matchId;
            }

            public void setMatchId(int matchId) {
                this.matchId = matchId;
            }

            public int getItemId() {
                return itemId;
            }

            public void setItemId(int itemId) {
                this.itemId = itemId;
            }

            public String getMatchName() {
                return matchName;
            }

            public void setMatchName(String matchName) {
                this.matchName = matchName;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getMatchImgurl() {
                return matchImgurl;
            }

            public void setMatchImgurl(String matchImgurl) {
                this.matchImgurl = matchImgurl;
            }

            public int getTimeType() {
                return timeType;
            }

            public void setTimeType(int timeType) {
                this.timeType = timeType;
            }
        }
    }
}
