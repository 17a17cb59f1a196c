/*
 * Serves a tag-selection step. getTags loads tag sections and passes only the list to the view,
 * and postPersonalData sends a BaseUserModel and passes the whole HttpResult. Both report failures
 * through showFail with the code and message.
 */
package com.qw.coldplay.mvp.presenter;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.LoginSelectTagContract;
import com.qw.coldplay.mvp.model.ImgModel;
import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.mvp.model.login.TagSection;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;

import java.util.List;

public class LoginSelectTagPresenter extends BasePresenter<LoginSelectTagContract.View> implements LoginSelectTagContract.Presenter {


    public LoginSelectTagPresenter(LoginSelectTagContract.View view) {
        attachView(view);
    }

    @Override
    public void getTags() {
        // getTags takes no arguments, and the list from getData goes to getTagsSuccess as
        // received.
        addSubscription(api.getTags(), new SubscriberCallBack<>(new ApiCallback<HttpResult<List<TagSection>>>() {
            @Override
            public void onSuccess(HttpResult<List<TagSection>> result) {
                mvpView.getTagsSuccess(result.getData());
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
        // The whole HttpResult typed with ImgModel reaches postPersonalDataSuccess, so the view
        // unwraps it itself.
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
