/*
 * Backs the post detail screen. It loads a post's comments and the child comments under a comment,
 * and it posts new comments. It also deletes comments or the post itself, likes the post or a
 * comment, reports, and follows or unfollows the author. Every method hands an api request and a
 * SubscriberCallBack around an ApiCallback to addSubscription. Successes go to a matching view
 * method and failures go to showFail with the server's code and message. Unfollowing waits for the
 * user to confirm in a dialog before any request is made.
 */
package com.qw.coldplay.mvp.presenter;

import android.app.Activity;
import android.app.Dialog;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.PostDetailsContract;
import com.qw.coldplay.mvp.model.community.DetailsCommentModel;
import com.qw.coldplay.mvp.model.community.PostCommentModel;
import com.qw.coldplay.mvp.model.community.PostDetailsCommentModel;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;
import com.qw.coldplay.ui.dialog.CancelOrConfirmDialog;
import com.qw.coldplay.utils.ToastUtils;

public class PostDetailsPresenter extends BasePresenter<PostDetailsContract.View> implements PostDetailsContract.Presenter {

    /**
     * The view is attached at construction, so every callback below can use mvpView.
     */
    public PostDetailsPresenter(PostDetailsContract.View mvpView) {
        attachView(mvpView);
    }

    @Override
    public void getCommentList(Long postId, Long endId, Integer masterUserId) {
        // postId, endId and masterUserId are passed unchanged to getComments; only the response
        // data reaches the view.
        addSubscription(api.getComments(postId, endId, masterUserId), new SubscriberCallBack<>(new ApiCallback<HttpResult<PostDetailsCommentModel>>() {


            @Override
            public void onSuccess(HttpResult<PostDetailsCommentModel> model) {
                mvpView.getCommentListSuccess(model.getData());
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
    public void postComment(PostCommentModel model) {
        // The model argument becomes the request. Inside onSuccess, the parameter also named model
        // shadows it and is the server's HttpResult, whose data is the created comment.
        addSubscription(api.postComment(model), new SubscriberCallBack<>(new ApiCallback<HttpResult<DetailsCommentModel>>() {


            @Override
            public void onSuccess(HttpResult<DetailsCommentModel> model) {
                mvpView.postCommentSuccess(model.getData());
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
    public void getChildCommentList(Long parentId, Long endId, Integer masterUserId) {
        // This works like getCommentList, but it is keyed by parentId and its reply data is a
        // DetailsCommentModel, the same type postComment receives.
        addSubscription(api.getChildComments(parentId, endId, masterUserId), new SubscriberCallBack<>(new ApiCallback<HttpResult<DetailsCommentModel>>() {


            @Override
            public void onSuccess(HttpResult<DetailsCommentModel> model) {
                mvpView.getChildCommentListSuccess(model.getData());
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
    public void deleteComment(Long id) {
        // The reply carries no typed data, so deleteCommentSuccess receives the whole HttpResult.
        addSubscription(api.deleteComment(id), new SubscriberCallBack<>(new ApiCallback<HttpResult>() {

            @Override
            public void onSuccess(HttpResult model) {
                mvpView.deleteCommentSuccess(model);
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
        // This likes or unlikes the post through api.like; comment likes use commentLike below
        // instead.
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

    @Override
    public void report(Long id, String msg) {
        // msg here is the report text sent to the server. The onFailure parameter also named msg
        // shadows it and is the server's error message.
        addSubscription(api.report(id, msg), new SubscriberCallBack<>(new ApiCallback<HttpResult>() {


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

    /**
     * If isLike is true, the follow request is sent right away. If it is false, a confirm dialog
     * is shown first. For example, follow(a, 7, false) does nothing until confirm calls
     * netFollow(7, false), and cancel only dismisses the dialog.
     */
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
                            // The request starts before dismiss; its outcome reaches the view only
                            // through netFollow's callbacks.
                            netFollow(userId, false);
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            netFollow(userId, true);
        }
    }

    /**
     * userId becomes id here, and isLike is final so onSuccess can read it later.
     */
    private void netFollow(final int id, final boolean isLike) {
        addSubscription(api.follow(id, isLike), new SubscriberCallBack<>(new ApiCallback<HttpResult<Integer>>() {

            @Override
            public void onSuccess(HttpResult<Integer> model) {
                // Only a follow gets the success toast; an unfollow succeeds silently and only
                // notifies the view.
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

    @Override
    public void commentLike(Long id, Boolean isLike) {
        // This works like like, but it targets a comment id through api.commentLike and reports
        // back through commentLikeSuccess.
        addSubscription(api.commentLike(id, isLike), new SubscriberCallBack<>(new ApiCallback<HttpResult>() {


            @Override
            public void onSuccess(HttpResult model) {
                mvpView.commentLikeSuccess(model);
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
    public void delete(Long id) {
        // This removes the post itself through deleteDynamics, unlike deleteComment, which removes
        // a single comment.
        addSubscription(api.deleteDynamics(id), new SubscriberCallBack<>(new ApiCallback<HttpResult>() {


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
}
