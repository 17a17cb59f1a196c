/*
 * Rx mapping step that passes a server result on unchanged when its code is 200, 310, 311 or 320,
 * and otherwise throws an ApiException carrying the code and message; for example, code 500
 * becomes an error that the subscriber receives.
 */
package com.qw.coldplay.rx;

import com.qw.coldplay.net.ApiException;

import rx.functions.Func1;

/**
 * 类描述错误返回提醒
 */

public class HttpResultFunc<T> implements Func1<HttpResult<T>, HttpResult<T>> {

    @Override
    public HttpResult<T> call(HttpResult<T> httpResult) {
        if (httpResult.getCode() != 200 && httpResult.getCode() != 310 && httpResult.getCode() != 311&& httpResult.getCode() != 320) {
            throw new ApiException(httpResult.getCode(), httpResult.getMessage());
        }

        return httpResult;
    }
}
