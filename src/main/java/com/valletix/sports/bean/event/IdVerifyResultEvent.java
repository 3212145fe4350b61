/*
 * Carries one flag: whether the identity verification succeeded.
 */
package com.valletix.sports.bean.event;

public class IdVerifyResultEvent {
    // 是否验证成功
    public boolean isSuccess = false;

    public IdVerifyResultEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
