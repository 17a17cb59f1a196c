/*
 * Handles actions on another user's profile: checking block status, following or unfollowing,
 * reporting, unblocking and blocking. Each request goes through addSubscription. Its callback
 * passes the whole reply to a matching view method, and failures go to showFail. follow shows a
 * confirm dialog before an unfollow, with the same text and flow as MessagePresenter, and both
 * branches meet in netFollow. userIsBlack reads the block status and delete and addBlack change
 * it, but this class does not query the status again after a change.
 */
package com.qw.coldplay.mvp.presenter;

import android.app.Activity;
import android.app.Dialog;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.PersonalMoreContract;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;
import com.qw.coldplay.ui.dialog.CancelOrConfirmDialog;
import com.qw.coldplay.utils.ToastUtils;

public class PersonalMorePresenter extends BasePresenter<PersonalMoreContract.View> implements PersonalMoreContract.Presenter {

    public PersonalMorePresenter(PersonalMoreContract.View view) {
        attachView(view);
    }


    //查询拉黑状态
    @Override
    public void userIsBlack(int id) {
        addSubscription(api.userIsBlack(id),
                new SubscriberCallBack<>(new ApiCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult model) {
                        // The reply is passed on whole, so the view reads the block status out of
                        // it.
                        mvpView.userIsBlackSuccess(model);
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
    public void follow(Activity activity, int uid, boolean follow) {
        // follow false means unfollow and opens the confirm dialog. follow true sends the request
        // at once.
        if (!follow) {
            // The dialog reads "Unfollow — are you sure you no longer want to follow them?" and
            // has the buttons "Cancel" and "Unfollow".
            CancelOrConfirmDialog.CreateDialog(activity, "取消关注\n 确定不再关注Ta了吗？", "取消", "不再关注", new CancelOrConfirmDialog.CancelOrConfirmListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    // Cancel sends nothing and leaves the follow state unchanged.
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    // The unfollow request starts before the dialog closes, and its result arrives
                    // later through followSuccess or showFail.
                    netFollow(uid, false);
                    dialog.dismiss();
                }
            }).show();
        } else {
            netFollow(uid, true);
        }
    }

    /**
     * Both follow branches end here. The flag goes straight to api.follow, with true meaning
     * follow and false meaning unfollow.
     */
    private void netFollow(int uid, boolean follow) {
        addSubscription(api.follow(uid, follow),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<Integer>>() {
                    @Override
                    public void onSuccess(HttpResult<Integer> model) {
                        // Only a follow shows the "Followed successfully" toast. An unfollow
                        // reaches followSuccess without a toast.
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

    //举报用户
    @Override
    public void report(int uid, String msg) {
        // msg is the report text and goes to api.reportUser unchanged. The onFailure parameter of
        // the same name shadows it only inside that method.
        addSubscription(api.reportUser(uid, msg),
                new SubscriberCallBack<>(new ApiCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult model) {
                        mvpView.reportSuccess(model);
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

    //取消拉黑
    @Override
    public void delete(int uid) {
        // Removes uid from the block list through api.deleteBlack. The whole reply goes to
        // deleteSuccess.
        addSubscription(api.deleteBlack(uid),
                new SubscriberCallBack<>(new ApiCallback<HttpResult>() {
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

    @Override
    public void addBlack(int uid) {
        // Blocking is sent at once with no confirm dialog, unlike an unfollow. The whole reply
        // goes to addBlackSuccess.
        addSubscription(api.addBlack(uid),
                new SubscriberCallBack<>(new ApiCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult model) {
                        mvpView.addBlackSuccess(model);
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
