/*
 * Backs a user's personal page. It loads the profile and that user's posts, and it sends like and
 * follow changes. Each call hands an api request and a SubscriberCallBack wrapping an ApiCallback
 * to addSubscription. On success the data, or the whole HttpResult, goes to the attached view. On
 * failure the code and message go to showFail, and onCompleted does nothing. Follow requests go
 * through netFollow, and an unfollow needs the user to confirm in a dialog first.
 */
package com.qw.coldplay.mvp.presenter;

import android.app.Activity;
import android.app.Dialog;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.PersonalPageContract;
import com.qw.coldplay.mvp.model.community.CommunityPostModel;
import com.qw.coldplay.mvp.model.mine.UserHostModel;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;
import com.qw.coldplay.ui.dialog.CancelOrConfirmDialog;
import com.qw.coldplay.utils.ToastUtils;

import java.util.List;

public class PersonalPagePresenter extends BasePresenter<PersonalPageContract.View> implements PersonalPageContract.Presenter {

    /**
     * Attaching the view here means mvpView is set before any request below can call back into it.
     */
    public PersonalPagePresenter(PersonalPageContract.View mvpView) {
        attachView(mvpView);
    }

    @Override
    public void getPersonalData(int userId) {
        // Only the data payload of the reply reaches getPersonalDataSuccess; the HttpResult
        // wrapper is dropped.
        addSubscription(api.getUserHost(userId), new SubscriberCallBack<>(new ApiCallback<HttpResult<UserHostModel>>() {


            @Override
            public void onSuccess(HttpResult<UserHostModel> model) {
                mvpView.getPersonalDataSuccess(model.getData());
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
     * isLike is the state being asked for. If it is true, the follow request goes out at once. If
     * it is false, a dialog is shown and nothing is sent until the confirm button. For example,
     * follow(a, 42, false) shows the dialog, confirm calls netFollow(42, false), and cancel only
     * dismisses it.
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
                            // The request is started before the dialog closes; its result arrives
                            // later through the callbacks in netFollow, not here.
                            netFollow(userId, false);
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            netFollow(userId, true);
        }
    }

    /**
     * Both branches of follow end here, and isLike is final so the anonymous callback can still
     * read it when the reply arrives.
     */
    private void netFollow(final int id, final boolean isLike) {
        addSubscription(api.follow(id, isLike), new SubscriberCallBack<>(new ApiCallback<HttpResult<Integer>>() {

            @Override
            public void onSuccess(HttpResult<Integer> model) {
                // Only a successful follow shows the toast; a successful unfollow reaches the view
                // with no message.
                if (isLike)
                    ToastUtils.showShort("关注成功");
                // The view gets the whole HttpResult, not only its Integer data.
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
    public void getDynamic(int userId, Long messageId, int page, int pageSize) {
        // messageId, page and pageSize are passed to getNewUserDynamic as given; only the post
        // list in the data field reaches the view.
        addSubscription(api.getNewUserDynamic(userId, messageId, page, pageSize), new SubscriberCallBack<>(new ApiCallback<HttpResult<List<CommunityPostModel>>>() {


            @Override
            public void onSuccess(HttpResult<List<CommunityPostModel>> model) {
                mvpView.getDynamicSuccess(model.getData());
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
}
