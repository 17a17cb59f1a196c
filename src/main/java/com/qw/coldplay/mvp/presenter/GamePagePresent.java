/*
 * Drives a game page: each public method sends one request through the inherited api and
 * addSubscription, then reports the outcome to the attached view. On success the view gets a typed
 * callback, and on failure it gets showFail with the server's code and message. Requests cover
 * game info, the game's posts, following the game, joining its group, reporting and liking.
 * Following a user takes two steps: follow decides whether a confirmation dialog is needed, and
 * the private netFollow sends the request. Every callback writes to mvpView, so the view must be
 * attached through the constructor first.
 */
package com.qw.coldplay.mvp.presenter;

import android.app.Activity;
import android.app.Dialog;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.GamePageContract;
import com.qw.coldplay.mvp.model.community.CommunityPostModel;
import com.qw.coldplay.mvp.model.community.GamePageHeadModel;
import com.qw.coldplay.mvp.model.message.ChatGroupModel;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;
import com.qw.coldplay.ui.dialog.CancelOrConfirmDialog;
import com.qw.coldplay.utils.ToastUtils;

import java.util.List;

public class GamePagePresent extends BasePresenter<GamePageContract.View> implements GamePageContract.Presenter {

    /**
     * The view is attached here so mvpView is set before any request callback can run.
     */
    public GamePagePresent(GamePageContract.View view) {
        attachView(view);
    }

    @Override
    public void getGameInfo(int gameId) {
        // Only the payload from getData reaches the view, so on success the view never sees the
        // wrapper's own fields.
        addSubscription(api.getGameInfo(gameId), new SubscriberCallBack<>(new ApiCallback<HttpResult<GamePageHeadModel>>() {
            @Override
            public void onSuccess(HttpResult<GamePageHeadModel> result) {
                mvpView.getGameInfoSuccess(result.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showFail(code, msg);
            }

            // onCompleted is empty in every callback in this class, so nothing else runs after
            // success or failure.
            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void getGamePost(Long endId, int pageNum, int gameId) {
        // pageNum and gameId go to the server unchanged; no bounds are checked here.
        addSubscription(api.getGamePosts(endId, pageNum, gameId), new SubscriberCallBack<>(new ApiCallback<HttpResult<List<CommunityPostModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<CommunityPostModel>> result) {
                mvpView.getGamePostSuccess(result.getData());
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
    public void followGame(int gameId, boolean follow) {
        // Here the whole HttpResult goes to the view, not just a payload, and follow is sent as
        // given, so one call carries both true and false.
        addSubscription(api.followGame(gameId, follow), new SubscriberCallBack<>(new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                mvpView.followGameSuccess(result);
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
    public void addGroup(int gameId) {
        // addGroupSuccess receives the whole HttpResult typed with ChatGroupModel, so reading the
        // group out of it is left to the view.
        addSubscription(api.addGameGroup(gameId), new SubscriberCallBack<>(new ApiCallback<HttpResult<ChatGroupModel>>() {
            @Override
            public void onSuccess(HttpResult<ChatGroupModel> result) {
                mvpView.addGroupSuccess(result);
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
    public void report(Long targetId, String reason) {
        // targetId and reason are forwarded unchanged, and the whole HttpResult is handed to
        // reportSuccess.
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

    /**
     * Only unfollowing asks for confirmation; following sends the request at once. userId, like
     * and position are final because the dialog listener captures them.
     */
    @Override
    public void follow(Activity activity, final int userId, final boolean like, final int position) {
        if (!like) {
            // The dialog is built on the passed activity and shown at once; no request is sent
            // until onConfirm runs, and cancelling only dismisses it.
            CancelOrConfirmDialog.CreateDialog(activity, "取消关注\n 确定不再关注Ta了吗？", "取消", "不再关注", new CancelOrConfirmDialog.CancelOrConfirmListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    // false is passed literally because this listener exists only in the branch
                    // where like is false, and the dialog is dismissed after netFollow is called.
                    netFollow(userId, false, position);
                    dialog.dismiss();
                }
            }).show();

        } else {
            // Following skips the dialog, so the request starts straight from the caller.
            netFollow(userId, true, position);
        }
    }

    /**
     * like and position are final because the anonymous callback reads them when the reply
     * arrives; userId only builds the request. For example, follow(a, 42, false, 3) confirmed
     * leads to netFollow(42, false, 3) and, on success, followSuccess(result, false, 3) with no
     * toast.
     */
    private void netFollow(int userId, final boolean like, final int position) {
        addSubscription(api.follow(userId, like), new SubscriberCallBack<>(new ApiCallback<HttpResult<Integer>>() {
            @Override
            public void onSuccess(HttpResult<Integer> result) {
                // A toast appears only after following; an unfollow is reported to the view
                // silently.
                if (like) {
                    ToastUtils.showShort("关注成功");
                }
                // position comes back untouched so the view can find which item to update, and like
                // tells it the new state.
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


    @Override
    public void like(Long targetId, Boolean like) {
        // like is a boxed Boolean forwarded unchanged, and likeSuccess receives the whole
        // HttpResult.
        addSubscription(api.like(targetId, like), new SubscriberCallBack<>(new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                mvpView.likeSuccess(result);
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
