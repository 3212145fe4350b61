/*
 * Holds one combined search reply: a success flag plus a ResultBean that groups eight separate
 * result lists. Each list is typed with another bean's nested ResultBean. Several lists share an
 * element type: momentsList, momentsVideoList and recommendVideoList all hold
 * TeamVideoBean.ResultBean, and momentsThemeList and themeList both hold TopicBean1.ResultBean.
 * Nothing here fills defaults or checks content, so any list that is never set stays null rather
 * than empty.
 */
package com.valletix.sports.bean;

import java.io.Serializable;
import java.util.List;

public class AllSearchBean implements Serializable{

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
     * Also Serializable, because Java serialization of the outer bean walks into result. The list
     * instances and their elements must be serializable at run time as well, or writing the outer
     * bean fails.
     */
    public static class ResultBean  implements Serializable{


        /**
         * Each list is independent of the others. Getters hand back the stored reference itself,
         * so a caller that changes a returned list changes this bean's contents.
         */
        private List<TopicBean1.ResultBean> momentsThemeList;
        private List<LoginResultBean.ResultBean> userList;
        private List<TopicBean1.ResultBean> themeList;
        private List<CompetitionBean.ResultBean> matchList;
        private List<TeamVideoBean.ResultBean> momentsList;
        private List<TeamVideoBean.ResultBean> momentsVideoList;
        private List<TeamBean.ResultBean> teamList;
        private List<TeamVideoBean.ResultBean> recommendVideoList;

        public List<TopicBean1.ResultBean> getMomentsThemeList() {
            return momentsThemeList;
        }

        public void setMomentsThemeList(List<TopicBean1.ResultBean> momentsThemeList) {
            this.momentsThemeList = momentsThemeList;
        }

        public List<LoginResultBean.ResultBean> getUserList() {
            return userList;
        }

        public void setUserList(List<LoginResultBean.ResultBean> userList) {
            this.userList = userList;
        }

        public List<TopicBean1.ResultBean> getThemeList() {
            return themeList;
        }

        public void setThemeList(List<TopicBean1.ResultBean> themeList) {
            this.themeList = themeList;
        }

        public List<CompetitionBean.ResultBean> getMatchList() {
            return matchList;
        }

        public void setMatchList(List<CompetitionBean.ResultBean> matchList) {
            this.matchList = matchList;
        }

        public List<TeamVideoBean.ResultBean> getMomentsList() {
            return momentsList;
        }

        public void setMomentsList(List<TeamVideoBean.ResultBean> momentsList) {
            this.momentsList = momentsList;
        }

        /**
         * This accessor pair is named teachingVideoList but reads and writes the momentsVideoList
         * field. Anything that maps by field name sees momentsVideoList, while anything that maps
         * by bean accessors sees teachingVideoList. A rename must keep both sides in step.
         */
        public List<TeamVideoBean.ResultBean> getTeachingVideoList() {
            return momentsVideoList;
        }

        public void setTeachingVideoList(List<TeamVideoBean.ResultBean> teachingVideoList) {
            this.momentsVideoList = teachingVideoList;
        }

        public List<TeamBean.ResultBean> getTeamList() {
            return teamList;
        }

        public void setTeamList(List<TeamBean.ResultBean> teamList) {
            this.teamList = teamList;
        }

        public List<TeamVideoBean.ResultBean> getRecommendVideoList() {
            return recommendVideoList;
        }

        public void setRecommendVideoList(List<TeamVideoBean.ResultBean> recommendVideoList) {
            this.recommendVideoList = recommendVideoList;
        }
    }
}
