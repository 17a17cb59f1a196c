/*
 * Backs the user's own profile screen with three independent requests: game data by token, the
 * current user's profile, and sign. Each sends one api call through addSubscription. The reply's
 * data (games, profile) or the whole reply (sign) goes to the view, and failures go to showFail.
 * None of the calls depends on another.
 */
package com.qw.coldplay.mvp.presenter;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.MineContract;
import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.mvp.model.mine.MineDataModel;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;

public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {

    public MinePresenter(MineContract.View view) {
        attachView(view);
    }

    //获取游戏
    @Override
    public void getMyGame(String token) {
        // token is forwarded as it is. No check is made on it here.
        addSubscription(api.getMineGame(token),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<MineDataModel>>() {
                    @Override
                    public void onSuccess(HttpResult<MineDataModel> model) {
                        // Unlike the List in MineGamePresenter, this reply's data is a single
                        // MineDataModel, and it is handed on as is.
                        mvpView.getMyGameSuccess(model.getData());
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

    //获取用户信息
    @Override
    public void getCurrentUser() {
        addSubscription(api.getCurrentUser(),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<BaseUserModel>>() {
                    @Override
                    public void onSuccess(HttpResult<BaseUserModel> model) {
                        // Same request and handling as MainPresenter.getCurrentUser, except that
                        // the result goes to this screen's view.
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

    //签到
    @Override
    public void sign() {
        addSubscription(api.sign(),
                new SubscriberCallBack<>(new ApiCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult model) {
                        // sign sends no arguments, and the whole reply is passed to signSuccess
                        // for the view to read.
                        mvpView.signSuccess(model);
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
