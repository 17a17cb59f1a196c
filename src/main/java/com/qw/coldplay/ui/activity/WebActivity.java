/*
 * Hosts the page passed in the "web_url" extra in a WebView and can share content through the
 * Umeng share panel. initViews reads the extras and records the URL with the event tracker. It
 * then hands the title, close button and progress bar to WebViewUtils and loads the page with the
 * API client's headers. The share button asks for runtime permissions and builds the share card
 * from JSON stored in SPUtils; shareListener and onActivityResult handle the outcome. The
 * lifecycle overrides pause, resume and finally tear down the WebView, whose field is null after
 * onDestroy.
 */
package com.qw.coldplay.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qw.coldplay.R;
import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.net.ApiClient;
import com.qw.coldplay.other.evevt_mark.EventKey;
import com.qw.coldplay.other.evevt_mark.EventMarkManger;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.utils.StringUtil;
import com.qw.coldplay.utils.ToastUtils;
import com.qw.coldplay.utils.WebViewUtils;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.permission.AndPermission;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends MvpActivity {

    @BindView(R.id.rl_tool_bar)
    public RelativeLayout toolBar;
    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.iv_close)
    ImageView closeIv;

    @BindView(R.id.iv_right)
     ImageView rightIv;

    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.view)
    View line;


    @BindView(R.id.pb)
    ProgressBar mPb;

    @Override
    protected void initViews() {
        // Null when the extra is absent, which is why the divider check below is wrapped in a null
        // test.
        String url = getIntent().getStringExtra("web_url");
        int isShare = getIntent().getIntExtra("isShare", 0); //1：显示分享按钮 其他：不显示
        rightIv.setVisibility(isShare == 1 ? View.VISIBLE : View.GONE);
        if (url != null) {
            // When the URL contains the fixed address tested here, the divider under the toolbar
            // is hidden; every other page keeps it.
            if (url.contains("http://prod-coldplay-web.itkyd.com/my/myTask?tabNum=")) {
                line.setVisibility(View.GONE);
            }
        }
        Log.d("---->>>>", url+"");
        //事件记录
        EventMarkManger.getInstance().markUrl(EventKey.APP_WEBVIEW.getEventName(), url);

        // The bar's range is 0 to 100, so a percentage progress value fills it proportionally.
        mPb.setMax(100);

        // Runs before loadUrl so that whatever WebViewUtils attaches to the WebView and these
        // views is in place when the first page starts loading.
        WebViewUtils.initWebViews(webView, titleTv, closeIv, WebActivity.this, url, mPb);

        // Loads the page with the extra HTTP headers from ApiClient.getHeader() attached to the
        // request.
        webView.loadUrl(url, ApiClient.getHeader());
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the screen talks only to the WebView and the share SDK.
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_web;
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.iv_close})
    public void onClick(View view) {
        // iv_back leaves the screen at once, whereas iv_close goes through onBackPressed and so
        // first steps back through the page history.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.iv_right:
                // All four permissions must be granted for the share to proceed; if any is
                // refused, onDenied only shows a toast.
                String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE"};
                AndPermission.with(mActivity)
                        .runtime()
                        .permission(permissions)
                        .onGranted(permissionData -> {
                            // The share card comes from JSON stored under this key; an empty or
                            // absent value makes the button do nothing after the permission grant.
                            String str_json = (String) SPUtils.get("SDW_game_share_key", "");
                            if (!StringUtil.isEmpty(str_json)) {
                                try {
                                    JSONObject json = new JSONObject(str_json);

                                    // Each missing field falls back to an empty string and a
                                    // missing "imgUrl" to the app icon, so partial JSON still
                                    // yields a card; malformed JSON ends in the catch below with
                                    // no share panel.
                                    UMWeb umWeb = new UMWeb(json.has("link") ? json.getString("link") : "");
                                    umWeb.setTitle(json.has("title") ? json.getString("title") : "");
                                    if (json.has("imgUrl")) {
                                        umWeb.setThumb(new UMImage(mActivity, json.getString("imgUrl")));
                                    } else {
                                        umWeb.setThumb(new UMImage(mActivity, R.mipmap.appicon));
                                    }
                                    umWeb.setDescription(json.has("desc") ? json.getString("desc") : "");

                                    // Offers only the four platforms listed, and the outcome is
                                    // reported to shareListener.
                                    new ShareAction(this)
                                            .withMedia(umWeb)
                                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                                            .setCallback(shareListener)
                                            .open();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).onDenied(permissionNo -> ToastUtils.showShort("权限申请不通过"))
                        .start();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null after onDestroy, hence the check. pauseTimers pauses JavaScript timers for every
        // WebView in the process, not just this one, so it has to be matched by resumeTimers in
        // onResume.
        if (null != webView) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != webView) {
            // Timers are resumed before onResume, the reverse of the pause order.
            webView.resumeTimers();
            webView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // Cache and history are cleared before destroy, and the field is nulled so the null checks
        // in later lifecycle callbacks skip the WebView; all of this runs before super.onDestroy.
        if (null != webView) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back moves through the page history first and leaves the activity only when there is no
        // earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reports each share outcome with a long toast; onStart needs no action.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(WebActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(WebActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(WebActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards the result to the share SDK, which needs it to finish a share that returned
        // through another app and to call shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }
}
