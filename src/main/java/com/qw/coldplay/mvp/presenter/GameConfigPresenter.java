/*
 * Fetches, adds and deletes a game's configuration for a GameConfigContract view. getGameConfig
 * loads a GameConfigModel by game id, addSingleGame sends a whole GameConfigModel, and deleteGame
 * removes one by id. Nothing here enforces an order between these calls, so a model can be added
 * without being fetched first. Each success goes to its own view method, and every failure goes to
 * showFail.
 */
package com.qw.coldplay.mvp.presenter;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.GameConfigContract;
import com.qw.coldplay.mvp.model.mine.GameConfigModel;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;

public class GameConfigPresenter extends BasePresenter<GameConfigContract.View> implements GameConfigContract.Presenter {
    public GameConfigPresenter(GameConfigContract.View view) {
        attachView(view);
    }

    @Override
    public void getGameConfig(int gameId) {
        // gameId is sent without checks, so 0 or a negative id is passed along as is. The view
        // receives the unwrapped data rather than the HttpResult.
        addSubscription(api.getGameConfig(gameId),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<GameConfigModel>>() {
                    @Override
                    public void onSuccess(HttpResult<GameConfigModel> model) {
                        mvpView.getGameConfigSuccess(model.getData());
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
    public void addSingleGame(GameConfigModel model) {
        // The model object is passed to the api as given, with no copy or validation here. The
        // view receives the raw HttpResult, not a data payload.
        addSubscription(api.addSingleGame(model),
                new SubscriberCallBack<>(new ApiCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        mvpView.addSingleGameSuccess(result);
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
    public void deleteGame(int gameId) {
        // Deletion takes only the id and reports the raw HttpResult. Nothing here reloads the
        // config or any list afterwards, so refreshing is left to the view.
        addSubscription(api.deleteGame(gameId),
                new SubscriberCallBack<>(new ApiCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        mvpView.deleteGameSuccess(result);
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
