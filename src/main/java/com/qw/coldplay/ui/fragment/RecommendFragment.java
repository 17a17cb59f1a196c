/*
 * Hosts a web page in the imported WebView with a title, a progress bar and a right-hand button
 * that opens a favorites page. initView loads the address from the stored config, or a fixed
 * address when none is set, sending ApiClient's headers with it. From onCreate to onDestroy the
 * fragment listens on EventBus. Each BaseEventBean re-checks the button's visibility, and codes
 * 100 and 90000 either reload the page or load a URL carried by the event. onDestroy clears and
 * destroys the WebView before unregistering.
 */
package com.qw.coldplay.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.base.BasePresenter;
import com.qw.coldplay.base.MvpFragment;
import com.qw.coldplay.event.BaseEventBean;
import com.qw.coldplay.net.ApiClient;
import com.qw.coldplay.other.evevt_mark.EventKey;
import com.qw.coldplay.other.evevt_mark.EventMarkManger;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.utils.StringUtil;
import com.qw.coldplay.utils.WebViewUtils;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends MvpFragment {
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.pb)
    ProgressBar mPb;
    @BindView(R.id.tv_right)
    TextView rightTv;
    @BindView(R.id.tv_title)
    TextView titleTv;

    public static Fragment newInstance(String data) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle args = new Bundle();
        args.putString("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        mPb.setMax(100);
        // The button is hidden when needLogin() returns true; onEvent re-checks this on every
        // event.
        rightTv.setVisibility(needLogin() ? View.GONE : View.VISIBLE);
        WebViewUtils.initWebViewRecommend(getActivity(), webView, titleTv, mPb);
        // A non-empty URL from the config wins; otherwise the fixed page is loaded.
        if (SPUtils.getConfig() != null && !StringUtil.isEmpty(SPUtils.getConfig().getH5Url())) {
            webView.loadUrl(SPUtils.getConfig().getH5Url(), ApiClient.getHeader());
        } else {
            webView.loadUrl("http://web.app.example/gamepage/gameBox?tabNum=1", ApiClient.getHeader());
        }
        //UA标记 h5url
        EventMarkManger.getInstance().markUrl(EventKey.APP_WEBVIEW.getEventName(), "http://web.app.example?scene=1");
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroy() {
        // Guarded by a null check, and nulled after destroy so that no later call reaches the
        // destroyed view.
        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBean event) {
        rightTv.setVisibility(needLogin() ? View.GONE : View.VISIBLE);
        if (event.getCode() == 100) {
            // Code 100 reloads the current page.
            webView.reload();
        } else if (event.getCode() == 90000) {
            //跳转链接什么的
            if (!StringUtil.isEmpty((String) event.getData())) {
                webView.loadUrl((String) event.getData(), ApiClient.getHeader());
            }
        }
    }

    @OnClick({R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // The favorites page opens through IntentManager.toWeb rather than in this
                // fragment's WebView.
                IntentManager.toWeb(getActivity(), "http://web.app.example/my/myFavorite");
                break;
        }
    }
}
