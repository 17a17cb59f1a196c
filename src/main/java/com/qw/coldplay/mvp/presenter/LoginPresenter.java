/*
 * Runs the login-related requests: sending a code to a phone, logging in with phone and code,
 * fetching an IM sign for a user id and uploading the user's location. Each method sends one
 * request through addSubscription and reports to the view through its own success callback or
 * showFail. Only login unwraps the payload; the other three pass the whole HttpResult.
 */
package com.qw.coldplay.mvp.presenter;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.LoginContract;
import com.qw.coldplay.mvp.model.login.LoginModel;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    public LoginPresenter(LoginContract.View view) {
        attachView(view);
    }


    @Override
    public void login(String phone, String code) {
        // phone and code are sent as given; no format or emptiness checks happen here.
        addSubscription(api.login(phone, code), new SubscriberCallBack<>(new ApiCallback<HttpResult<LoginModel>>() {
            @Override
            public void onSuccess(HttpResult<LoginModel> result) {
                mvpView.loginSuccess(result.getData());
            }

            // Inside onFailure, code is the failure code parameter, which shadows login's own code
            // argument.
            @Override
            public void onFailure(int code, String msg) {
                mvpView.showFail(code, msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }


    @Override
    public void sendCode(String phone, int type) {
        // type is forwarded as a plain int and is not interpreted here.
        addSubscription(api.sendCode(phone, type), new SubscriberCallBack<>(new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                mvpView.sendCodeSuccess(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showFail(code, msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }


    @Override
    public void imUserSign(String userId) {
        // userId is a String here and goes to the same api.imSign call that
        // GroupChatSettingPresenter uses with a group id.
        addSubscription(api.imSign(userId), new SubscriberCallBack<>(new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                mvpView.imUserSignSuccess(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showFail(code, msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void uploadLocation(Double longitude, Double latitude, String province, String city, String district) {
        // The boxed Doubles and the three area names are forwarded unchanged, in the order
        // longitude, latitude, province, city, district.
        addSubscription(api.uploadLocation(longitude, latitude, province, city, district), new SubscriberCallBack<>(new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                mvpView.uploadLocationSuccess(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showFail(code, msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
