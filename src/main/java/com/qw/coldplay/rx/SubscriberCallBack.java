/*
 * Adapts an Rx Subscriber to ApiCallback, turning each stream event into a callback. Values go to
 * onSuccess and normal completion goes to onCompleted. An error is first reported as completion
 * and then turned into a code and a user-facing message for onFailure. ApiException codes are
 * kept, while network exceptions map to the fixed codes 0 or 257.
 */
package com.qw.coldplay.rx;

import android.util.Log;

import com.qw.coldplay.net.ApiException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * description :Subscriber基类数据请求，此时一般都需要mvp模式
 */

public class SubscriberCallBack<T> extends Subscriber<T> {

    private static String TAG = "SubscriberCallBack===";
    private ApiCallback<T> apiCallback;

    public SubscriberCallBack(ApiCallback<T> apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    public void onCompleted() {
        apiCallback.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()));
        // On the error path onCompleted fires before onFailure, so the caller's completion
        // handling always runs first.
        apiCallback.onCompleted();
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            // Codes -1 and -2 use the exception's getMessage text, and every other code uses
            // getMsg.
            if (apiException.getCode() == -1 || apiException.getCode() == -2) {
                apiCallback.onFailure(apiException.getCode(), e.getMessage());
            } else {
                apiCallback.onFailure(apiException.getCode(), apiException.getMsg());
            }

        } else if (e instanceof SocketTimeoutException) {
            apiCallback.onFailure(0, "服务器连接超时");
        } else if (e instanceof ConnectException || e instanceof IllegalArgumentException) {
            apiCallback.onFailure(257, "网络中断，请检查您的网络状态");
        } else if (e instanceof HttpException || e instanceof UnknownHostException || e instanceof SocketException) {
            apiCallback.onFailure(0, "网络异常,请稍候再试");
        } else if ("用户名或密码错误".equals(e.getMessage()))
            apiCallback.onFailure(0, "用户名或密码错误");
        else if ("用户不存在".equals(e.getMessage()))
            apiCallback.onFailure(0, "用户名或密码错误");
        else if ("登陆失效需要重登录".equals(e.getMessage())){
            // 登录失效时不回调失败
        }
        else {
            e.printStackTrace();
            // An unmatched error passes on its raw message, which can be null.
            apiCallback.onFailure(0, e.getMessage());
        }
    }

    @Override
    public void onNext(T model) {
        apiCallback.onSuccess(model);
    }

}
