/*
 * Declares the app's HTTP calls to its server as a Retrofit interface, where each method binds one
 * endpoint to a request shape and a response bean that the configured converter fills. Three
 * request shapes appear: plain POSTs whose values all travel in the URL query string, form-encoded
 * POSTs built from a caller's field map, and multipart POSTs that keep their query values in the
 * URL and put files or parts in the body. Several paths are declared more than once with different
 * parameter sets or response wrappers, so a server change to one path reaches every method that
 * names it. The order of parameters in a signature sets the order of the query pairs in the URL.
 */
package com.valletix.sports.api;

import com.valletix.sports.bean.AddTeamBean;
import com.valletix.sports.bean.AllSearchBean;
import com.valletix.sports.bean.ApplyCardBean;
import com.valletix.sports.bean.ApplySuccessBean;
import com.valletix.sports.bean.AttentionBean;
import com.valletix.sports.bean.AttentionResultBean;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.CheckVersionBean;
import com.valletix.sports.bean.ClockInBean;
import com.valletix.sports.bean.ClockInVideoBean;
import com.valletix.sports.bean.CommentBean;
import com.valletix.sports.bean.CompetitionBean;
import com.valletix.sports.bean.CompetitionTeamBean;
import com.valletix.sports.bean.EditApplyInfoBean;
import com.valletix.sports.bean.FansBean;
import com.valletix.sports.bean.HistoryClockBean;
import com.valletix.sports.bean.HotSearchBean;
import com.valletix.sports.bean.ILocationBean;
import com.valletix.sports.bean.InsuranceBean;
import com.valletix.sports.bean.IsHasMsgBean;
import com.valletix.sports.bean.LocationBean;
import com.valletix.sports.bean.LoginResultBean;
import com.valletix.sports.bean.MatchItemBean;
import com.valletix.sports.bean.MessageBean;
import com.valletix.sports.bean.MyApplyBean;
import com.valletix.sports.bean.NationBean;
import com.valletix.sports.bean.NewsBean;
import com.valletix.sports.bean.NewsBean1;
import com.valletix.sports.bean.NewsChannelBean;
import com.valletix.sports.bean.OutNetIPBean;
import com.valletix.sports.bean.PersonApplyBean;
import com.valletix.sports.bean.PreferentialRemindBean;
import com.valletix.sports.bean.RankingBean;
import com.valletix.sports.bean.RequestBean;
import com.valletix.sports.bean.RequestBean1;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.SaveMoneyBannerBean;
import com.valletix.sports.bean.StartupBean;
import com.valletix.sports.bean.TeamBean;
import com.valletix.sports.bean.TeamListFirstBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.bean.ThirdAccountBean;
import com.valletix.sports.bean.ThirdLoginResultBean;
import com.valletix.sports.bean.TopicBean1;
import com.valletix.sports.bean.TopicDetailBean;
import com.valletix.sports.bean.TradeBean;
import com.valletix.sports.bean.UserBean;
import com.valletix.sports.bean.UserSellBean;
import com.valletix.sports.bean.VoteBean;
import com.valletix.sports.bean.VoteConditionsBean;
import com.valletix.sports.bean.VoteNumBean;
import com.valletix.sports.bean.VoteSuccessBean;
import com.valletix.sports.bean.VoteTeamBean;
import com.valletix.sports.bean.WXPayBean;
import com.valletix.sports.httplib.api.CommonResult;
import com.valletix.sports.view.pickerview.LocationParentBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints for the app's server. Paths that start with "/" resolve against the root of
 * the base URL's host. A path without the slash (getUserForShow) is appended to the base URL's own
 * path, so the two only match when the base URL has no path. Methods returning Call send nothing
 * until execute or enqueue is called. A Call runs once, so clone it to retry. Methods returning Observable
 * wrap the body in CommonResult. Signed requests carry "index" (the hashTable slot) and "secret"
 * (EncryptUtils.encrypt of the signed text plus that slot). Passwords are sent already encrypted.
 */
public interface ApiService {

    //检查新版本 (type 2: Android)
    @POST("/comm/checkVersion")
    Call<CheckVersionBean> checkVersion(@Query("type") int type, @Query("versionName") String versionName);

    //获取短信验证码 (type 1: register or bind phone, 2: login, 3: forgotten or changed password)
    @POST("/user/getVerificationCode")
    Call<RequestFailBean> getVerificationCode(@Query("phone") String phone, @Query("type") int type);

    //校验短信验证码
    @POST("/user/checkVerificationCode")
    Call<CheckVerificatonBean> checkVerificationCode(@Query("phone") String phone, @Query("verificationCode") String verificationCode);

    //通过验证码重置密码
    @POST("/user/resetPassWord")
    Call<RequestFailBean> resetPassWord(@Query("userId") String userId, @Query("passWord") String passWord,
                                        @Query("verificationCode") String verificationCode);

    //修改密码
    @POST("/user/fixPassWord")
    Call<CheckVerificatonBean> fixPassWord(@Query("userId") String userId, @Query("passWord") String passWord,
                                           @Query("index") int index, @Query("secret") String secret);

    /**
     * Form fields: userId, phone, verificationCode, and password when binding a first phone.
     * Retrofit throws on a null key or value in the map.
     */
    @FormUrlEncoded
    @POST("/user/replacePhone")
    Call<RequestFailBean> replacePhone(@FieldMap HashMap<String, Object> params);

    /**
     * Same endpoint as getTeamVideoList. A null String filter is left out of the URL;
     * an empty string is sent as "name=".
     */
    @POST("/video/getTeamVideoList")
    Call<TeamVideoBean> getTeamVideos(@Query("isChecked") int isChecked, @Query("videoName") String videoName, @Query("videoType") String videoType,
                                      @Query("teamId") String teamId, @Query("teamAreaId") String teamAreaId,
                                      @Query("isShowAdv") int isShowAdv, @Query("pageNo") int pageNo);

