/*
 * Runs the main screen's network calls: reporting location, checking for a new version, loading
 * the current user, an imSign request by user id, and a message count. Each public method sends
 * one api request through addSubscription. Its callback passes the reply, or the reply's data, to
 * the attached view. Every failure goes to showFail with its code and message. The methods share
 * only the view and the api, and none of them relies on another having run first.
 */
package com.qw.coldplay.mvp.presenter;

import android.content.Context;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.MainContract;
import com.qw.coldplay.mvp.model.VersionBean;
import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.mvp.model.message.MessageNumModel;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;
import com.qw.coldplay.ui.dialog.VersionDialog;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    public MainPresenter(MainContract.View view) {
        attachView(view);
    }

    //上传位置
    @Override
    public void uploadLocation(Double longitude, Double latitude, String province, String town, String area) {
        // The reply is not used. A success leaves the view untouched, so the caller hears back
        // only on failure.
        addSubscription(api.uploadLocation(longitude, latitude, province, town, area),
                new SubscriberCallBack<>(new ApiCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult model) {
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

    //版本检查
    @Override
    public void versionCheck(Context context) {
        // Unlike the other methods, a successful reply here does not go to the view. It opens a
        // dialog built from the Context passed in.
        addSubscription(api.versionCheck(),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<VersionBean>>() {
                    @Override
                    public void onSuccess(HttpResult<VersionBean> model) {
                        VersionBean data = model.getData();
                        // Any non-zero update flag shows the dialog, for example 1 or 2. A flag of
                        // 0 means the app is current, and nothing is shown.
                        if (data.getUpdate() != 0) {
                            // The dialog gets the whole VersionBean. It uses the context captured
                            // when versionCheck was called, so that context must still be usable
                            // when the reply arrives.
                            new VersionDialog(context, data).show();
                        }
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

    //请求用户信息
    @Override
    public void getCurrentUser() {
        addSubscription(api.getCurrentUser(),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<BaseUserModel>>() {
                    @Override
                    public void onSuccess(HttpResult<BaseUserModel> model) {
                        // The view receives the BaseUserModel taken out of the reply's data.
                        mvpView.getCurrentUserSuccess(model.getData());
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

    //初始化
    @Override
    public void init(String userId) {
        // The user id goes to the imSign request, and the whole reply, not just its data, goes
        // to initSuccess.
        addSubscription(api.imSign(userId),
                new SubscriberCallBack<>(new ApiCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult model) {
                        mvpView.initSuccess(model);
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

    //消息
    @Override
    public void msgNum() {
        addSubscription(api.msgNum(),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<MessageNumModel>>() {
                    @Override
                    public void onSuccess(HttpResult<MessageNumModel> model) {
                        // The unread message count model is passed on as is. The same request and
                        // handling appear in MessagePresenter.
                        mvpView.msgNum(model.getData());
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
