/*
 * Turns a server error code into a Chinese message and shows it as a short toast. The code passes
 * a regex check and then a switch, and the chosen text goes into a shared static field that
 * handleErrorCode then hands to ToastUtil.
 */
package com.valletix.sports.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ErrorCodeMapper {
    /**
     * Holds the last message chosen; each non-empty call overwrites it before the toast, so its
     * value only matters within one call.
     */
    private static String errorMessage;

    public static void handleErrorCode(Context context, String errorCode) {
        // Null and empty codes show no toast at all, since TextUtils.isEmpty covers both.
        if (!TextUtils.isEmpty(errorCode)) {
            // Check if the error code is numeric or a known letter-prefixed code
            if (RegexUtils.regexFind("^([1-9]\\d*|E100[01])$", errorCode)) {
                // Only codes that are positive integers without a leading zero, or "E1000" and
                // "E1001", reach the switch, e.g. "1004" maps to "密码错误". Other codes, such as
                // "0" or "abc", are shown as raw text.
                switch (errorCode) {
                    // Codes 1010 to 1012 have no case of their own and fall to the default.
                    case "1000":
                        errorMessage = "用户已经注册";
                        break;
                    case "1001":
                        errorMessage = "用户未注册";
                        break;
                    case "1002":
                        errorMessage = "用户名和手机号不匹配";
                        break;
                    case "1003":
                        errorMessage = "注册失败";
                        break;
                    case "1004":
                        errorMessage = "密码错误";
                        break;
                    case "1005":
                        errorMessage = "修改密码失败";
                        break;
                    case "1006":
                        errorMessage = "token失效，请重新登陆。";
                        break;
                    case "1007":
                        errorMessage = "服务不可用，请稍后重试";
                        break;
                    case "1008":
                        errorMessage = "验证码不匹配";
                        break;
                    case "1009":
                        errorMessage = "参数不能为空";
                        break;
                    case "1013":
                        errorMessage = "用户被停用";
                        break;
                    case "1014":
                        errorMessage = "参数不正确";
                        break;
                    case "E1000":
                        errorMessage = "验证码错误";
                        break;
                    case "E1001":
                        errorMessage = "该账户已停用";
                        break;
                    // Codes that pass the regex but have no case, e.g. "1010" or "42", show the
                    // generic 请求失败 text.
                    default:
                        errorMessage = "请求失败";
                        break;
                }
            } else {
                errorMessage = errorCode;
            }
            // Runs for every non-empty code, whichever branch set the message.
            ToastUtil.showToast(context, errorMessage, Toast.LENGTH_SHORT);
        }
    }
}
