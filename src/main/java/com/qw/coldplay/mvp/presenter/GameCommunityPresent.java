/*
 * Drives a community post feed for a GameCommunityContract view. It fetches posts for a query,
 * filter data and a recommended-follow list, and it sends reports, likes and follow changes. Each
 * request is registered through addSubscription. Its ApiCallback hands a success to one view
 * method and a failure to showFail. Follow changes go through follow, which asks for confirmation
 * before an unfollow, and then through netFollow, which carries the list position back so the view
 * can update that row.
 */
package com.qw.coldplay.mvp.presenter;

import android.app.Activity;
import android.app.Dialog;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.GameCommunityContract;
import com.qw.coldplay.mvp.model.community.CommunityPostModel;
import com.qw.coldplay.mvp.model.community.FilterDataModel;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;
import com.qw.coldplay.ui.dialog.CancelOrConfirmDialog;
import com.qw.coldplay.utils.ToastUtils;

import java.util.List;

public class GameCommunityPresent extends BasePresenter<GameCommunityContract.View> implements GameCommunityContract.Presenter {

    /**
     * Leaves the view unattached, so a caller using this constructor has to attach one before
     * making any request, since every callback below calls mvpView.
     */
    public GameCommunityPresent() {
    }

    public GameCommunityPresent(GameCommunityContract.View view) {
        attachView(view);
    }

    @Override
    public void getCommunityList(String query) {
        // query is forwarded unchanged, and a null or empty query is not rejected here. The
        // resulting list goes to getCommunityListSuccess as is, with no merging with earlier
        // results.
        addSubscription(api.getPostList(query),
                new SubscriberCallBack<>(
                        new ApiCallback<HttpResult<List<CommunityPostModel>>>() {
                            @Override
                            public void onSuccess(HttpResult<List<CommunityPostModel>> model) {
                                mvpView.getCommunityListSuccess(model.getData());
                            }

                            @Override
                            public void onFailure(int errCode, String errMsg) {
                                mvpView.showFail(errCode, errMsg);
                            }

                            @Override
                            public void onCompleted() {
                            }
                        }
                ));
    }

    @Override
    public void report(Long id, String content) {
        // id is a boxed Long and content is free text, and both are forwarded without checks.
        // Success passes the raw HttpResult rather than any data, and it does not say which post
        // was reported.
        addSubscription(api.report(id, content),
                new SubscriberCallBack<>(
                        new ApiCallback<HttpResult>() {
                            @Override
                            public void onSuccess(HttpResult model) {
                                mvpView.reportSuccess(model);
                            }

                            @Override
                            public void onFailure(int errCode, String errMsg) {
                                mvpView.showFail(errCode, errMsg);
                            }

                            @Override
                            public void onCompleted() {
                            }
                        }
                ));
    }

    @Override
    public void getFilterData(Integer id) {
        // id is a boxed Integer, so it may be null, and it is forwarded as is. The filter list is
        // passed to the view unchanged.
        addSubscription(api.getFilterData(id),
                new SubscriberCallBack<>(
                        new ApiCallback<HttpResult<List<FilterDataModel>>>() {
                            @Override
                            public void onSuccess(HttpResult<List<FilterDataModel>> model) {
                                mvpView.getFilterDataSuccess(model.getData());
                            }

                            @Override
                            public void onFailure(int errCode, String errMsg) {
                                mvpView.showFail(errCode, errMsg);
                            }

                            @Override
                            public void onCompleted() {
                            }
                        }
                ));
    }

    @Override
    public void follow(Activity act, int userId, boolean isFollow, int position) {
        // position travels through the dialog callback into netFollow, so the eventual success can
        // be matched to the row the user acted on.
        if (!isFollow) {// 取关需要确认
            CancelOrConfirmDialog.CreateDialog(
                    act, "取消关注\n 确定不再关注Ta了吗？", "取消", "不再关注", new CancelOrConfirmDialog.CancelOrConfirmListener() {
                        @Override
                        public void onCancel(Dialog dialog) {
                            // Cancelling only closes the dialog, so no request is sent and the row
                            // keeps its current state.
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm(Dialog dialog) {
                            // The request starts before the dialog is dismissed, and it uses false
                            // because only an unfollow reaches this branch.
                            netFollow(userId, false, position);
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            netFollow(userId, true, position);
        }
    }

    @Override
    public void recommendFollowList() {
        // Takes no arguments. The recommended list uses the same CommunityPostModel type as the
        // feed, but it goes to the separate view method recommendFollowList so the view can show
        // it apart from the feed.
        addSubscription(api.getRecommendFollowList(),
                new SubscriberCallBack<>(
                        new ApiCallback<HttpResult<List<CommunityPostModel>>>() {
                            @Override
                            public void onSuccess(HttpResult<List<CommunityPostModel>> model) {
                                mvpView.recommendFollowList(model.getData());
                            }

                            @Override
                            public void onFailure(int errCode, String errMsg) {
                                mvpView.showFail(errCode, errMsg);
                            }

                            @Override
                            public void onCompleted() {

                            }
                        }
                ));
    }

    /**
     * Unlike FriendPresenter.netFollow, success here also hands back isFollow and position, so the
     * view knows which row changed and in which direction. For example, an unfollow at position 3
     * calls followSuccess(model, false, 3). Only a follow shows the toast.
     */
    private void netFollow(int id, boolean isFollow, int position) {
        addSubscription(api.follow(id, isFollow),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<Integer>>() {
                    @Override
                    public void onSuccess(HttpResult<Integer> model) {
                        if (isFollow) {
                            ToastUtils.showShort("关注成功");
                        }
                        mvpView.followSuccess(model, isFollow, position);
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
    public void like(Long id, Boolean isLike) {
        // isLike is a boxed Boolean forwarded as is, and no dialog guards an unlike. Success
        // passes the raw HttpResult without the id or direction, so the view has to track for
        // itself which post the result belongs to.
        addSubscription(api.like(id, isLike),
                new SubscriberCallBack<>(new ApiCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult model) {
                        mvpView.likeSuccess(model);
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
