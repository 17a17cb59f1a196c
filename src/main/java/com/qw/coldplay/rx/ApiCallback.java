/*
 * Callback contract that SubscriberCallBack uses to report a request's result, failure and
 * completion.
 */
package com.qw.coldplay.rx;

/**
 * description :回调监听
 */

public interface ApiCallback<T> {

    void onSuccess(T model);

    void onFailure(int code, String msg);

    void onCompleted();
}
