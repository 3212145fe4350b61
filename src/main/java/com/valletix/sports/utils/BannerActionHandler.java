/*
 * Turns a tapped banner into an action chosen by its operTag. Most tags start an activity through
 * the application context. Some first parse the banner's JSON payload into a bean and pass it as
 * an extra, and do nothing when the payload is missing or does not parse. Tags 3 and 11 post
 * EventMessage 1005 on EventBus instead, with arguments 1 and 2. Tag 7 asks the server for the
 * current user's team memberships and, when the reply arrives, opens either the user's own team
 * screen or the team's public detail screen.
 */
package com.valletix.sports.utils;

import android.content.Context;
import android.content.Intent;

import com.valletix.sports.InitApplication;
import com.valletix.sports.activity.AllSearchVideoDeatailActivity;
import com.valletix.sports.activity.CompetitionActivity;
import com.valletix.sports.activity.CompetitionDetailActivity;
import com.valletix.sports.activity.DynamicDetailActivity;
import com.valletix.sports.activity.MyTeamActivity;
import com.valletix.sports.activity.NewVoteActivity;
import com.valletix.sports.activity.PromotionalActivity;
import com.valletix.sports.activity.TeachingActivity;
import com.valletix.sports.activity.TeachingDetailActivity;
import com.valletix.sports.activity.TeamActivity;
import com.valletix.sports.activity.TeamDetailActivity;
import com.valletix.sports.activity.TeamVoteDetailActivity;
import com.valletix.sports.activity.TopicDetailActivity;
import com.valletix.sports.bean.CompetitionBean;
import com.valletix.sports.bean.SaveMoneyBannerBean;
import com.valletix.sports.bean.TeachingBean;
import com.valletix.sports.bean.TeamBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.httplib.callback.ResultCallback;
import com.valletix.sports.request.ActivityDataSource;
import com.valletix.sports.utils.event.EventMessage;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerActionHandler {

    /**
     * Read once, when the class is first loaded, so a later change to InitApplication.sContext is
     * not seen here.
     */
    static Context appContext = InitApplication.sContext;
    private static boolean isTeamMember = false;

    /**
     * A null banner is ignored. Tags with no case, for example 12, 13 and 15 to 17, fall to
     * default and do nothing.
     */
    public static void dispatchBanner(SaveMoneyBannerBean.ResultBean banner) {

        if (banner == null) {
            return;
        }

        // May be null; only tags 1, 2, 5, 7 and 10 read it, and each checks for null first.
        JsonObject jsonObject = banner.getBeanJson();

        int bannerOperType = banner.getOperTag();

        switch (bannerOperType) {
            case 0:// 跳转运营的H5页面
                Intent intent = new Intent(appContext, PromotionalActivity.class);
                // For tag 0 referenceUrl is a page address; tags 14 and 18 reuse the same field as
                // an id.
                intent.putExtra("url", banner.getReferenceUrl());
                startIntent(intent);
                break;

            case 1:// 跳转赛事详情
                if (jsonObject != null) {
                    // fromJson returns null on a parse failure, so a malformed payload also does
                    // nothing.
                    CompetitionBean.ResultBean t20CompetitionBean = JsonUtil.fromJson(jsonObject.toString(), CompetitionBean.ResultBean.class);

                    if (t20CompetitionBean != null) {
                        Intent i = new Intent(appContext, CompetitionDetailActivity.class);
                        i.putExtra("data", t20CompetitionBean);
                        startIntent(i);
                    }
                }
                break;

            case 2:// 跳转教学详情
                if (jsonObject != null) {
                    TeachingBean teachingBean = JsonUtil.fromJson(jsonObject.toString(), TeachingBean.class);

                    if (teachingBean != null) {
                        Intent i = new Intent(appContext, TeachingDetailActivity.class);
                        // The parsed bean travels under the "teachingBean" key; tag 10 uses that
                        // key for a different bean type.
                        i.putExtra("teachingBean", teachingBean);
                        startIntent(i);
                    }
                }
                break;

            case 3:// 发送首页横幅点击事件，参数为1
                EventBus.getDefault().post(new EventMessage(1005, 1));
                break;

            case 4:// 跳转到发起投票界面
                Intent newVoteIntent = new Intent(appContext, NewVoteActivity.class);
                startIntent(newVoteIntent);
                break;

            case 5:// 跳转队投详情页
                if (jsonObject != null) {
                    // Tag 5 and tag 10 parse the same bean type but open different screens with
                    // different extra keys.
                    TeamVideoBean.ResultBean teamVoteBean = JsonUtil.fromJson(jsonObject.toString(), TeamVideoBean.ResultBean.class);
                    if (teamVoteBean != null) {
                        Intent voteIntent = new Intent(appContext, TeamVoteDetailActivity.class);
                        voteIntent.putExtra("data", teamVoteBean);
                        startIntent(voteIntent);
                    }
                }
                break;

            case 6:// 去组队
                Intent teamIntent = new Intent(appContext, TeamActivity.class);
                startIntent(teamIntent);
                break;

            case 7:// 去往某个队伍详情页
                if (jsonObject != null) {
                    final TeamBean.ResultBean team = JsonUtil.fromJson(jsonObject.toString(), TeamBean.ResultBean.class);
                    if (team != null) {
                        // Static flag, reset in each callback before its member list is checked,
                        // so team banners handled at once do not carry over another's answer.
                        Map<String, Object> myparams = new HashMap<>();
                        // Asks for the current user's memberships; the user id comes from
                        // preferences and is "-1" when none is stored.
                        myparams.put("teamMemberId", PreferenceUtils.getString(appContext, "userId", "-1"));
                        myparams.put("isLeader", "0");
                        myparams.put("pageNo", 1);
                        myparams.put("isAllShow", 1);

                        // The request is asynchronous, so dispatchBanner returns before any screen
                        // opens; navigation happens only in onSuccess.
                        ActivityDataSource.getTeamMembers(myparams, new ResultCallback<List<TeamMemberBean.ResultBean>>() {
                            @Override
                            public void onSuccess(List<TeamMemberBean.ResultBean> joinMembers) {

                                // A null or empty member list opens nothing, not even the team
                                // detail page.
                                if (joinMembers != null && joinMembers.size() > 0) {
                                    isTeamMember = false;

                                    for (TeamMemberBean.ResultBean joinedTeams : joinMembers) {
                                        // Example: if the user belongs to teams 3 and 8, a banner
                                        // for team 8 opens MyTeamActivity with teamId 8, and a
                                        // banner for team 5 opens TeamDetailActivity with "5".
                                        if (joinedTeams.getTeamId() == team.getId()) {
                                            isTeamMember = true;
                                        }
                                    }

                                    if (!isTeamMember) { // 未加入队伍

                                        // The id goes over as a String here, while MyTeamActivity
                                        // below gets it through putExtra as the value getId()
                                        // returns.
                                        TeamDetailActivity.start(appContext, "" + team.getId());

                                    } else { // 已加入队伍

                                        Intent myTeamIntent = new Intent(appContext, MyTeamActivity.class);
                                        myTeamIntent.putExtra("teamId", team.getId());
                                        startIntent(myTeamIntent);
                                    }
                                }
                            }
                        });

                    }
                }
                break;

            case 8:// 运营去赛事页
                Intent competitionIntent = new Intent(appContext, CompetitionActivity.class);
                startIntent(competitionIntent);
                break;

            case 9:// 跳教学页面
                Intent i = new Intent(appContext, TeachingActivity.class);
                startIntent(i);
                break;

            case 10:// 去教学视频详情页
                if (jsonObject != null) {
                    TeamVideoBean.ResultBean teamVideoBean = JsonUtil.fromJson(jsonObject.toString(), TeamVideoBean.ResultBean.class);

                    if (teamVideoBean != null) {
                        Intent intentVideo = new Intent(appContext, AllSearchVideoDeatailActivity.class);
                        intentVideo.putExtra("teachingBean", teamVideoBean);
                        startIntent(intentVideo);
                    }
                }
                break;

            case 11:// 发送首页横幅点击事件，参数为2
                EventBus.getDefault().post(new EventMessage(1005, 2));
                break;

            case 18:// 跳动态详情
                Intent dynamicIntent = new Intent(appContext, DynamicDetailActivity.class);
                // referenceUrl is passed as the dynamic's id, and "scroll" false goes with it.
                dynamicIntent.putExtra("id", banner.getReferenceUrl());
                dynamicIntent.putExtra("scroll", false);
                startIntent(dynamicIntent);
                break;

            case 14:// 跳转话题详情
                Intent topicIntent = new Intent(appContext, TopicDetailActivity.class);
                // Here referenceUrl is passed as the topic's "themeId".
                topicIntent.putExtra("themeId", banner.getReferenceUrl());
                startIntent(topicIntent);
                break;

            default:
                break;
        }
    }

    private static void startIntent(Intent intent) {
        // NEW_TASK is required when an activity is started from an application context rather than
        // an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }
}
