/*
 * Loads a paged friend list and follows or unfollows users for a FriendContract view. follow is
 * the entry point for both directions: a follow goes straight to netFollow, while an unfollow
 * first shows a confirmation dialog and calls netFollow only on confirm. Every request is
 * registered through addSubscription, and any failure goes to the view's showFail.
 */
package com.qw.coldplay.mvp.presenter;

import android.app.Activity;
import android.app.Dialog;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.FriendContract;
import com.qw.coldplay.mvp.model.mine.FriendModel;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;
import com.qw.coldplay.ui.dialog.CancelOrConfirmDialog;
import com.qw.coldplay.utils.ToastUtils;

import java.util.List;

public class FriendPresenter extends BasePresenter<FriendContract.View> implements FriendContract.Presenter {
    public FriendPresenter(FriendContract.View view) {
        attachView(view);
    }

    @Override
    public void getList(int type, int pageNum, int pageSize) {
        // type, pageNum and pageSize go to the api unchanged, with no range checks. Each page
        // arrives as model.getData() and is not merged here, so joining pages is up to the view.
        addSubscription(api.getList(type, pageNum, pageSize),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<List<FriendModel>>>() {
                    @Override
                    public void onSuccess(HttpResult<List<FriendModel>> model) {
                        mvpView.getListSuccess(model.getData());
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        mvpView.showFail(errCode, errMsg);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    @Override
    public void follow(Activity act, int userId, boolean isFollow) {
        if (!isFollow) {// 取关需要确认
            // The dialog needs an Activity, which is why act is passed in. Cancel only dismisses
            // the dialog, so no request is made and the follow state is left as it was.
            CancelOrConfirmDialog.CreateDialog(
                    act, "取消关注\n 确定不再关注Ta了吗？", "取消", "不再关注", new CancelOrConfirmDialog.CancelOrConfirmListener() {
                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm(Dialog dialog) {
                            // On confirm, the unfollow request is started first and the dialog is
                            // dismissed afterwards.
                            netFollow(userId, false);
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            netFollow(userId, true);
        }
    }

    /**
     * isFollow set to true follows and false unfollows. Only a successful follow shows the toast.
     * Both directions hand the same HttpResult<Integer> to followSuccess, so that call alone does
     * not tell the view which direction succeeded.
     */
    private void netFollow(int id, boolean isFollow) {
        addSubscription(api.follow(id, isFollow),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<Integer>>() {
                    @Override
                    public void onSuccess(HttpResult<Integer> model) {
                        if (isFollow) {
                            ToastUtils.showShort("关注成功");
                        }
                        mvpView.followSuccess(model);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        mvpView.showFail(errCode, errMsg);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }
}
