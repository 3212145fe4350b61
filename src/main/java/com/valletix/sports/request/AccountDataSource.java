/*
 * Static entry points for account requests. Each method builds one ApiService call from its
 * arguments and hands it to post with the caller's callback.
 */
package com.valletix.sports.request;

import com.valletix.sports.api.ApiService;
import com.valletix.sports.bean.LoginResultBean;
import com.valletix.sports.httplib.api.CommonDataSource;
import com.valletix.sports.httplib.callback.ResultCallback;

import java.util.Map;

public class AccountDataSource extends CommonDataSource {
    /**
     * One ApiService instance is obtained when the class loads. Every static call below shares
     * it.
     */
    private static final ApiService apiService = getService(ApiService.class);

    /**
     * Maps straight onto verifyIdCard. The map is passed on unchanged, so its keys must match what
     * that call expects.
     */
    public static void submitProfile(Map<String, Object> request, ResultCallback<String> callback) {
        post(apiService.verifyIdCard(request), callback);
    }

    /**
     * Despite its name, this uses getCommonStrByForm, and the callback receives a String result.
     */
    public static void submitSettings(Map<String, Object> request, ResultCallback<String> callback) {
        post(apiService.getCommonStrByForm(request), callback);
    }

    /**
     * Forwards timeStr, openId and areaTag in that order to refreshUser. The callback is typed for
     * LoginResultBean.ResultBean.
     */
    public static void login(String timeStr, String openId, int areaTag, ResultCallback<LoginResultBean.ResultBean> callback) {
        post(apiService.refreshUser(timeStr, openId, areaTag), callback);
    }

}
