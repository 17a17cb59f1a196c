/*
 * Sends the logout request for the settings screen. It passes the whole HttpResult to
 * logoutSuccess on success and the code and message to showFail on failure.
 */
package com.qw.coldplay.mvp.presenter;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.SettingContract;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;

public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {

    public SettingPresenter(SettingContract.View mvpView) {
        attachView(mvpView);
    }

    @Override
    public void logout() {
        addSubscription(api.logout(), new SubscriberCallBack<>(new ApiCallback<HttpResult>() {


            @Override
            public void onSuccess(HttpResult result) {
                // The view gets the raw result, with no data extracted, and decides what to do
                // after logout.
                mvpView.logoutSuccess(result);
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
