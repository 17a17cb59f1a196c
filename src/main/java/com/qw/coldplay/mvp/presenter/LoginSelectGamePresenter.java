/*
 * Serves a game-selection step: it loads a game list, submits chosen game ids and saves profile
 * data. getGameList hands only the list payload to the view, while addGames and postPersonalData
 * hand over the whole HttpResult. Failures from all three go to showFail with the server code and
 * message.
 */
package com.qw.coldplay.mvp.presenter;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.LoginSelectGameContract;
import com.qw.coldplay.mvp.model.ImgModel;
import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.mvp.model.mine.AddGameTitleModel;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;

import java.util.List;

public class LoginSelectGamePresenter extends BasePresenter<LoginSelectGameContract.View> implements LoginSelectGameContract.Presenter {

    public LoginSelectGamePresenter(LoginSelectGameContract.View view) {
        attachView(view);
    }

    @Override
    public void getGameList(boolean all) {
        // all is forwarded to getAddGameList unchanged, and only the resulting list reaches
        // getGameListSuccess.
        addSubscription(api.getAddGameList(all), new SubscriberCallBack<>(new ApiCallback<HttpResult<List<AddGameTitleModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<AddGameTitleModel>> result) {
                mvpView.getGameListSuccess(result.getData());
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
    public void addGames(String ids) {
        // ids is a single String passed through unchanged; this class neither builds nor checks
        // it.
        addSubscription(api.addGames(ids), new SubscriberCallBack<>(new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                mvpView.addGamesSuccess(result);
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
    public void postPersonalData(BaseUserModel model) {
        // The same api call and callback shape appear in LoginInputPresenter and
        // LoginSelectTagPresenter, so a change to this flow must be made in each copy separately.
        addSubscription(api.changeMineData(model), new SubscriberCallBack<>(new ApiCallback<HttpResult<ImgModel>>() {
            @Override
            public void onSuccess(HttpResult<ImgModel> result) {
                mvpView.postPersonalDataSuccess(result);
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