    //手机号注册
    @POST("/user/register")
    Call<LoginResultBean> register(@Query("androidId") String androidId, @Query("phone") String phone,
                                   @Query("verificationCode") String verificationCode, @Query("passWord") String passWord);

    //密码登录
    @POST("/user/passWordLogin")
    Call<LoginResultBean> passWordLogin(@Query("phone") String phone, @Query("passWord") String passWord);

    //验证码登录 (registers the phone first if it is new); secret signs the phone number
    @POST("/user/verificationCodeRegister")
    Call<LoginResultBean> verificationCodeRegister(@Query("androidId") String androidId, @Query("phone") String phone,
                                                   @Query("verificationCode") String verificationCode,
                                                   @Query("index") int index, @Query("secret") String secret);

    //第三方登录 (type 1: WeChat, 2: QQ, 3: Sina); fields as in bindThirdAccount
    @POST("/thirdAccount/thirdLogin")
    Call<ThirdLoginResultBean> thirdLogin(@Query("otherId") String otherId, @Query("type") int type, @Query("otherJson") String otherJson);

    //退出登录
    @POST("/user/updateUserQuitTime")
    Call<RequestFailBean> updateUserQuitTime(@Query("userId") String userId, @Query("index") int index, @Query("secret") String secret);

    //查看消息
    @FormUrlEncoded
    @POST("/message/isHasNewMessage")
    Observable<CommonResult<IsHasMsgBean.ResultBean>> checkNewMessage(@FieldMap Map<String, Object> params);

    //实名认证
    @FormUrlEncoded
    @POST("/user/IdCardVerification")
    Observable<CommonResult<String>> verifyIdCard(@FieldMap Map<String, Object> params);

    /**
     * Shares its path with getCommonString. This one sends its values as form fields and reads the
     * reply through the CommonResult wrapper with a String payload, where getCommonString reads it
     * as CheckVerificatonBean.
     */
    @FormUrlEncoded
    @POST("/comm/getCommonStr")
    Observable<CommonResult<String>> getCommonStrByForm(@FieldMap Map<String, Object> params);

    //视频投票
    @FormUrlEncoded
    @POST("/video/addVote")
    Observable<CommonResult<VoteSuccessBean.ResultBean>> addVoteByForm(@FieldMap Map<String, Object> params);

    /**
     * Form-field request whose payload is a list of TeamVideoBean.ResultBean, the same element
     * type that observeTeamVideoList and getRecommendVideos deliver.
     */
    @FormUrlEncoded
    @POST("/video/getTeachingVideoList")
    Observable<CommonResult<List<TeamVideoBean.ResultBean>>> getTeachingVideoListByForm(@FieldMap Map<String, Object> params);

    /**
     * Sends four query values with no index or secret. Any of them left null is dropped from the
     * URL. The payload is typed Object, so the converter does not map it onto any bean.
     */
    @POST("/team/sendMessageByLeader")
    Observable<CommonResult<Object>> sendLeaderMessage(
            @Query("userId") String userId,
            @Query("teamId") String teamId,
            @Query("title") String title,
            @Query("contend") String contend
    );

    /**
     * Takes no parameters and shares its response type, LocationParentBean, with getAreaByTeam.
     */
    @POST("/team/getAllArea")
    Call<LocationParentBean> getAllAreas();

    /**
     * teamId is an int here, so it is always sent, including 0. Most other team calls pass it as a
     * String, which is dropped when null.
     */
    @POST("/video/getTeamVideoCnt")
    Call<VoteConditionsBean> getTeamVideoCount(@Query("teamId") int teamId);

    /**
     * Shares its path with getThemeListByQuery. This variant sends no queryStr.
     */
    @POST("/theme/getThemeList")
    Call<TopicBean1> getThemeList(@Query("queryType") int queryType, @Query("pageNo") int pageNo);

    /**
     * Query-string twin of getTeamListByTypeForm. Because all three ids are ints, each one is
     * always present in the URL.
     */
    @POST("/team/getTeamListByType")
    Call<PersonApplyBean> getTeamListByType(@Query("matchId") int matchId, @Query("matchItemId") int matchItemId, @Query("queryType") int queryType);

    /**
     * Same path as getReplyPage. This variant also sends replyId, which is always present because
     * it is an int.
     */
    @POST("/reply/getReplyList")
    Call<CommentBean> getReplyList(@Query("momentsId") int momentsId, @Query("replyId") int replyId, @Query("queryType") int queryType, @Query("pageNo") int pageNo);

    /**
     * Carries nine query values, including a signed index and secret. The five int values are
     * always sent, while the String values are dropped when null.
     */
    @POST("/team/updateTeamMemberStatus")
    Call<RequestFailBean> updateTeamMemberStatus(@Query("id") int id, @Query("teamId") int teamId, @Query("teamMemberId") String teamMemberId, @Query("status") int status, @Query("userId") String userId, @Query("index") int index, @Query("secret") String secret, @Query("matchId") int matchId, @Query("matchItemId") int matchItemId);

    /**
     * showCity is dropped from the URL when null. referenceType is always present.
     */
    @POST("/cyclePlay/getCyclePlayer")
    Call<SaveMoneyBannerBean> getCyclePlayers(@Query("referenceType") int referenceType, @Query("showCity") String showCity);

    /**
     * The reply is parsed as CheckVerificatonBean. isLeader is an int here, but the member-list
     * calls pass it as a String.
     */
    @POST("/team/getTeamMemberCnt")
    Call<CheckVerificatonBean> getTeamMemberCount(@Query("teamId") int teamId, @Query("teamMemberId") String teamMemberId, @Query("isLeader") int isLeader);

    /**
     * Each id except teamMemberId is an int and always sent. teamMemberId is a String and is
     * dropped when null.
     */
    @POST("/team/checkAddTeam")
    Call<RequestBean> checkAddTeam(@Query("teamId") int teamId, @Query("teamMemberId") String teamMemberId, @Query("matchId") int matchId, @Query("matchItemId") int matchItemId);

