/*
 * Backs the blocked-user list. getList loads the users from getBlackList and gives the list to the
 * view. delete removes one user through deleteBlack and hands the whole HttpResult to
 * deleteSuccess. Failures of either call go to showFail with the code and message.
 */
package com.qw.coldplay.mvp.presenter;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.ShieldListContract;
import com.qw.coldplay.mvp.model.mine.ShieldUserModel;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;

import java.util.List;

public class ShieldListPresenter extends BasePresenter<ShieldListContract.View> implements ShieldListContract.Presenter {

    public ShieldListPresenter(ShieldListContract.View mvpView) {
        attachView(mvpView);
    }

    @Override
    public void getList() {
        addSubscription(api.getBlackList(), new SubscriberCallBack<>(new ApiCallback<HttpResult<List<ShieldUserModel>>>() {


            @Override
            public void onSuccess(HttpResult<List<ShieldUserModel>> model) {
                // Only the list in the data field reaches the view.
                mvpView.getListSuccess(model.getData());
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
    public void delete(int id) {
        addSubscription(api.deleteBlack(id), new SubscriberCallBack<>(new ApiCallback<HttpResult>() {


            @Override
            public void onSuccess(HttpResult model) {
                mvpView.deleteSuccess(model);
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
