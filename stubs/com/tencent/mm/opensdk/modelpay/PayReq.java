// Stand-in for PayReq (WeChat open SDK, com.tencent.mm.opensdk), which can't be had here: a WeChat Pay
// request, filled from the server's prepay answer and handed to IWXAPI.sendReq.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
