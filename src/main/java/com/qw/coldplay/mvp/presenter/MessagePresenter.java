/*
 * Serves the message screen: the imSign request by user id, loading a chat partner's profile, the
 * message count, reporting a user, and following or unfollowing. Most methods send one api request
 * and forward the reply, or its data, to a matching view method, and failures go to showFail.
 * follow works differently. An unfollow first asks the user in a confirm dialog and sends the
 * request only on confirm, while a follow is sent at once. Both paths go through the private
 * netFollow.
 */
package com.qw.coldplay.mvp.presenter;

import android.app.Activity;
import android.app.Dialog;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.MessageContract;
import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.mvp.model.message.MessageNumModel;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;
import com.qw.coldplay.ui.dialog.CancelOrConfirmDialog;
import com.qw.coldplay.utils.ToastUtils;

public class MessagePresenter extends BasePresenter<MessageContract.View> implements MessageContract.Presenter {

    public MessagePresenter(MessageContract.View view) {
        attachView(view);
    }

    //初始化
    @Override
    public void init(String userId) {
        // The whole reply, not just its data, goes to initSuccess, as in MainPresenter.init.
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

    //拉取聊天用户信息
    @Override
    public void chatUser(int id) {
        addSubscription(api.chatUser(id),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<BaseUserModel>>() {
                    @Override
                    public void onSuccess(HttpResult<BaseUserModel> model) {
                        // Only the profile in the reply's data is handed to chatUserSuccess.
                        mvpView.chatUserSuccess(model.getData());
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

    //举报用户
    @Override
    public void reportUser(int uid, String msg) {
        // uid and the report text are passed to api.reportUser unchanged, and the whole reply goes
        // to reportUserSuccess.
        addSubscription(api.reportUser(uid, msg),
                new SubscriberCallBack<>(new ApiCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult model) {
                        mvpView.reportUserSuccess(model);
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

    //关注、取消关注
    @Override
    public void follow(Activity activity, int uid, boolean isFollow) {
        // isFollow false means the user wants to unfollow, so confirmation is asked first. For
        // example, follow(a, 7, false) shows the dialog, while follow(a, 7, true) calls
        // netFollow(7, true) directly.
        if (!isFollow) {
            // The dialog reads "Unfollow — are you sure you no longer want to follow them?" and
            // has the buttons "Cancel" and "Unfollow".
            CancelOrConfirmDialog.CreateDialog(activity, "取消关注\n 确定不再关注Ta了吗？", "取消", "不再关注", new CancelOrConfirmDialog.CancelOrConfirmListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    // Cancel only closes the dialog. No request is sent, so the follow state stays
                    // as it was.
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    // The request starts before the dialog closes. The view hears the outcome
                    // later, through followSuccess or showFail.
                    netFollow(uid, false);
                    dialog.dismiss();
                }
            }).show();
        } else {
            netFollow(uid, true);
        }
    }

    /**
     * Shared by both branches of follow. The flag is true to follow and false to unfollow, and it
     * is passed straight to api.follow.
     */
    private void netFollow(int uid, boolean follow) {
        addSubscription(api.follow(uid, follow),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<Integer>>() {
                    @Override
                    public void onSuccess(HttpResult<Integer> model) {
                        // A "Followed successfully" toast appears only for a follow. An unfollow
                        // shows no toast, but both reach followSuccess with the whole reply, whose
                        // data is an Integer.
                        if (follow) {
                            ToastUtils.showShort("关注成功");
                        }
                        mvpView.followSuccess(model);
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
