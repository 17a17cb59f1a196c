/*
 * Loads the home screen's data with three independent requests: the current user, nearby users and
 * the isSign result. Each method sends its request through addSubscription and gives only the
 * payload from getData to a matching view callback, or the code and message to showFail. No method
 * depends on another or keeps state, so the view can call them in any order.
 */
package com.qw.coldplay.mvp.presenter;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.HomeContract;
import com.qw.coldplay.mvp.model.home.HomeSignModel;
import com.qw.coldplay.mvp.model.home.NewNearbyModel;
import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    public HomePresenter(HomeContract.View view) {
        attachView(view);
    }

    @Override
    public void getCurrentUser() {
        // getCurrentUser takes no arguments, so which user is returned is decided by the request
        // itself, not by this class.
        addSubscription(api.getCurrentUser(), new SubscriberCallBack<>(new ApiCallback<HttpResult<BaseUserModel>>() {
            @Override
            public void onSuccess(HttpResult<BaseUserModel> result) {
                mvpView.getCurrentUserSuccess(result.getData());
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
    public void getNearbyUser() {
        // The list from getData goes to the view as received, with no filtering or sorting here.
        addSubscription(api.getNewNearby(), new SubscriberCallBack<>(new ApiCallback<HttpResult<List<NewNearbyModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<NewNearbyModel>> result) {
                mvpView.getNearbyUserSuccess(result.getData());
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
    public void isSign() {
        // Only the HomeSignModel payload reaches isSignSuccess, and failures go to the same
        // showFail as the other two requests.
        addSubscription(api.isSign(), new SubscriberCallBack<>(new ApiCallback<HttpResult<HomeSignModel>>() {
            @Override
            public void onSuccess(HttpResult<HomeSignModel> result) {
                mvpView.isSignSuccess(result.getData());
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
