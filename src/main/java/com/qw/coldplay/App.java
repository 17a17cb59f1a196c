package com.qw.coldplay;

import android.app.Application;

/**
 * 类描述：Application，保存全局实例。SPUtils、ToastUtils 和 ApiClient 从这里取 Context。
 */
public class App extends Application {
    private static App instance;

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
    }
}
