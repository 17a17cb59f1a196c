package com.qw.coldplay;

import android.app.Application;

import com.tencent.qcloud.tim.uikit.TUIKit;

/**
 * 类描述：Application，保存全局实例。SPUtils、ToastUtils 和 ApiClient 从这里取 Context。
 */
public class App extends Application {
    private static App instance;
    /** 即时通信应用 id */
    private static final int SDKAPPID = 0;

    /**
     * Set in onCreate, so it is there before any Activity or presenter runs.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 聊天界面和 ToastUtil 在 TUIKit 初始化之后才能用
        TUIKit.init(this, SDKAPPID);
    }
}
