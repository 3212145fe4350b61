package com.valletix.sports.httplib.callback;

/**
 * <p>
 * 返回结果结果抽象类
 */

public abstract class ResultCallback<T> {

    /**
     * 请求开始时调用
     */
    public void onStart() {
    }

    /**
     * 返回数据成功
     *
     * @param data T
     */
    public abstract void onSuccess(T data);

    /**
     * 返回数据失败
     *
     * @param throwable the error emitted
     */
    public void onError(Throwable throwable) {
    }


    /**
     * 请求结束时调用（出错时在 onError 之后也会调用）
     */
    public void onComplete() {

    }
}
