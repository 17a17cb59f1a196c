/*
 * Abstract fragment base: onCreateView inflates the subclass layout into mRootView, and
 * onViewCreated binds views, sets mActivity, then runs initView, initData and setListener in that
 * order. initData is private and empty, so subclasses cannot hook it. The login helpers match
 * BaseActivity's but use the host activity, so they need the fragment to be attached.
 */
package com.qw.coldplay.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qw.coldplay.IntentManager;
import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.utils.StringUtil;

/**
 * 类描述：Fragment基类
 */

public abstract class BaseFragment extends Fragment {
    public Activity mActivity;
    private Unbinder unbinder;
    protected View mRootView;
    /**
     * Updated on each setUserVisibleHint call to match the current hint.
     */
    protected boolean mIsVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(setLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Only this binding's Unbinder is kept, and onDestroy releases it.
        unbinder = ButterKnife.bind(this, mRootView);
        mActivity = getActivity();
        initView();
        initData();
        setListener();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set here too so the helpers work between attach and view creation.
        this.mActivity = getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = getUserVisibleHint();
    }

    //布局文件
    protected abstract int setLayoutId();
    //初始化View
    protected void initView() {
    }
    //初始化数据
    private void initData(){
    }
    //设置监听器
    protected void setListener() {
    }

    protected <T extends View> T findActivityViewById(int viewId) {
        // Searches the host activity's view tree, not mRootView, and needs mActivity to be set by
        // onAttach.
        return mActivity.findViewById(viewId);
    }

    public Boolean needLogin() {
        String token = (String) SPUtils.get("login_token", "");
        return StringUtil.isEmpty(token);
    }

    public Boolean login() {
        if (needLogin()) {
            IntentManager.toLogin(mActivity);
            return true;
        }
        return false;
    }

    /**
     * Same three outcomes as in BaseActivity: login, profile input, or false when a null or
     * complete user model is found.
     */
    public Boolean checkSelfData() {
        if (needLogin()) {
            IntentManager.toLogin(mActivity);
            return true;
        } else {
            BaseUserModel user = SPUtils.getUserModel();
            if (user != null && !user.getHasBaseInfo()) {
                IntentManager.toLoginInput(mActivity, user);
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null when the view was never created.
        if (unbinder != null) unbinder.unbind();
    }
}
