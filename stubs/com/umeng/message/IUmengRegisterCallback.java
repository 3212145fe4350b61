// Stand-in for IUmengRegisterCallback (Umeng push, com.umeng.message), which can't be had here: the
// result of PushAgent.register.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