    /**
     * Query keys come from the annotation strings and not from the Java names, so phoneType,
     * netType and phoneIp go out as the lowercase keys phonetype, nettype and phoneip.
     */
    @POST("/news/getArticleList")
    Call<NewsBean1> getArticleList(@Query("cid") int cid, @Query("code") String code, @Query("pageNo") int pageNo, @Query("phonetype") int phoneType, @Query("nettype") int netType, @Query("imei") String imei, @Query("phoneip") String phoneIp);

    /**
     * Sends the user under the key teamuser_Id. addTeamMemberById posts to the same path with only
     * teamId and teamMemberId and reads a different bean.
     */
    @POST("/team/addTeamMember")
    Call<AddTeamBean> addTeamMember(@Query("teamId") int teamId, @Query("teamMemberId") String teamMemberId, @Query("matchId") int matchId, @Query("matchItemId") int matchItemId, @Query("teamuser_Id") String teamUserId);

    /**
     * The first of three methods on this path. It carries every value in the query string and
     * sends an empty body, while the other two add uploaded files or an already stored file's id
     * and URL.
     */
    @POST("/video/addTeamVideoForMoments")
    Call<RequestBean1> addTeamVideoForMoments(@Query("teamId") int teamId, @Query("themeIdStr") String themeIdStr, @Query("type") int type, @Query("videoDisc") String videoDisc, @Query("userId") String userId, @Query("isWorks") int isWorks, @Query("releaseAddress") String releaseAddress, @Query("releaseName") String releaseName, @Query("releaseLocation") String releaseLocation, @Query("showInfo") String showInfo, @Query("index") int index, @Query("secret") String secret);

    @Multipart
    @POST("/video/addTeamVideoForMoments")
    Call<RequestBean1> addTeamVideoWithFiles(@Query("teamId") int teamId, @Query("themeIdStr") String themeIdStr, @Query("type") int type, @Query("videoDisc") String videoDisc, @Query("userId") String userId, @Query("isWorks") int isWorks, @Query("releaseAddress") String releaseAddress, @Query("releaseName") String releaseName, @Query("releaseLocation") String releaseLocation, @Query("showInfo") String showInfo, @Query("index") int index, @Query("secret") String secret, @Part MultipartBody.Part[] files);

    /**
     * Adds fileId and fileUrl for a file that is already stored, instead of uploading bytes. The
     * reply is parsed as RequestFailBean, unlike the RequestBean1 of the other two variants.
     */
    @POST("/video/addTeamVideoForMoments")
    Call<RequestFailBean> addTeamVideoWithFileInfo(@Query("teamId") int teamId, @Query("themeIdStr") String themeIdStr, @Query("type") int type, @Query("videoDisc") String videoDisc, @Query("userId") String userId, @Query("isWorks") int isWorks, @Query("fileId") String fileId, @Query("fileUrl") String fileUrl, @Query("releaseAddress") String releaseAddress, @Query("releaseName") String releaseName, @Query("releaseLocation") String releaseLocation, @Query("showInfo") String showInfo, @Query("index") int index, @Query("secret") String secret);

    /**
     * Same path as addVoteByForm. This variant signs the request with index and secret in the
     * query and reads a plain VoteBean instead of a CommonResult.
     */
    @POST("/video/addVote")
    Call<VoteBean> voteForTeamVideo(@Query("teamId") int teamId, @Query("videoId") String videoId, @Query("voteUserid") String voteUserid, @Query("index") int index, @Query("secret") String secret);

    /**
     * Sends the same keys as getTeamVideos, but teamId comes second. Retrofit appends query pairs
     * in parameter order, so the two URLs differ only in the order of the pairs.
     */
    @POST("/video/getTeamVideoList")
    Call<TeamVideoBean> getTeamVideoList(@Query("isChecked") int isChecked, @Query("teamId") String teamId, @Query("videoName") String videoName,
                                         @Query("videoType") String videoType, @Query("teamAreaId") String teamAreaId,
                                         @Query("isShowAdv") int isShowAdv, @Query("pageNo") int pageNo);

    /**
     * getTeamVideoList plus a trailing queryType, which is always sent because it is an int.
     */
    @POST("/video/getTeamVideoList")
    Call<TeamVideoBean> getTeamVideoListByQuery(@Query("isChecked") int isChecked, @Query("teamId") String teamId,
                                                @Query("videoName") String videoName, @Query("videoType") String videoType, @Query("teamAreaId") String teamAreaId,
                                                @Query("isShowAdv") int isShowAdv, @Query("pageNo") int pageNo,
                                                @Query("queryType") int queryType);

    /**
     * Adds teamNo after teamId. It is omitted when null, which gives the same URL as
     * getTeamVideoList.
     */
    @POST("/video/getTeamVideoList")
    Call<TeamVideoBean> getTeamVideoListByNo(@Query("isChecked") int isChecked, @Query("teamId") String teamId, @Query("teamNo") String teamNo,
                                             @Query("videoName") String videoName, @Query("videoType") String videoType,
                                             @Query("teamAreaId") String teamAreaId,
                                             @Query("isShowAdv") int isShowAdv, @Query("pageNo") int pageNo);

    /**
     * A null ip is dropped from the URL, so the request then carries no parameters.
     */
    @POST("/team/getAreabyIp")
    Call<OutNetIPBean> getAreaByIp(@Query("ip") String ip);

    /**
     * newsId is a String and is dropped when null, while type is always sent.
     */
    @POST("/news/addNewsReadCnt")
    Call<RequestFailBean> addNewsReadCount(@Query("newsId") String newsId, @Query("type") int type);

    /**
     * Query-string twin of getMessageListByTypeForm, and both parse the reply as
     * PreferentialRemindBean.
     */
    @POST("/message/getMessageListByType")
    Call<PreferentialRemindBean> getMessageListByType(@Query("userId") String userId, @Query("messageType") int messageType, @Query("pageNo") int pageNo);

    /**
     * Signed request. teachingId and moodType are ints and always sent.
     */
    @POST("/sign/addSign")
    Call<RequestFailBean> addSign(@Query("userId") String userId, @Query("teachingId") int teachingId, @Query("moodType") int moodType, @Query("index") int index, @Query("secret") String secret);

