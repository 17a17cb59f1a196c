/*
 * Backs user search and lets the user follow or unfollow a user from the results. search sends the
 * name to searchUser and gives the view the matching list. follow either calls netFollow at once
 * or, for an unfollow, only after the user confirms in a dialog. Every failure goes to showFail
 * with the server's code and message.
 */
package com.qw.coldplay.mvp.presenter;

import android.app.Activity;
import android.app.Dialog;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.SearchContract;
import com.qw.coldplay.mvp.model.SearchModel;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;
import com.qw.coldplay.ui.dialog.CancelOrConfirmDialog;
import com.qw.coldplay.utils.ToastUtils;

import java.util.List;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {

    /**
     * Attaching here sets mvpView before search or follow can deliver a callback.
     */
    public SearchPresenter(SearchContract.View mvpView) {
        attachView(mvpView);
    }

    @Override
    public void search(String userName) {
        // userName is sent unchanged; the view receives only the matching user list.
        addSubscription(api.searchUser(userName), new SubscriberCallBack<>(new ApiCallback<HttpResult<List<SearchModel>>>() {


            @Override
            public void onSuccess(HttpResult<List<SearchModel>> model) {
                mvpView.searchSuccess(model.getData());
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
    public void follow(Activity activity, final int userId, boolean isLike) {
        if (!isLike) {
            //二次确认
            CancelOrConfirmDialog.CreateDialog(activity, "取消关注\n 确定不再关注Ta了吗？",
                    "取消", "不再关注", new CancelOrConfirmDialog.CancelOrConfirmListener() {

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm(Dialog dialog) {
                            // The request is started first and the dialog is then closed; the
                            // reply is handled in netFollow.
                            netFollow(userId, false);
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            netFollow(userId, true);
        }
    }

    /**
     * isLike is final so onSuccess can read it when the reply arrives.
     */
    private void netFollow(final int id, final boolean isLike) {
        addSubscription(api.follow(id, isLike), new SubscriberCallBack<>(new ApiCallback<HttpResult<Integer>>() {

            @Override
            public void onSuccess(HttpResult<Integer> model) {
                // Only a follow shows the toast; an unfollow passes straight to followSuccess.
                if (isLike)
                    ToastUtils.showShort("关注成功");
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
