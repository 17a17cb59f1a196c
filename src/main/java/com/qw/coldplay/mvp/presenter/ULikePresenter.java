/*
 * Backs a list of posts. It pages through them with getNewPostList, likes posts, and follows or
 * unfollows their authors. Each request goes through addSubscription with a SubscriberCallBack
 * around an ApiCallback, and failures go to showFail. Follow also carries the list position
 * through a confirm dialog and netFollow back to the view. The view can then update that row with
 * isLike, since the reply itself carries no position.
 */
package com.qw.coldplay.mvp.presenter;

import android.app.Activity;
import android.app.Dialog;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.ULikeContract;
import com.qw.coldplay.mvp.model.community.CommunityPostModel;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;
import com.qw.coldplay.ui.dialog.CancelOrConfirmDialog;
import com.qw.coldplay.utils.ToastUtils;

import java.util.List;

public class ULikePresenter extends BasePresenter<ULikeContract.View> implements ULikeContract.Presenter {

    public ULikePresenter(ULikeContract.View mvpView) {
        attachView(mvpView);
    }

    @Override
    public void getNewPostList(Integer pageNum,Boolean attention, Long endId) {
        // pageNum, attention and endId are passed through unchanged; only the post list
        // reaches the view.
        addSubscription(api.getNewPostList(pageNum,attention, endId), new SubscriberCallBack<>(new ApiCallback<HttpResult<List<CommunityPostModel>>>() {


            @Override
            public void onSuccess(HttpResult<List<CommunityPostModel>> model) {
                mvpView.getNewPostListSuccess(model.getData());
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
    public void like(Long id, Boolean isLike) {
        addSubscription(api.like(id, isLike), new SubscriberCallBack<>(new ApiCallback<HttpResult>() {


            @Override
            public void onSuccess(HttpResult model) {
                mvpView.likeSuccess(model);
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

    /**
     * position is not sent to the server; it is only passed along to followSuccess. For example,
     * follow(a, 9, false, 3) shows the dialog, and confirming calls netFollow(9, false, 3). The
     * view then gets followSuccess(result, false, 3). Cancel only dismisses the dialog.
     */
    @Override
    public void follow(Activity activity, final int userId, boolean isLike, final int position) {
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
                            // The request is started before the dialog is dismissed, and its reply
                            // is handled in netFollow.
                            netFollow(userId, false, position);
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            netFollow(userId, true, position);
        }
    }

    /**
     * All three parameters are final so onSuccess can pass isLike and position back to the view
     * when the reply arrives.
     */
    private void netFollow(final int id, final boolean isLike,final int position) {
        addSubscription(api.follow(id, isLike), new SubscriberCallBack<>(new ApiCallback<HttpResult<Integer>>() {


            @Override
            public void onSuccess(HttpResult<Integer> model) {
                // Only a follow shows the toast; an unfollow succeeds with no message.
                if (isLike)
                    ToastUtils.showShort("关注成功");
                // Unlike the other presenters' followSuccess, this one also receives the requested
                // state and row position, so the view knows which item changed and how.
                mvpView.followSuccess(model,isLike,position);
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
