/*
 * Turns a request error into a short Toast and returns the same Throwable for ErrorHandler to
 * re-emit. A UWHttpException is shown by its code; any other error gets one fixed network message,
 * whatever its cause.
 */
package com.valletix.sports.httplib.exception;

import android.text.TextUtils;
import android.widget.Toast;

import com.valletix.sports.httplib.HttpApp;
import com.valletix.sports.utils.RegexUtils;

public class ExceptionHandler {

    /**
     * Matches a positive integer without leading zeros: "1004" matches, while "0", "01" and "abc"
     * do not.
     */
    public static final String NUMERIC_CODE_PATTERN = "^[1-9]\\d*$";


    public static Throwable handle(Throwable throwable) {

        if(throwable instanceof UWHttpException){
            showApiError((UWHttpException)throwable);
        }else{
            showNetworkError(throwable);
        }
        return throwable;
    }

    private static void showNetworkError(Throwable e){
        Toast.makeText(HttpApp.getApplication(),"当前网络不可用，请检查您的网络设置",Toast.LENGTH_SHORT).show();
    }


    private static void showApiError(UWHttpException e){
        String errorMsg="";
        // String.valueOf turns a null code into the text "null", which fails the pattern, so the
        // switch never sees null. A null or empty code then leaves the message empty.
        if (RegexUtils.regexFind(NUMERIC_CODE_PATTERN, String.valueOf(e.getCode()))){
            switch (e.getCode()) {
                case "1000":
                    errorMsg = "用户已经注册";
                    break;
                case "1001":
                    errorMsg = "用户未注册";
                    break;
                case "1002":
                    errorMsg = "用户名和手机号不匹配";
                    break;
                case "1003":
                    errorMsg = "注册失败";
                    break;
                case "1004":
                    errorMsg = "密码错误";
                    break;
                case "1005":
                    errorMsg = "修改密码失败";
                    break;
                case "1006":
                    errorMsg = "token失效，请重新登陆。";
                    break;
                case "1007":
                    errorMsg = "服务不可用，请稍后重试";
                    break;
                case "1008":
                    errorMsg = "验证码不匹配";
                    break;
                case "1009":
                    errorMsg = "参数不能为空";
                    break;
                case "1013":
                    errorMsg = "用户被停用";
                    break;
                // Any other numeric code, e.g. "1010", gets the generic failure text.
                default:
                    errorMsg = "请求失败";
                    break;

            }

        } else if (!TextUtils.isEmpty(e.getCode())) {
            // A non-numeric code is the server's own text, taken from CommonResult.message, and is
            // shown as it is.
            errorMsg = e.getCode();
        }

        Toast.makeText(HttpApp.getApplication(),errorMsg,Toast.LENGTH_SHORT).show();
    }


}
