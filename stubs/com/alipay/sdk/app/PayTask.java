// Stand-in for PayTask (Alipay SDK, com.alipay.sdk.app), which can't be had here: Alipay is a billing
// service this machine has no access to. payV2 answers as Alipay does when the user leaves the payment:
// resultStatus "6001" (cancelled), so nothing is ever paid. Only a test's own call to setAnswerPaid(true)
// makes it answer "9000" (paid); the app then still asks its server whether the order is paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean answerPaid = false;

    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public PayTask(Activity activity) {
    }

    /**
     * Keys as Alipay's answer: resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> answer = new HashMap<>();
        boolean paid = answerPaid && orderInfo != null && !orderInfo.isEmpty();
        answer.put("resultStatus", paid ? "9000" : "6001");
        answer.put("result", paid ? orderInfo : "");
        answer.put("memo", paid ? "" : "用户取消");
        return answer;
    }
}
