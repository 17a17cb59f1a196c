/*
 * Configures X5 WebViews for two screens. Both call initSettings for the shared settings and
 * chromeClient for progress and title updates. They differ only in the WebViewClient. The general
 * page shows a close button once back history exists, and the recommend page uses a plain client.
 */
package com.qw.coldplay.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 类描述：X5 WebView 的设置（无 X5 内核时为系统 WebView）
 */
public class WebViewUtils {

    /**
     * 网页页：进度条、标题，有历史后显示关闭按钮
     */
    public static void initWebViews(WebView webView, TextView titleTv, ImageView closeIv, Activity activity, String url, ProgressBar pb) {
        // The settings are applied before the clients are set, so they already hold when the
        // caller loads url.
        initSettings(webView);
        webView.setWebChromeClient(chromeClient(titleTv, pb));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String u, boolean isReload) {
                super.doUpdateVisitedHistory(view, u, isReload);
                // The close button is checked after each history update. It appears after the
                // first in-page navigation and hides again once back history is empty.
                closeIv.setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 酷玩页
     */
    public static void initWebViewRecommend(Activity activity, WebView webView, TextView titleTv, ProgressBar pb) {
        initSettings(webView);
        webView.setWebChromeClient(chromeClient(titleTv, pb));
        // A plain WebViewClient makes links open inside this WebView instead of handing them to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    private static void initSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on so script-driven pages run.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The wide viewport with overview mode scales pages to the view's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    /**
     * Progress bar (max 100) shown while loading; the page title goes to titleTv.
     */
    private static WebChromeClient chromeClient(TextView titleTv, ProgressBar pb) {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                pb.setProgress(progress);
                // The bar is hidden once progress reaches 100 and shown again when a new load
                // reports less.
                pb.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleTv.setText(title);
            }
        };
    }
}