    /**
     * transcoding is declared after secret, so it is appended after the signature pair in the URL.
     */
    @POST("/user/getSignature")
    Call<CheckVerificatonBean> getVideoSignature(@Query("userId") String userId, @Query("videoType") int videoType, @Query("teamId") int teamId, @Query("index") int index, @Query("secret") String secret, @Query("transcoding") int transcoding);

    /**
     * Query-string form of the getCommonStr path, with a signature. See getCommonStrByForm for the
     * wrapped-reply variant.
     */
    @POST("/comm/getCommonStr")
    Call<CheckVerificatonBean> getCommonString(@Query("userId") String userId, @Query("type") int type, @Query("index") int index, @Query("secret") String secret);

    /**
     * teamId is a String and may be left out when null. matchId and itemId are always sent.
     */
    @POST("/news/getUserItemAttrConfig")
    Call<EditApplyInfoBean> getUserItemAttrConfig(@Query("userId") String userId, @Query("matchId") int matchId, @Query("itemId") int itemId, @Query("teamId") String teamId, @Query("index") int index, @Query("secret") String secret);

    /**
     * Posts to addTeamVideo, a different path from the addTeamVideoForMoments trio. videoDisc
     * comes last, after the signature pair.
     */
    @POST("/video/addTeamVideo")
    Call<RequestFailBean> addTeamVideo(@Query("userId") String userId, @Query("teamId") int teamId, @Query("videoType") int videoType, @Query("fileUrl") String fileUrl, @Query("fileId") String fileId, @Query("index") int index, @Query("secret") String secret, @Query("videoDisc") String videoDisc);

    /**
     * Signed request that carries no userId.
     */
    @POST("/user/updateMobUser")
    Call<RequestFailBean> updateMobileUser(@Query("mobCode") String mobCode, @Query("index") int index, @Query("secret") String secret);

    /**
     * Same response type as getQueryData. This path also takes a userId.
     */
    @POST("/video/getQueryPageDate")
    Call<AllSearchBean> getQueryPageData(@Query("userId") String userId, @Query("queryType") int queryType, @Query("queryStr") String queryStr, @Query("pageNo") int pageNo);

    /**
     * Same path as addTeamOrderWithItem, which appends matchItemId after the signature.
     */
    @POST("/teamorder/addTeamOrder")
    Call<RequestBean1> addTeamOrder(@Query("userId") String userId, @Query("matchId") int matchId, @Query("teamId") String teamId, @Query("numbers") int numbers, @Query("chargeType") int chargeType, @Query("index") int index, @Query("secret") String secret);

    /**
     * Identical to addTeamOrder except for the trailing matchItemId, which is always sent because
     * it is an int.
     */
    @POST("/teamorder/addTeamOrder")
    Call<RequestBean1> addTeamOrderWithItem(@Query("userId") String userId, @Query("matchId") int matchId, @Query("teamId") String teamId, @Query("numbers") int numbers, @Query("chargeType") int chargeType, @Query("index") int index, @Query("secret") String secret, @Query("matchItemId") int matchItemId);

    /**
     * Signed update of a video's name and status. id and status are ints and always sent.
     */
    @POST("/video/updateTeamVideo")
    Call<CheckVerificatonBean> updateTeamVideo(@Query("userId") String userId, @Query("id") int id, @Query("videoName") String videoName, @Query("status") int status, @Query("index") int index, @Query("secret") String secret);

    /**
     * Sends no body. updateTeamWithLogo uses the same path with a multipart logo.
     */
    @POST("/team/updateTeam")
    Call<RequestFailBean> updateTeam(@Query("userId") String userId, @Query("id") int id, @Query("teamName") String teamName, @Query("teamDisc") String teamDisc, @Query("index") int index, @Query("secret") String secret);

    /**
     * Multipart request with a single logo part in the body and everything else in the URL.
     * createTeamByParts posts to the same path, with the body built from a part map.
     */
    @Multipart
    @POST("/team/createTeam")
    Call<RequestBean> createTeamWithLogo(@Query("userId") String userId, @Query("matchId") int matchId, @Query("teamName") String teamName, @Query("teamDisc") String teamDisc, @Query("teamIndustryId") int teamIndustryId, @Query("teamCompany") String teamCompany, @Query("teamAreaId") int teamAreaId, @Part MultipartBody.Part logo, @Query("index") int index, @Query("secret") String secret);

    /**
     * Multipart twin of updateTeam: the logo is the only body part, and the signature stays in the
     * query.
     */
    @Multipart
    @POST("/team/updateTeam")
    Call<RequestFailBean> updateTeamWithLogo(@Query("userId") String userId, @Query("id") int id, @Query("teamName") String teamName, @Query("teamDisc") String teamDisc, @Part MultipartBody.Part logo, @Query("index") int index, @Query("secret") String secret);

    /**
     * Each element of images becomes one body part named by how the caller built it. The signature
     * pair follows the parts in the signature but still goes into the URL.
     */
    @Multipart
    @POST("/video/addTeamImage")
    Call<RequestBean1> uploadTeamImages(@Query("userId") String userId, @Query("teamId") int teamId, @Query("videoDisc") String videoDisc, @Part MultipartBody.Part[] images, @Query("index") int index, @Query("secret") String secret);

    //详情
    @POST("/theme/getThemeInfoById")
    Call<TopicDetailBean> getThemeDetail(@Query("themeId") String themeId, @Query("userId") String userId);

    /**
     * A null id or newsTitle is dropped from the URL. pageNo is always sent.
     */
    @POST("/news/getSportsNewsList")
    Call<NewsBean> getSportsNewsList(@Query("id") String id, @Query("newsTitle") String newsTitle, @Query("pageNo") int pageNo);

    /**
     * Same path as getMatchNewsListByUser. This variant sends needVote and no userId.
     */
    @POST("/news/getMatchNewsList")
    Call<CompetitionBean> getMatchNewsList(@Query("id") String id, @Query("matchTitle") String matchTitle, @Query("needVote") int needVote, @Query("pageNo") int pageNo);

