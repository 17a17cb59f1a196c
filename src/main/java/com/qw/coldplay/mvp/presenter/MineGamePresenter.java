/*
 * Loads the user's own game list and deletes a game by id. The list, or the raw delete reply, goes
 * to the attached view, and failures go to showFail. The two calls are independent. After a
 * delete, this class does not reload the list itself, so any refresh after deleteGame is left to
 * the view.
 */
package com.qw.coldplay.mvp.presenter;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.MineGameContract;
import com.qw.coldplay.mvp.model.mine.MineGame;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;

import java.util.List;

public class MineGamePresenter extends BasePresenter<MineGameContract.View> implements MineGameContract.Presenter {

    public MineGamePresenter(MineGameContract.View view) {
        attachView(view);
    }

    //获取游戏列表
    @Override
    public void getMyGame() {
        addSubscription(api.getMineGameList(),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<List<MineGame>>>() {
                    @Override
                    public void onSuccess(HttpResult<List<MineGame>> model) {
                        // The list is taken from the reply's data and handed on unchanged.
                        mvpView.getMyGameSuccess(model.getData());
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

    //删除游戏
    @Override
    public void deleteGame(int id) {
        // The id is passed to api.deleteGame as is. The whole reply, not its data, reaches
        // deleteGameSuccess, so the view can read the status from it.
        addSubscription(api.deleteGame(id),
                new SubscriberCallBack<>(new ApiCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult model) {
                        mvpView.deleteGameSuccess(model);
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
