/*
 * Loads a list of AddGameTitleModel entries for an AddGameContract view. The constructor attaches
 * the view, and the callbacks below then reach it through mvpView. The request is registered
 * through addSubscription, with its outcome routed through one ApiCallback wrapped in
 * SubscriberCallBack.
 */
package com.qw.coldplay.mvp.presenter;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.AddGameContract;
import com.qw.coldplay.mvp.model.mine.AddGameTitleModel;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;

import java.util.List;

public class AddGamePresenter extends BasePresenter<AddGameContract.View> implements AddGameContract.Presenter {
    public AddGamePresenter(AddGameContract.View view) {
        attachView(view);
    }

    @Override
    public void getGameList(boolean all) {
        // all goes to the api unchanged. On success the view gets model.getData() as is, and
        // on failure it gets the code and message.
        addSubscription(api.getAddGameList(all),
                new SubscriberCallBack<>(new ApiCallback<HttpResult<List<AddGameTitleModel>>>() {
                    @Override
                    public void onSuccess(HttpResult<List<AddGameTitleModel>> model) {
                        mvpView.getGameListSuccess(model.getData());
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        mvpView.showFail(errCode, errMsg);
                    }

                    // Completion does nothing here, so the view learns the outcome only from
                    // getGameListSuccess or showFail.
                    @Override
                    public void onCompleted() {
                    }
                }));
    }
}
