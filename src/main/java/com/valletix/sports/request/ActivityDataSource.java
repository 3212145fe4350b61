/*
 * Serves the team, vote, clock-in and location screens. It maps each descriptive method name onto
 * a differently named ApiService call, so a maintainer should check the call inside each method
 * rather than trust the wrapper's name. Methods share no state besides the single service
 * instance.
 */
package com.valletix.sports.request;

import com.valletix.sports.api.ApiService;
import com.valletix.sports.bean.ClockInBean;
import com.valletix.sports.bean.ClockInVideoBean;
import com.valletix.sports.bean.HistoryClockBean;
import com.valletix.sports.bean.ILocationBean;
import com.valletix.sports.bean.IsHasMsgBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.bean.VoteSuccessBean;
import com.valletix.sports.bean.VoteTeamBean;
import com.valletix.sports.httplib.api.CommonDataSource;
import com.valletix.sports.httplib.callback.ResultCallback;

import java.util.List;
import java.util.Map;

/**
 * Static wrappers, each handing one ApiService call to post together with the caller's callback.
 * The callback's type parameter fixes the expected result type.
 */
public class ActivityDataSource extends CommonDataSource {
    /**
     * Fetched once when the class loads and shared by every method here.
     */
    private static final ApiService apiService = getService(ApiService.class);

    /**
     * Both this method and getTeamVideosPage deliver List<TeamVideoBean.ResultBean>. This one
     * calls observeTeamVideoList, while the paged variant calls getTeachingVideoListByForm.
     */
    public static void getTeamVideos(Map<String, Object> request, ResultCallback<List<TeamVideoBean.ResultBean>> callback) {
        post(apiService.observeTeamVideoList(request), callback);
    }

    public static void getTeamMembers(Map<String, Object> request, ResultCallback<List<TeamMemberBean.ResultBean>> callback) {
        post(apiService.observeTeamMemberList(request), callback);
    }

    /**
     * Despite the name, this calls observeVoteTeamCount and expects an Integer result.
     */
    public static void getUnreadCount(String timeStr, ResultCallback<Integer> callback) {
        post(apiService.observeVoteTeamCount(timeStr), callback);
    }

    public static void checkMessages(Map<String, Object> request, ResultCallback<IsHasMsgBean.ResultBean> callback) {
        post(apiService.checkNewMessage(request), callback);
    }

    public static void submitVote(Map<String, Object> request, ResultCallback<VoteSuccessBean.ResultBean> callback) {
        post(apiService.addVoteByForm(request), callback);
    }

    public static void getVoteTeams(String timeStr, int areaTag, ResultCallback<List<VoteTeamBean.ResultBean>> callback) {
        post(apiService.observeVoteTeamList(timeStr, areaTag), callback);
    }

    /**
     * All four values go to sendLeaderMessage as Strings, in the order leaderId, teamId, teamName,
     * timeStr. The raw ResultCallback fixes no result type.
     */
    public static void submitTeamRequest(String leaderId, String teamId, String teamName, String timeStr, ResultCallback callback) {
        post(apiService.sendLeaderMessage(leaderId, teamId, teamName, timeStr), callback);
    }

    public static void getTeamVideosPage(Map<String, Object> request, ResultCallback<List<TeamVideoBean.ResultBean>> callback) {
        post(apiService.getTeachingVideoListByForm(request), callback);
    }

    /**
     * getSignOneMonth feeds a ClockInBean. getClockHistory below uses getSignAllMonth and needs a
     * teamId as well.
     */
    public static void getClockIn(String timeStr, ResultCallback<ClockInBean> callback) {
        post(apiService.getSignOneMonth(timeStr), callback);
    }

    /**
     * teamId and days are passed to getTeachingVideoInfo unchanged, so zero or negative values are
     * not filtered here.
     */
    public static void getClockInVideo(int teamId, int days, ResultCallback<ClockInVideoBean> callback) {
        post(apiService.getTeachingVideoInfo(teamId, days), callback);
    }

    public static void getClockHistory(String timeStr, int teamId, ResultCallback<List<HistoryClockBean>> callback) {
        post(apiService.getSignAllMonth(timeStr, teamId), callback);

    }

    /**
     * Takes no arguments and calls getApiUrl, delivering its result to the callback as a String.
     */
    public static void getServerTime(ResultCallback<String> callback) {
        post(apiService.getApiUrl(), callback);
    }

    /**
     * The timeStr argument is passed as the single parameter of getAreaByName.
     */
    public static void getLocation(String timeStr, ResultCallback<ILocationBean> callback) {
        post(apiService.getAreaByName(timeStr), callback);
    }

}