    /**
     * Signed check of a single info string for the user.
     */
    @POST("/team/checkInfo")
    Call<RequestFailBean> checkTeamInfo(@Query("userId") String userId, @Query("info") String info, @Query("index") int index, @Query("secret") String secret);

    /**
     * stepDate and stepNum both travel as Strings, so they reach the URL exactly as the caller
     * formatted them.
     */
    @POST("/step/updateUserStep")
    Call<RequestFailBean> updateUserStep(@Query("userId") String userId, @Query("stepDate") String stepDate, @Query("stepNum") String stepNum);

    /**
     * Adds userId and leaves out needVote, compared with getMatchNewsList.
     */
    @POST("/news/getMatchNewsList")
    Call<CompetitionBean> getMatchNewsListByUser(@Query("userId") String userId, @Query("id") String id, @Query("matchTitle") String matchTitle, @Query("pageNo") int pageNo);

    /**
     * isLeader is a String here and is dropped when null. isAllShow is always sent.
     */
    @POST("/team/getTeamMemberList")
    Call<TeamMemberBean> getTeamMemberList(@Query("teamId") String teamId, @Query("teamMemberId") String teamMemberId, @Query("isLeader") String isLeader, @Query("pageNo") int pageNo, @Query("isAllShow") int isAllShow);

    /**
     * getTeamMemberList plus a trailing teamLeaderid key, filled from teamLeaderId.
     */
    @POST("/team/getTeamMemberList")
    Call<TeamMemberBean> getTeamMemberListByLeader(@Query("teamId") String teamId, @Query("teamMemberId") String teamMemberId, @Query("isLeader") String isLeader, @Query("pageNo") int pageNo, @Query("isAllShow") int isAllShow, @Query("teamLeaderid") String teamLeaderId);

    /**
     * Uses an isSelected filter where the other getTeamVideoList variants use isChecked. It sends
     * no isChecked key at all.
     */
    @POST("/video/getTeamVideoList")
    Call<TeamVideoBean> getTeamVideoListBySelection(@Query("teamId") String teamId, @Query("videoName") String videoName, @Query("videoType") String videoType,
                                                    @Query("isSelected") int isSelected, @Query("teamAreaId") String teamAreaId,
                                                    @Query("isShowAdv") int isShowAdv, @Query("pageNo") int pageNo);

    /**
     * The smallest of the query-string variants on this path. Every filter except pageNo is a
     * String and is dropped when null.
     */
    @POST("/team/getTeamList")
    Call<TeamBean> getTeamList(@Query("id") String id, @Query("matchId") String matchId, @Query("teamNo") String teamNo, @Query("teamLeaderid") String teamLeaderId, @Query("teamName") String teamName, @Query("teamAreaId") String teamAreaId, @Query("pageNo") int pageNo, @Query("checkStatus") String checkStatus);

    /**
     * Adds groupId, always sent because it is an int, together with orderBy and matchItemId.
     */
    @POST("/team/getTeamList")
    Call<TeamBean> getTeamListFiltered(@Query("id") String id, @Query("matchId") String matchId, @Query("teamNo") String teamNo, @Query("teamLeaderid") String teamLeaderId, @Query("teamName") String teamName, @Query("teamAreaId") String teamAreaId, @Query("pageNo") int pageNo, @Query("checkStatus") String checkStatus, @Query("groupId") int groupId, @Query("orderBy") String orderBy, @Query("matchItemId") String matchItemId);

    /**
     * Same as getTeamListFiltered but without groupId, so no group key appears in the URL.
     */
    @POST("/team/getTeamList")
    Call<TeamBean> getTeamListSorted(@Query("id") String id, @Query("matchId") String matchId, @Query("teamNo") String teamNo, @Query("teamLeaderid") String teamLeaderId, @Query("teamName") String teamName, @Query("teamAreaId") String teamAreaId, @Query("pageNo") int pageNo, @Query("checkStatus") String checkStatus, @Query("orderBy") String orderBy, @Query("matchItemId") String matchItemId);

    /**
     * Single unnamed part, so the part's own headers carry its form name and filename.
     */
    @Multipart
    @POST("/user/upload")
    Call<RequestFailBean> uploadUserFile(@Query("userId") String userId, @Part MultipartBody.Part file);

    /**
     * Form-field twin of the query getTeamList variants. Retrofit throws on a null key or value in
     * the map.
     */
    @FormUrlEncoded
    @POST("/team/getTeamList")
    Call<TeamBean> getTeamListByParams(@FieldMap Map<String, Object> params);

    /**
     * Both maps are supplied by the caller. Query-map entries go into the URL, and each part-map
     * key becomes a part name. Retrofit rejects null keys or values in either map.
     */
    @Multipart
    @POST("/team/createTeam")
    Call<RequestBean> createTeamByParts(@QueryMap Map<String, Object> queryParams, @PartMap Map<String, RequestBody> parts);

    /**
     * Wrapped reply holding a single ClockInVideoBean. Both ints are always sent.
     */
    @POST("/video/getTeachingVideoInfo")
    Observable<CommonResult<ClockInVideoBean>> getTeachingVideoInfo(@Query("videoType") int videoType, @Query("isTask") int isTask);

    /**
     * Takes no parameters, and the reply is parsed as TradeBean.
     */
    @POST("/team/getAllIndustry")
    Call<TradeBean> getAllIndustries();

    /**
     * Identifies the message by its int id only, with no user or signature.
     */
    @POST("/message/updateMessageReceive")
    Call<RequestFailBean> updateMessageReceive(@Query("messageId") int messageId);

    /**
     * getReplyList without replyId, so the URL carries no reply key.
     */
    @POST("/reply/getReplyList")
    Call<CommentBean> getReplyPage(@Query("momentsId") int momentsId, @Query("queryType") int queryType, @Query("pageNo") int pageNo);

