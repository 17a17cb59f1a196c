/*
 * Fetches the interactive message list and clears the dot for a message, each as one request whose
 * outcome goes to the attached view. getInteractiveList passes only the list payload, while
 * clearDot passes the whole HttpResult. Failures of either go to showFail with the server code and
 * message.
 */
package com.qw.coldplay.mvp.presenter;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.InteractiveContract;
import com.qw.coldplay.mvp.model.message.InteractiveMessageModel;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;

import java.util.List;

public class InteractivePresenter extends BasePresenter<InteractiveContract.View> implements InteractiveContract.Presenter {

    public InteractivePresenter(InteractiveContract.View view) {
        attachView(view);
    }

    @Override
    public void getInteractiveList(Long msgId) {
        // msgId is forwarded unchanged; this class keeps no paging state, so the caller supplies
        // whatever id each request needs.
        addSubscription(api.getInteractiveList(msgId), new SubscriberCallBack<>(new ApiCallback<HttpResult<List<InteractiveMessageModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<InteractiveMessageModel>> result) {
                mvpView.getInteractiveListSuccess(result.getData());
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
    public void clearDot(Long msgId) {
        // Nothing local changes here; the view learns of the result only through clearDotSuccess.
        addSubscription(api.clearDot(msgId), new SubscriberCallBack<>(new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                mvpView.clearDotSuccess(result);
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
