// Stand-in for WXAPIFactory (WeChat open SDK, com.tencent.mm.opensdk), which can't be had here: WeChat Pay
// is a billing service this machine has no access to. The IWXAPI it makes pays nothing: sendReq answers
// false (the request was not taken, so nothing is paid). Only a test's own call to setAnswerPaid(true)
// makes sendReq answer true, as if WeChat took the request and the user paid; the app then still asks its
// server whether the order is paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
    private static volatile boolean answerPaid = false;

    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private String registeredAppId = appId;

            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
                return id != null && !id.isEmpty();
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return req != null && registeredAppId != null && answerPaid;
            }
        };
    }
}