    /**
     * Two-value form of addTeamMember on the same path. The reply is read as RequestBean1.
     */
    @POST("/team/addTeamMember")
    Call<RequestBean1> addTeamMemberById(@Query("teamId") int teamId, @Query("teamMemberId") String teamMemberId);

    /**
     * Like getQueryPageData but without userId.
     */
    @POST("/video/getQueryData")
    Call<AllSearchBean> getQueryData(@Query("queryType") int queryType, @Query("queryStr") String queryStr, @Query("pageNo") int pageNo);

    /**
     * Sends only userId, with no signature.
     */
    @POST("/user/updateinvitation")
    Call<RequestFailBean> updateInvitation(@Query("userId") String userId);

    /**
     * Call-based twin of observeVoteTeamList. The reply keeps the outer VoteTeamBean.
     */
    @POST("/video/getVoteTeamList")
    Call<VoteTeamBean> getVoteTeamList(@Query("voteUserid") String voteUserId, @Query("pageNo") int pageNo);

    /**
     * Init variant of getUserItemAttrConfig: no teamId and no signature, but the same response
     * bean.
     */
    @POST("/news/getItemAttrConfigForInit")
    Call<EditApplyInfoBean> getItemAttrConfigForInit(@Query("userId") String userId, @Query("matchId") int matchId, @Query("itemId") int itemId);

    /**
     * Signed cancellation by int orderId.
     */
    @POST("/teamorder/cancleTeamOrder")
    Call<RequestFailBean> cancelTeamOrder(@Query("userId") String userId, @Query("orderId") int orderId, @Query("index") int index, @Query("secret") String secret);

    /**
     * Signed request. The reply is parsed as RequestBean.
     */
    @POST("/user/getinvitationcnt")
    Call<RequestBean> getInvitationCount(@Query("userId") String userId, @Query("index") int index, @Query("secret") String secret);

    //个人详情
    @POST("user/getUserForShow")
    Call<UserBean> getUserForShow(@Query("userId") String userId, @Query("loginUserId") String loginUserId);

    /**
     * type is always sent. imei and newsId are dropped when null.
     */
    @POST("/news/newsAdShowAndClick")
    Call<RequestFailBean> recordNewsAdShowOrClick(@Query("imei") String imei, @Query("newsId") String newsId, @Query("type") int type);

    /**
     * Signed, query-string update. updateUserByForm posts to the same path with form fields
     * instead.
     */
    @POST("/user/updateUser")
    Call<RequestFailBean> updateUserInfo(@Query("userId") String userId, @Query("chName") String chName, @Query("sex") String sex, @Query("birthday") String birthday, @Query("company") String company, @Query("mail") String mail, @Query("index") int index, @Query("secret") String secret);

    /**
     * Takes the same filters as getTeamListSorted but posts to a different path and reads
     * TeamListFirstBean.
     */
    @POST("/team/getTeamListForInit")
    Call<TeamListFirstBean> getTeamListForInit(@Query("id") String id, @Query("matchId") String matchId, @Query("teamNo") String teamNo, @Query("teamLeaderid") String teamLeaderId, @Query("teamName") String teamName, @Query("teamAreaId") String teamAreaId, @Query("pageNo") int pageNo, @Query("checkStatus") String checkStatus, @Query("orderBy") String orderBy, @Query("matchItemId") String matchItemId);

    /**
     * Single unnamed image part, with userId in the URL.
     */
    @Multipart
    @POST("/user/uploadHomeImage")
    Call<RequestFailBean> uploadHomeImage(@Query("userId") String userId, @Part MultipartBody.Part image);

    /**
     * Form-field request. The reply is parsed as RankingBean.
     */
    @FormUrlEncoded
    @POST("/team/getTeamForRank")
    Call<RankingBean> getTeamRanking(@FieldMap Map<String, Object> params);

    /**
     * Multipart twin of addTeamUserInfo. Retrofit rejects null keys or values in either map.
     */
    @Multipart
    @POST("/team/addTeamUserInfo")
    Call<RequestBean> addTeamUserInfoByParts(@QueryMap Map<String, Object> queryParams, @PartMap Map<String, RequestBody> parts);

    /**
     * No parameters. It shares LocationBean with getHotAreas.
     */
    @POST("/team/getAllCity")
    Call<LocationBean> getAllCities();

    /**
     * pictureType is always sent because it is an int.
     */
    @POST("/comm/getStartUpPicture")
    Call<StartupBean> getStartupPicture(@Query("pictureType") int pictureType);

    /**
     * checkStatus is dropped from the URL when null.
     */
    @POST("/team/getTeamListInMatch")
    Call<CompetitionTeamBean> getTeamListInMatch(@Query("matchId") int matchId, @Query("checkStatus") String checkStatus);

    /**
     * getThemeList plus queryStr, which goes between queryType and pageNo.
     */
    @POST("/theme/getThemeList")
    Call<TopicBean1> getThemeListByQuery(@Query("queryType") int queryType, @Query("queryStr") String queryStr, @Query("pageNo") int pageNo);

    /**
     * Same path as checkNewMessage, but this one sends userId in the query and reads the outer
     * IsHasMsgBean without the CommonResult wrapper.
     */
    @POST("/message/isHasNewMessage")
    Call<IsHasMsgBean> hasNewMessage(@Query("userId") String userId);

    /**
     * The reply is parsed as WXPayBean whatever payType is sent.
     */
    @POST("/teamorder/paymentByApp")
    Call<WXPayBean> payByApp(@Query("orderId") String orderId, @Query("payType") int payType);

    /**
     * Posts to a path distinct from getTeamVideoList yet reads the same TeamVideoBean.
     */
    @POST("/video/getTeamVideoListFor")
    Call<TeamVideoBean> getTeamVideoListForUser(@Query("userId") String userId, @Query("queryTag") int queryTag, @Query("pageNo") int pageNo);

