/*
 * Bottom sheet of actions on the author of one community post shown in a list row: follow or
 * unfollow, open a C2C chat, block, report, or close. The dialog is its own presenter view, so
 * taps call HomeDialogPresent and the results come back through the contract callbacks below. A
 * follow result updates the post model and refreshes that row of the shared CommunityAdapter,
 * while a block result is posted on EventBus with code 80000 and the post.
 */
package com.qw.coldplay.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.adapter.CommunityAdapter;
import com.qw.coldplay.event.BaseEventBean;
import com.qw.coldplay.mvp.contract.HomeDialogContract;
import com.qw.coldplay.mvp.model.community.CommunityPostModel;
import com.qw.coldplay.mvp.presenter.HomeDialogPresent;
import com.qw.coldplay.rx.HttpResult;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页底部弹窗
 */
public class HomeBottomDialog extends BottomSheetDialog implements HomeDialogContract.View {
    private CommunityPostModel data;
    private HomeDialogPresent present;
    private CommunityAdapter adapter;
    private int position;
    private BaseEventBean baseEventBean = new BaseEventBean();

    public HomeBottomDialog(Activity context, CommunityPostModel data, CommunityAdapter adapter, int position) {
        super(context);
        setContentView(R.layout.dialog_bottom_home);
        this.data = data;
        this.adapter = adapter;
        this.position = position;
        present = new HomeDialogPresent();
        present.attachView(this);
        // Clears the background of the Material bottom-sheet container so that only the layout's
        // own background shows.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        TextView tv = findViewById(R.id.tv);
        // A followStatus of 0 gives the follow label, and any other value gives the unfollow
        // label.
        tv.setText(data.getFollowStatus() == 0 ? "关注" : "取消关注");
        // The sheet is not dismissed here. It closes in followSuccess, so it stays open until a
        // success arrives.
        findViewById(R.id.tv).setOnClickListener(view -> {
            //关注／取消关注
            present.follow(context, data.getUserId(), data.getFollowStatus() == 0, data.getUserId());
        });
        findViewById(R.id.tv1).setOnClickListener(view -> {
            //私信
            IntentManager.toChat(context, TIMConversationType.C2C, data.getColdId(), data.getLoginName());
            dismiss();
        });
        findViewById(R.id.tv2).setOnClickListener(view -> {
            //拉黑
            present.addBlack(data.getUserId());
            dismiss();
        });
        findViewById(R.id.tv3).setOnClickListener(view -> {
            // This sheet closes before the report dialog opens. The reason picked there is sent
            // with the post id, not the user id.
            dismiss();
            ReportDialog.CreateDialog(context, new ReportDialog.ReportListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(Dialog dialog, String content) {
                    present.report(data.getId(), content);
                    dialog.dismiss();
                }
            }).show();
            //举报
        });
        findViewById(R.id.tv4).setOnClickListener(view -> {
            dismiss();
            //取消
        });
    }

    @Override
    public void showFail(int code, String msg) {

    }

    @Override
    public void reportSuccess(HttpResult httpResult) {
        ToastUtil.toastShortMessage("举报成功");
    }

    @Override
    public void followSuccess(HttpResult<Integer> httpResult, Boolean isFollow, int userId) {
        // The status returned by the server replaces the local one. Position must still index this
        // post in the adapter for the refresh to hit the right row.
        data.setFollowStatus(httpResult.getData());
        adapter.setData(position, data);
        adapter.notifyItemChanged(position, data);
        dismiss();
    }

    @Override
    public void addBlackSuccess(HttpResult httpResult) {
        baseEventBean.setCode(80000);
        baseEventBean.setData(data);
        EventBus.getDefault().post(baseEventBean);
    }
}
