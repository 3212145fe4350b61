package com.valletix.sports.api;

import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.CheckVersionBean;
import com.valletix.sports.bean.LoginResultBean;
import com.valletix.sports.bean.RequestFailBean;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.bean.ThirdLoginResultBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for account, login and version checks (the rest are in ApiService2). Paths
 * start with "/", so they resolve against the root of the base URL's host. Signed requests carry
 * "index" (the hashTable slot) and "secret" (EncryptUtils.encrypt of the signed text plus that
 * slot), as in ApiService2. Passwords are sent already encrypted.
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
     * Same endpoint and fields as ApiService2.updateUserInfo.
     */
    @POST("/user/updateUser")
    Call<RequestFailBean> updateUserInfo(@Query("userId") String userId, @Query("chName") String chName, @Query("sex") String sex, @Query("birthday") String birthday, @Query("company") String company, @Query("mail") String mail, @Query("index") int index, @Query("secret") String secret);

    /**
     * Same endpoint as ApiService2.getTeamVideoList. A null String filter is left out of the URL;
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

    //第三方登录 (type 1: WeChat, 2: QQ, 3: Sina); fields as in ApiService2.bindThirdAccount
    @POST("/thirdAccount/thirdLogin")
    Call<ThirdLoginResultBean> thirdLogin(@Query("otherId") String otherId, @Query("type") int type, @Query("otherJson") String otherJson);

    //退出登录
    @POST("/user/updateUserQuitTime")
    Call<RequestFailBean> updateUserQuitTime(@Query("userId") String userId, @Query("index") int index, @Query("secret") String secret);
}
