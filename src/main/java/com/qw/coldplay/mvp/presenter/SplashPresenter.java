/*
 * Loads app config for the splash screen from getConfig and passes the ConfigModel to the view's
 * getConfig. A failure goes to showFail with the code and message.
 */
package com.qw.coldplay.mvp.presenter;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.SplashContract;
import com.qw.coldplay.mvp.model.ConfigModel;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {

    public SplashPresenter(SplashContract.View mvpView) {
        attachView(mvpView);
    }

    @Override
    public void getConfig() {
        addSubscription(api.getConfig(), new SubscriberCallBack<>(new ApiCallback<HttpResult<ConfigModel>>() {


            @Override
            public void onSuccess(HttpResult<ConfigModel> model) {
                // Only the data payload reaches the view; the HttpResult wrapper is dropped.
                mvpView.getConfig(model.getData());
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
