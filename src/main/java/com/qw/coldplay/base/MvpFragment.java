package com.qw.coldplay.base;

import android.os.Bundle;
import android.view.View;

public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment {
    protected P mvpPresenter;
    private boolean isViewCreated;//is created ok when pager show to user
    private boolean isUIVisible;   //is visible to user

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // Created before super so initView and the other hooks already see it.
        mvpPresenter = createPresenter();
        super.onViewCreated(rootView, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    protected abstract P createPresenter();

    protected abstract void loadData();

    /**
     * loadData runs only once the view exists and the page is visible, in either order. Both flags
     * are then cleared, so it runs at most once per view creation.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            loadData();
            //isviewcreated and loadok must set be false
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A page shown while its view is gone loads once onViewCreated runs again.
        isViewCreated = false;
        // Detached with the view, because onViewCreated creates a new presenter.
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }

}
