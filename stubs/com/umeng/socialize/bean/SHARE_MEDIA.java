// Stand-in for SHARE_MEDIA (Umeng share, com.umeng.socialize.bean), which can't be had here: the
// platforms the app signs in with and shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
