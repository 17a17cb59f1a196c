/*
 * Backs a home-screen dialog with three actions: reporting a target, blacklisting a user, and
 * following or unfollowing a user. Each action sends one request through addSubscription and
 * notifies the view with a success callback or showFail. The follow flow matches
 * GamePagePresent's: unfollowing first asks for confirmation, following goes straight to
 * netFollow, and a successful follow shows a toast before the view is told.
 */
package com.qw.coldplay.mvp.presenter;

import android.app.Activity;
import android.app.Dialog;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.HomeDialogContract;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;
import com.qw.coldplay.ui.dialog.CancelOrConfirmDialog;
import com.qw.coldplay.utils.ToastUtils;

public class HomeDialogPresent extends BasePresenter<HomeDialogContract.View> implements HomeDialogContract.Presenter {

    public HomeDialogPresent(HomeDialogContract.View view) {
        attachView(view);
    }

    /**
     * No view is attached here, so whoever uses this constructor must attach one before any
     * request, since every callback writes to mvpView.
     */
    public HomeDialogPresent() {
    }


    @Override
    public void report(Long targetId, String reason) {
        // targetId and reason are sent unchanged, and reportSuccess receives the whole HttpResult.
        addSubscription(api.report(targetId, reason), new SubscriberCallBack<>(new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                mvpView.reportSuccess(result);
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
    public void addBlack(int id) {
        // id is sent to api.addBlack as is, and the whole HttpResult goes to addBlackSuccess.
        addSubscription(api.addBlack(id), new SubscriberCallBack<>(new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                mvpView.addBlackSuccess(result);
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
    public void follow(Activity activity, final int userId, final boolean like, final int position) {
        if (!like) {
            CancelOrConfirmDialog.CreateDialog(activity, "取消关注\n 确定不再关注Ta了吗？", "取消", "不再关注", new CancelOrConfirmDialog.CancelOrConfirmListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    // After confirmation the request always carries false, the only value this
                    // branch can see.
                    netFollow(userId, false, position);
                    dialog.dismiss();
                }
            }).show();

        } else {
            netFollow(userId, true, position);
        }
    }

    private void netFollow(int userId, final boolean like, final int position) {
        // position is never sent to the server; it only rides in the callback's closure to
        // followSuccess, so the view knows which item changed.
        addSubscription(api.follow(userId, like), new SubscriberCallBack<>(new ApiCallback<HttpResult<Integer>>() {
            @Override
            public void onSuccess(HttpResult<Integer> result) {
                if (like) {
                    ToastUtils.showShort("关注成功");
                }
                mvpView.followSuccess(result, like, position);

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
