package com.valletix.sports.httplib.transform;

import com.valletix.sports.httplib.api.CommonResult;
import com.valletix.sports.httplib.exception.UWHttpException;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 *
 * <p>
 * 解析API返回的原始数据
 */

public class ResultUnwrapper<T> implements Function<CommonResult<T>, T> {

    @Override
    public T apply(@NonNull CommonResult<T> result) throws Exception {

        return unwrap(result);
    }

    /**
     * RxJava 2 rejects a null from map, so a successful response with no result gets a placeholder
     * object instead, which ResultObserver hands to the callback as null.
     */
    public T unwrap(@NonNull CommonResult<T> result) throws Exception {
        if (result.success) {
            if (result.result == null) {
                result.result = (T) new Object();
            }
            return result.result;
        } else {
            // The server message is passed as the code that ExceptionHandler matches.
            throw new UWHttpException(result.message);
        }
    }
}
