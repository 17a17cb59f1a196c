package com.qw.coldplay.utils;

import android.app.Activity;

import com.qw.coldplay.IntentManager;

/**
 * 类描述：首页砖块链接跳转
 */
public class PageNumberUtil {

    /**
     * No in-app page is mapped from a brick url yet, so it opens in the web page.
     */
    public static void url2Page(Activity activity, String url) {
        IntentManager.toWeb(activity, url);
    }
}
