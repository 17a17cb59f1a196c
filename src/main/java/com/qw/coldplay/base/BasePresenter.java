package com.qw.coldplay.base;

import com.qw.coldplay.net.Api;
import com.qw.coldplay.net.ApiClient;
import com.qw.coldplay.rx.HttpResultFunc;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 类描述：Presenter基类。api is created with the presenter, so it exists before a view is attached.
 */
public class BasePresenter<V> implements Presenter<V> {
    public V mvpView;
    protected Api api = ApiClient.retrofit().create(Api.class);
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @Override
    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    /**
     * Drops the view and cancels every request still running, so no callback reaches a null view.
     */
    @Override
    public void detachView() {
        this.mvpView = null;
        mCompositeSubscription.clear();
    }

    /**
     * Raw types on purpose: some calls pair Observable<HttpResult> with a typed subscriber.
     * HttpResultFunc turns a code other than 200/310/311/320 into an ApiException for onError.
     * A detached presenter starts nothing, since its callbacks would reach a null view.
     */
    @SuppressWarnings("unchecked")
    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mvpView == null) return;
        mCompositeSubscription.add(observable
                .map(new HttpResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
