package com.qw.coldplay.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.mvp.contract.SplashContract;
import com.qw.coldplay.mvp.model.ConfigModel;
import com.qw.coldplay.mvp.presenter.SplashPresenter;
import com.qw.coldplay.other.StartPageTimer;
import com.qw.coldplay.other.evevt_mark.EventKey;
import com.qw.coldplay.other.evevt_mark.EventMarkManger;
import com.qw.coldplay.ui.dialog.AgreementDialog;
import com.qw.coldplay.utils.GlideUtil;
import com.qw.coldplay.utils.PhoneUtils;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.utils.StringUtil;
import com.qw.coldplay.utils.ToastUtils;

/**
 * 开屏页
 */
public class SplashActivity extends MvpActivity<SplashPresenter> implements SplashContract.View {
    @BindView(R.id.iv_ad)
    ImageView imageView;
    @BindView(R.id.btn)
    Button btn;

    private Boolean first;
    private StartPageTimer timer;

    private boolean browseAd = false;
    private Boolean isAgree = false;
    private ConfigModel configModel;
    private ConfigModel config;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    protected void initData() {
        mvpPresenter.getConfig();
        SPUtils.put("udid", PhoneUtils.getDeviceId(mActivity));
        first = (Boolean) SPUtils.get("first_open_app", true);
        timer = new StartPageTimer(mActivity, btn, 1500, 500);
        EventMarkManger.getInstance().markKey(EventKey.APP_LAUNCH.getEventName());
        isAgree = (Boolean) SPUtils.get("user_agree_privacy_agreement", false);
        if (!isAgree) {
            AgreementDialog agreementDialog = new AgreementDialog(mActivity, callback -> {
                SPUtils.put("user_agree_privacy_agreement", true);
                callback.dismiss();
                if (timer != null) {
                    timer.start();
                }
            });
            agreementDialog.show();
        }
        if (first) { //第一次打开APP
            EventMarkManger.getInstance().markKey(EventKey.APP_LAUNCH_FIRST.getEventName());
        } else {
            config = SPUtils.getConfig();
            if (config != null) {
                if (config.getStart() != null) {
                    if (!StringUtil.isEmpty(config.getStart().getPicUrl())) {
                        viewAd(config.getStart().getPicUrl());
                        btn.setVisibility(View.VISIBLE);
                    }
                }
                if (timer != null) {
                    if (isAgree) {
                        timer.start();
                    }
                }

            }
        }


    }

    @OnClick({R.id.btn, R.id.iv_ad, R.id.rl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn: //跳过按钮
                if (timer != null) {
                    timer.cancel();
                    timer.onFinish();
                }
                break;
            case R.id.iv_ad:
                if (first && configModel != null && !StringUtil.isEmpty(configModel.getStart().getUrl())) {
                    clickAd(configModel.getStart().getUrl());
                } else {
                    if (config != null && config.getStart() != null) {
                        if (!StringUtil.isEmpty(config.getStart().getUrl())) {
                            clickAd(config.getStart().getUrl());
                        }
                    }

                }

                browseAd = true;
                break;
        }
    }

    @Override
    public void getConfig(ConfigModel dataModel) {
        SPUtils.setConfig(dataModel);
        SPUtils.put("first_open_app", false);
        if (first) {
            if (dataModel.getStart() != null) {
                configModel = dataModel;
                if (!StringUtil.isEmpty(dataModel.getStart().getPicUrl())) {
                    viewAd(dataModel.getStart().getPicUrl());
                    btn.setVisibility(View.VISIBLE);
                }
            }
            if (timer != null) {
                if (isAgree) {
                    timer.start();
                }

            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (browseAd) {
            timer.onFinish();
        }
    }

    @Override
    public void showFail(int code, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    private void viewAd(String url) {
        GlideUtil.loadImg(mActivity, url, imageView);
        EventMarkManger.getInstance().markUrl(EventKey.APP_LAUNCH_AD_VIEW.getEventName(), url);
    }

    private void clickAd(String url) {
        timer.cancel();
        IntentManager.toWeb(mActivity, url);
        EventMarkManger.getInstance().markUrl(EventKey.APP_LAUNCH_AD_CLICK.getEventName(), url);
    }

    public void gotMain() {
        IntentManager.toMain(mActivity);
        btn.setVisibility(View.GONE);
        finish();
    }
}
