/*
 * Abstract activity base whose onCreate runs a fixed order: it registers with ActivityManager,
 * sets dark status-bar text, inflates the subclass layout, binds views, then calls initViews,
 * initData and setListener, and last adds the shared IM listener. onDestroy undoes the
 * registration and the binding. The login helpers read the saved token and user model from SPUtils
 * and open the login or profile-input screen when either is missing.
 */
package com.qw.coldplay.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.huawei.android.hms.agent.HMSAgent;
import com.qw.coldplay.IntentManager;
import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.other.thirdpush.ThirdPushTokenMgr;
import com.qw.coldplay.utils.ActivityManager;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.utils.StringUtil;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * 类描述：Activity基类
 */

public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;
    public Activity mActivity; //当前Activity上下文
    /**
     * One static instance shared by every activity; it shows a long toast when the account is
     * forced offline.
     */
    private static IMEventListener mIMEventListener = new IMEventListener() {
        @Override
        public void onForceOffline() {
            ToastUtil.toastLongMessage("您的帐号已在其它终端登录");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.addActivity(this);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // The layout must be set before ButterKnife.bind, which looks up views in the content
        // already inflated.
        setContentView(setLayoutId());
        unbinder = ButterKnife.bind(this);
        mActivity = this;
        // mActivity and the bound views are ready before these hooks run, so subclasses may use
        // both.
        initViews();
        initData();
        setListener();

        TUIKit.addIMEventListener(mIMEventListener);
    }

    //设置布局
    protected abstract int setLayoutId();
    //初始化View
    protected void initViews() {
    }
    //初始化数据
    protected void initData() {
    }
    //监听器
    protected void setListener() {
    }

    public Boolean needLogin() {
        // The default "" is used when no token is stored, so the cast always sees a String.
        String token = (String) SPUtils.get("login_token", "");
        return StringUtil.isEmpty(token);
    }

    /**
     * Returns true when it has started the login screen, so the caller can stop its own action.
     */
    public Boolean login(){
        if (needLogin()){
            IntentManager.toLogin(mActivity);
            return true;
        }
        return false;
    }

    /**
     * Three outcomes: no token opens login (true); a user model without base info opens profile
     * input (true); a null model or complete info returns false.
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
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.removeActivity(this);
        // unbinder is set in every onCreate, so it is non-null here.
        unbinder.unbind();
    }

    public void finishAll() {
        ActivityManager.exitApp();
        // After ActivityManager closes the activities, the whole process is ended.
        System.exit(0);
    }

    public void prepareThirdPushToken() {
        // The stored token is handed to TIM first; on Huawei devices HMS is then connected and a
        // token requested, with both results only logged.
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();

        if (IMFunc.isBrandHuawei()) {
            //huawei
            HMSAgent.connect(this, rst -> {
                Log.i("push====", "huawei push HMS connect end:" + rst);
            });
            getHuaWeiPushToken();
        }
        IMFunc.isBrandVivo();
    }

    private void getHuaWeiPushToken() {
        HMSAgent.Push.getToken(rst -> Log.i("push====", "huawei push get token result code: " + rst));

    }

}
