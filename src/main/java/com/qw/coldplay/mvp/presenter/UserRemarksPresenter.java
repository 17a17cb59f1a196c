/*
 * Sends a remark (a name for another user, given by id) to the server through Api.addRemark and
 * reports the result to the attached UserRemarksContract view.
 */
package com.qw.coldplay.mvp.presenter;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.UserRemarksContract;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;

public class UserRemarksPresenter extends BasePresenter<UserRemarksContract.View>
        implements UserRemarksContract.Presenter{
    public UserRemarksPresenter(UserRemarksContract.View view) {
        attachView(view);
    }

    @Override
    public void remarks(int toUserId, String name) {
        // On success the view gets the untyped HttpResult as it came back; on failure the server's
        // error code and message go to showFail.
        addSubscription(api.addRemark(toUserId, name),
                new SubscriberCallBack<>(new ApiCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult model) {
                        mvpView.remarksSuccess(model);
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
