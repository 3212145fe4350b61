/*
 * Lets onErrorResumeNext show each error through ExceptionHandler and then re-emit the same
 * Throwable with Observable.error. The stream therefore still ends in ResultObserver.onError
 * instead of recovering.
 */
package com.valletix.sports.httplib.transform;

import com.valletix.sports.httplib.exception.ExceptionHandler;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * <p>
 * 网络请求异常处理
 */

public class ErrorHandler<R> implements Function<Throwable, Observable<? extends R>> {

    @Override
    public Observable<? extends R> apply(@NonNull Throwable throwable) throws Exception {
        return handleError(throwable);
    }

    public Observable<R> handleError(@NonNull Throwable throwable) throws Exception {
        return Observable.error(ExceptionHandler.handle(throwable));
    }
}
