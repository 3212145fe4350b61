// Stand-in for BaseReq (WeChat open SDK, com.tencent.mm.opensdk), which can't be had here: the base of a
// request handed to WeChat through IWXAPI.sendReq. Nothing beyond the type is used by the app.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