    /**
     * teamId is a String and is dropped when null. matchId and itemId are always present.
     */
    @POST("/team/getMyEnterMatchInfo")
    Call<ApplySuccessBean> getMyEnterMatchInfo(@Query("userId") String userId, @Query("matchId") int matchId, @Query("itemId") int itemId, @Query("teamId") String teamId);

    /**
     * Paired with getUserFansList: both take the viewed user and the logged-in user plus a page
     * number.
     */
    @POST("/user/getUserAttentionList")
    Call<AttentionBean> getUserAttentionList(@Query("userId") String userId, @Query("loginUserId") String loginUserId, @Query("pageNo") int pageNo);

    /**
     * Form-field twin of updateUserInfo on the same path. Retrofit throws on null keys or values.
     */
    @FormUrlEncoded
    @POST("/user/updateUser")
    Call<RequestFailBean> updateUserByForm(@FieldMap Map<String, Object> params);


    /**
     * No parameters. The reply is parsed as NewsChannelBean.
     */
    @POST("/news/getChannelsList")
    Call<NewsChannelBean> getNewsChannels();

    /**
     * Reads the getConfigList path into InsuranceBean for the given int type.
     */
    @POST("/comm/getConfigList")
    Call<InsuranceBean> getInsuranceConfig(@Query("type") int type);

    /**
     * areaId is dropped from the URL when null.
     */
    @POST("/comm/getHotSearchs")
    Call<HotSearchBean> getHotSearches(@Query("hotType") int hotType, @Query("areaId") String areaId);

    /**
     * Call-based twin of observeVoteTeamCount, reading VoteNumBean instead of a wrapped Integer.
     */
    @POST("/video/getVoteTeamCnt")
    Call<VoteNumBean> getVoteTeamCount(@Query("voteUserid") String voteUserId);

    /**
     * Shares MatchItemBean with getMatchInfoDetail, but posts to a different path.
     */
    @POST("/news/getMatchItem")
    Call<MatchItemBean> getMatchItems(@Query("userId") String userId, @Query("matchId") int matchId);

    /**
     * attentionUserId is an int while userId is a String, so callers must parse the target id
     * before calling.
     */
    @POST("/user/addOrEditUserAttention")
    Call<AttentionResultBean> addOrEditAttention(@Query("userId") String userId,
                                                 @Query("attentionUserId") int attentionUserId,
                                                 @Query("isAttention") int isAttention);
    /**
     * The key is attenUserId, taken from the first parameter.
     */
    @POST("/user/getUserFansList")
    Call<FansBean> getUserFansList(@Query("attenUserId") String attenUserId,
                               @Query("loginUserId") String loginUserId,
                               @Query("pageNo") int pageNo);

    /**
     * Form-field twin of getMessageListByType.
     */
    @FormUrlEncoded
    @POST("/message/getMessageListByType")
    Call<PreferentialRemindBean> getMessageListByTypeForm(@FieldMap Map<String, Object> params);

    /**
     * secret is declared before index, so the URL lists them in that order. The reply is unwrapped
     * from CommonResult.
     */
    @POST("/user/refreshUser")
    Observable<CommonResult<LoginResultBean.ResultBean>> refreshUser(@Query("userId") String userId,
                                                            @Query("secret") String secret,
                                                            @Query("index") int index);

    /**
     * No parameters. It shares LocationParentBean with getAllAreas.
     */
    @POST("/team/getAreaByTeam")
    Call<LocationParentBean> getAreaByTeam();

    /**
     * Lists linked third-party accounts. deleteThirdAccount and bindThirdAccount change them
     * through form fields.
     */
    @POST("/thirdAccount/getThirdAccountList")
    Call<ThirdAccountBean> getThirdAccountList(@Query("userId") String userId);

    /**
     * Same inputs and bean as getMatchItems, but a different path.
     */
    @POST("/news/getMatchInfoInDetailPage")
    Call<MatchItemBean> getMatchInfoDetail(@Query("userId") String userId, @Query("matchId") int matchId);

    /**
     * Form-field request. Retrofit throws on a null key or value in the map.
     */
    @FormUrlEncoded
    @POST("/message/updateMessageForRead")
    Call<RequestFailBean> markMessageRead(@FieldMap Map<String, Object> params);

    /**
     * Observable twin of getVoteTeamList, unwrapped to the list of VoteTeamBean.ResultBean. Each
     * subscription makes a new request.
     */
    @POST("/video/getVoteTeamList")
    Observable<CommonResult<List<VoteTeamBean.ResultBean>>> observeVoteTeamList(@Query("voteUserid") String voteUserId,
                                                                       @Query("pageNo") int pageNo);

    /**
     * No parameters. It shares LocationBean with getAllCities.
     */
    @POST("/team/getHotArea")
    Call<LocationBean> getHotAreas();

    /**
     * Sends only userId. The reply is parsed as ApplyCardBean.
     */
    @POST("/user/getUserBase")
    Call<ApplyCardBean> getUserBase(@Query("userId") String userId);

    /**
     * Form-field request. The reply is parsed as MessageBean.
     */
    @FormUrlEncoded
    @POST("/message/getMessageCntByUser")
    Call<MessageBean> getMessageCount(@FieldMap Map<String, Object> params);

    /**
     * Wrapped list of HistoryClockBean, one request per subscription.
     */
    @POST("/sign/getSignAllMonth")
    Observable<CommonResult<List<HistoryClockBean>>> getSignAllMonth(@Query("userId") String userId,
                                                            @Query("pageNo") int pageNo);

    /**
     * No parameters. The reply is parsed as NationBean.
     */
    @POST("/news/getNations")
    Call<NationBean> getNations();

    /**
     * Sends only userId. The reply is parsed as MyApplyBean.
     */
    @POST("/news/getMatchAndItemIn")
    Call<MyApplyBean> getMatchAndItems(@Query("userId") String userId);

    /**
     * Form-field request on the delete path. It has the same shape as markMessageRead.
     */
    @FormUrlEncoded
    @POST("/message/updateMessageForDel")
    Call<RequestFailBean> deleteMessages(@FieldMap Map<String, Object> params);


