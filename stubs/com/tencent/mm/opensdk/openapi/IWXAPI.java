// Stand-in for IWXAPI (WeChat open SDK, com.tencent.mm.opensdk), which can't be had here: the app's
// handle on the WeChat client. sendReq answers whether WeChat took the request.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
