/*
 * Shows the settings screen and carries out its two destructive actions, clearing the image cache
 * and logging out, each behind a confirmation dialog. initViews fills the labels and builds the
 * reusable logout dialog, and onclick dispatches taps from the bound views. The presenter reports
 * back through logoutSuccess or showFail. Logging out calls both the IM SDK's logout and the
 * presenter's server logout, and only the server's success wipes local preferences, broadcasts an
 * event and closes the screen.
 */
package com.qw.coldplay.ui.activity.mine;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.event.BaseEventBean;
import com.qw.coldplay.mvp.contract.SettingContract;
import com.qw.coldplay.mvp.model.ConfigModel;
import com.qw.coldplay.mvp.presenter.SettingPresenter;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.ui.dialog.CancelOrConfirmDialog;
import com.qw.coldplay.utils.GlideUtil;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.utils.ToastUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends MvpActivity<SettingPresenter> implements SettingContract.View {
    @BindView(R.id.rl_tool_bar)
    RelativeLayout toolBarRl;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.exitlogin)
    SuperTextView exitLogin;
    @BindView(R.id.size_tv)
    TextView sizeTv;
    @BindView(R.id.tv_version_code)
    TextView codeTv;
    @BindView(R.id.flavor)
    TextView flavorTv;

    /**
     * Built once in initViews and reused for every logout tap; logoutSuccess dismisses it, so it
     * must exist before that callback can arrive.
     */
    private Dialog logoutDialog;
    private BaseEventBean baseEventBean = new BaseEventBean();

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected void initViews() {
        toolBarRl.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
        titleTv.setText("设置");
        // Shows the cache size as GlideUtil formats it; clearing the cache later overwrites this
        // with a fixed "0M" instead of recomputing it.
        sizeTv.setText(GlideUtil.getCacheSize(mActivity));
        codeTv.setText("版本 1.4.0-4 oppo");
        flavorTv.setText("oppo-release");

        // The onCancel callback is the one that performs the logout, and onConfirm only dismisses;
        // the dialog stays open while the request runs.
        logoutDialog = CancelOrConfirmDialog.CreateDialog(mActivity, "提示\n您确定要退出登录吗？", "确定", "取消", new CancelOrConfirmDialog.CancelOrConfirmListener() {
            @Override
            public void onCancel(Dialog dialog) {
                // The IM logout runs independently of the server logout below: its result is not
                // awaited, and a failure is only logged, so the server call goes ahead either way.
                TIMManager.getInstance().logout(new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.d("------->>>>>>", "logout failed. code: " + code + " errmsg: " + desc);
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
                mvpPresenter.logout();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
            }
        });
        // The logout entry is hidden whenever the base class's needLogin() returns true.
        exitLogin.setVisibility(needLogin() ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.rl_clear, R.id.exitlogin, R.id.icon, R.id.tv_shield})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.icon:
                // INVISIBLE keeps the label's layout space, so toggling it does not shift the rest
                // of the screen.
                flavorTv.setVisibility(flavorTv.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                break;
            case R.id.tv_shield:
                IntentManager.toShield(mActivity);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.exitlogin:
                logoutDialog.show();
                break;
            case R.id.rl_clear:
                // A fresh dialog is built for each tap, and as with logout, onCancel carries the
                // action.
                Dialog dialog = CancelOrConfirmDialog.CreateDialog(mActivity, "提示\n您确定要清除所有缓存吗？", "确定", "取消", new CancelOrConfirmDialog.CancelOrConfirmListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        GlideUtil.clearImageAllCache(mActivity);
                        sizeTv.setText("0M");
                        ToastUtils.showShort("清除缓存成功");
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void logoutSuccess(HttpResult result) {
        ToastUtils.showShort("退出登录成功");
        // The config and the udid are read before SPUtils.clear() and written back after it, so
        // logging out keeps these two entries while every other stored preference is erased.
        ConfigModel config = SPUtils.getConfig();
        String udid = (String) SPUtils.get("udid", "");
        SPUtils.clear();
        SPUtils.put("udid", udid);
        SPUtils.setConfig(config);
        GlideUtil.clearImageAllCache(mActivity);
        logoutDialog.dismiss();
        // Code 100 is posted on the default EventBus before finish, so subscribers learn of the
        // logout.
        baseEventBean.setCode(100);
        EventBus.getDefault().post(baseEventBean);
        finish();
    }

    @Override
    public void showFail(int code, String msg) {
        ToastUtils.showShort(msg);
    }
}