    /**
     * The annotation holds a full URL, so Retrofit ignores the base URL for this call. It takes no
     * parameters and returns a wrapped String.
     */
    @POST("https://s1.sportsapp.example/comm/apiurl")
    Observable<CommonResult<String>> getApiUrl();

    /**
     * Sends only userId, and reads the same TopicBean1 as the theme list calls.
     */
    @POST("/theme/getThemeForUserJoin")
    Call<TopicBean1> getUserJoinedThemes(@Query("userId") String userId);

    /**
     * Form-field request. Retrofit throws on a null key or value in the map.
     */
    @FormUrlEncoded
    @POST("/thirdAccount/delThirdAccount")
    Call<RequestFailBean> deleteThirdAccount(@FieldMap Map<String, Object> params);

    /**
     * Wrapped Integer count for the same path as getVoteTeamCount.
     */
    @POST("/video/getVoteTeamCnt")
    Observable<CommonResult<Integer>> observeVoteTeamCount(@Query("voteUserid") String voteUserId);

    /**
     * Form-field request. Retrofit throws on a null key or value in the map.
     */
    @FormUrlEncoded
    @POST("/thirdAccount/bindThirdAccount")
    Call<RequestFailBean> bindThirdAccount(@FieldMap Map<String, Object> params);

    /**
     * Wrapped ClockInBean. Only userId is sent.
     */
    @POST("/sign/getSignOneMonth")
    Observable<CommonResult<ClockInBean>> getSignOneMonth(@Query("userId") String userId);

    /**
     * Form-field request that reads the outer TeamVideoBean.
     */
    @FormUrlEncoded
    @POST("/video/getRecommendVideo")
    Call<TeamVideoBean> getRecommendVideos(@FieldMap Map<String, Object> params);

    /**
     * Wrapped ILocationBean. areaName is dropped from the URL when null.
     */
    @POST("/team/getAreaByName")
    Observable<CommonResult<ILocationBean>> getAreaByName(@Query("areaName") String areaName);

    /**
     * Form-field request on the payNotify path. The reply is parsed as RequestBean.
     */
    @FormUrlEncoded
    @POST("/payNotify/orderPayQuery")
    Call<RequestBean> queryOrderPayment(@FieldMap Map<String, Object> params);

    /**
     * Form-field request. The reply is parsed as UserSellBean.
     */
    @FormUrlEncoded
    @POST("/teamorder/getTeamOrderList")
    Call<UserSellBean> getTeamOrders(@FieldMap Map<String, Object> params);

    /**
     * Form-field request. Retrofit throws on a null key or value in the map.
     */
    @FormUrlEncoded
    @POST("/teamorder/addInvoice")
    Call<RequestFailBean> addInvoice(@FieldMap Map<String, Object> params);

    /**
     * Form-field request. Retrofit throws on a null key or value in the map.
     */
    @FormUrlEncoded
    @POST("/user/updateUserBase")
    Call<RequestFailBean> updateUserBase(@FieldMap Map<String, Object> params);

    /**
     * Form-field twin of addTeamUserInfoByParts, with no file parts.
     */
    @FormUrlEncoded
    @POST("/team/addTeamUserInfo")
    Call<RequestBean> addTeamUserInfo(@FieldMap Map<String, Object> params);

    /**
     * Form-field twin of getTeamListByType.
     */
    @FormUrlEncoded
    @POST("/team/getTeamListByType")
    Call<PersonApplyBean> getTeamListByTypeForm(@FieldMap Map<String, Object> params);


    /**
     * Paired with cancelClickGood, and both send caller-built form fields.
     */
    @FormUrlEncoded
    @POST("/clickGood/addClickGood")
    Call<RequestFailBean> addClickGood(@FieldMap Map<String, Object> params);

    /**
     * Form-field request, the undo of addClickGood.
     */
    @FormUrlEncoded
    @POST("/clickGood/cancelClickGood")
    Call<RequestFailBean> cancelClickGood(@FieldMap Map<String, Object> params);

    /**
     * Form-field request. deleteReply removes a reply through its own path.
     */
    @FormUrlEncoded
    @POST("/reply/addReply")
    Call<RequestFailBean> addReply(@FieldMap Map<String, Object> params);

    /**
     * Form-field request. Retrofit throws on a null key or value in the map.
     */
    @FormUrlEncoded
    @POST("/reply/updateReplyStatusDel")
    Call<RequestFailBean> deleteReply(@FieldMap Map<String, Object> params);

    /**
     * Form-field request. The reply is parsed as RequestFailBean.
     */
    @FormUrlEncoded
    @POST("/accusation/addAccusation")
    Call<RequestFailBean> addAccusation(@FieldMap Map<String, Object> params);

    /**
     * Form-field request that reads the outer TeamVideoBean.
     */
    @FormUrlEncoded
    @POST("/video/getThemeMomentsList")
    Call<TeamVideoBean> getThemeMoments(@FieldMap Map<String, Object> params);

    /**
     * Form-field request. Retrofit throws on a null key or value in the map.
     */
    @FormUrlEncoded
    @POST("/message/addDevicePushId")
    Call<RequestFailBean> addDevicePushId(@FieldMap Map<String, Object> params);

    /**
     * Unlike the other field maps, this one is typed String to String.
     */
    @FormUrlEncoded
    @POST("/user/addFeedBack")
    Call<RequestFailBean> addFeedback(@FieldMap Map<String, String> params);

    /**
     * Form-field Observable on the getTeamVideoList path, unwrapped to the result list.
     */
    @FormUrlEncoded
    @POST("/video/getTeamVideoList")
    Observable<CommonResult<List<TeamVideoBean.ResultBean>>> observeTeamVideoList(@FieldMap Map<String, Object> params);

    /**
     * Form-field Observable on the getTeamMemberList path, unwrapped to the result list.
     */
    @FormUrlEncoded
    @POST("/team/getTeamMemberList")
    Observable<CommonResult<List<TeamMemberBean.ResultBean>>> observeTeamMemberList(@FieldMap Map<String, Object> params);
}
