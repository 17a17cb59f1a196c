/*
 * Loads a paged list of FriendModel entries and asks the server to delete two kinds of records,
 * visiting and footprint, each through one Api call. Every request is handed to addSubscription
 * together with an ApiCallback wrapped in a SubscriberCallBack. Each success calls its own view
 * method, and every failure goes to the view's shared showFail with the server's code and message.
 */
package com.qw.coldplay.mvp.presenter;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.VisitContract;
import com.qw.coldplay.mvp.model.mine.FriendModel;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;

import java.util.List;

public class VisitPresenter extends BasePresenter<VisitContract.View> implements VisitContract.Presenter {

    public VisitPresenter(VisitContract.View view) {
        attachView(view);
    }

    @Override
    public void getList(int type, int page, int size) {
        // type, page and size pass straight through as query parameters; no paging state is kept
        // here, so the caller decides which page to ask for next.
        addSubscription(api.getList(type, page, size),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<List<FriendModel>>>() {
                    @Override
                    public void onSuccess(HttpResult<List<FriendModel>> model) {
                        // Unwraps the payload, so the view receives the list itself rather than
                        // the HttpResult around it.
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
    public void deleteVisiting() {
        addSubscription(api.deleteVisiting(),
                new SubscriberCallBack<>(new ApiCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult model) {
                        // Both delete calls pass the untyped HttpResult on whole, since it
                        // declares no payload type to unwrap.
                        mvpView.deleteVisitingSuccess(model);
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
    public void deleteFootprint() {
        addSubscription(api.deleteFootprint(),
                new SubscriberCallBack<>(new ApiCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult model) {
                        mvpView.deleteFootprintSuccess(model);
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
