/*
 * Requests a sign for a chat group. init sends groupId to api.imSign and hands the whole
 * HttpResult to initSuccess, or the code and message to showFail.
 */
package com.qw.coldplay.mvp.presenter;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.GroupChatSettingContract;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;

public class GroupChatSettingPresenter extends BasePresenter<GroupChatSettingContract.View> implements GroupChatSettingContract.Presenter {

    public GroupChatSettingPresenter(GroupChatSettingContract.View view) {
        attachView(view);
    }

    @Override
    public void init(String groupId) {
        // This is the same api.imSign call that LoginPresenter.imUserSign makes with a user id;
        // here a group id is passed instead.
        addSubscription(api.imSign(groupId), new SubscriberCallBack<>(new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                mvpView.initSuccess(result);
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
