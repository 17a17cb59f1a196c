/*
 * Sends feedback text through api.postAdvice and reports back to an AdviceContract view. The
 * content is passed through with no trimming or empty check, so an empty string is still sent.
 */
package com.qw.coldplay.mvp.presenter;

import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.mvp.contract.AdviceContract;
import com.qw.coldplay.rx.ApiCallback;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.rx.SubscriberCallBack;

public class AdvicePresenter extends BasePresenter<AdviceContract.View> implements AdviceContract.Presenter {
    public AdvicePresenter(AdviceContract.View view) {
        attachView(view);
    }


    @Override
    public void postAdvice(String content) {
        addSubscription(api.postAdvice(content),
                new SubscriberCallBack<>(new ApiCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult model) {
                        // The whole HttpResult goes to the view, not its data, because this call
                        // is typed without a payload.
                        mvpView.postAdviceSuccess(model);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        // Failures pass the code and message unchanged, so showing them is left to
                        // the view.
                        mvpView.showFail(errCode, errMsg);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

}
