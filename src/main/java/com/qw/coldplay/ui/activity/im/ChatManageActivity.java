/*
 * Shows a settings page for a one-to-one conversation, with the peer's avatar, name and follow
 * button, a pin-to-top switch, clear history and report. initViews reads the ChatInfo from the
 * "chatInfo" extra, requests the peer profile, builds the clear-history confirmation dialog and
 * reads the pinned state. chatUserSuccess fills the header and stores the profile in model, which
 * the follow, report and profile-navigation actions need. Follow and report results return through
 * followSuccess and reportUserSuccess, and each follow change is posted on EventBus.
 */
package com.qw.coldplay.ui.activity.im;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.event.BaseEventBean;
import com.qw.coldplay.mvp.contract.MessageContract;
import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.mvp.model.message.MessageNumModel;
import com.qw.coldplay.mvp.presenter.MessagePresenter;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.ui.dialog.CancelOrConfirmDialog;
import com.qw.coldplay.ui.dialog.ReportDialog;
import com.qw.coldplay.utils.ActivityManager;
import com.qw.coldplay.utils.GlideUtil;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.utils.StringUtil;
import com.qw.coldplay.utils.ToastUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tendcloud.dot.DotOnCheckedChangeListener;

import org.greenrobot.eventbus.EventBus;

public class ChatManageActivity extends MvpActivity<MessagePresenter> implements MessageContract.View {

    @BindView(R.id.rl_tool_bar)
    RelativeLayout toolBar;

    @BindView(R.id.iv_user_icon)
    RoundedImageView userIcon;

    @BindView(R.id.tv_user_name)
    TextView userName;
    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.checkbox)
    CheckBox checkbox;


    @BindView(R.id.stv)
    SuperTextView followStv;

    private ChatInfo mChatInfo;
    /**
     * This is the peer profile, and it stays null until chatUserSuccess runs.
     */
    private BaseUserModel model;

    private Dialog dialog;
    /**
     * A single event object is reused for every follow post.
     */
    private BaseEventBean baseEventBean = new BaseEventBean();

    /**
     * This is the signed-in user's stored profile, compared with the peer by coldId.
     */
    private BaseUserModel userModel;

    private Dialog reportDialog;
    private ConversationProvider conversationProvider = new ConversationProvider();

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_chat_manage;
    }

    @Override
    protected void initViews() {
        toolBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleTv.setText("更多");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        }

        // As in the chat screen, the conversation id must parse as an integer.
        if (mChatInfo != null)
            mvpPresenter.chatUser(Integer.valueOf(mChatInfo.getId()));

        userModel = SPUtils.getUserModel();

        // The dialog is built once here and shown on each tap of rl_clear_chat.
        dialog = CancelOrConfirmDialog.CreateDialog(mActivity, "清空聊天记录？\n 操作无法撤回", "取消",
                "确认", new CancelOrConfirmDialog.CancelOrConfirmListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        // On confirm, the conversation is deleted, ChatActivity is passed to
                        // ActivityManager.removeActivity, and this screen finishes.
                        ConversationManagerKit.getInstance().deleteConversation(mChatInfo.getId(), false);
                        ActivityManager.removeActivity(ChatActivity.class);
                        mActivity.finish();
                    }
                });

        // The switch starts out showing the pinned state that ConversationManagerKit reports when
        // the screen opens.
        checkbox.setChecked(ConversationManagerKit.getInstance().isTopConversation(mChatInfo.getId()));
    }

    @Override
    protected void setListener() {
        // Each toggle writes the new pinned state through setConversationTop. The handler is
        // wrapped by DotOnCheckedChangeListener.
        checkbox.setOnCheckedChangeListener(DotOnCheckedChangeListener.getOnCheckChangeListener((buttonView, isChecked) ->
                ConversationManagerKit.getInstance().setConversationTop(mChatInfo.getId(), isChecked)));
    }

    @Override
    public void showFail(int code, String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void initSuccess(HttpResult e) {

    }

    @Override
    public void msgNum(MessageNumModel messageNumModel) {

    }

    @Override
    public void chatUserSuccess(BaseUserModel baseUserModel) {
        model = baseUserModel;
        // An empty avatar URL falls back to the default placeholder drawable.
        if (StringUtil.isEmpty(baseUserModel.getAvatar()))
            GlideUtil.loadImg(mActivity, getResources().getDrawable(R.mipmap.default_img_boys), userIcon);
        else GlideUtil.loadImg(mActivity, baseUserModel.getAvatar(), userIcon);
        setFollowView(baseUserModel.getFollowStatus());
        userName.setText(baseUserModel.getLoginName());
    }

    private void setFollowView(int followStatus) {
        // A status of 0 means not followed and shows "关 注" in white on a 665FFF fill. Any other
        // value, such as 1, shows "已关注" in 665FFF on white. Each branch sets the pressed fill and
        // the normal fill to the same color.
        if (followStatus == 0) followStv.setCenterString("关 注").setCenterTextColor(
                getResources().getColor(R.color.white))
                .getShapeBuilder().setShapeSelectorPressedColor(
                        getResources().getColor(R.color.color_665FFF))
                .setShapeSelectorNormalColor(
                        getResources().getColor(R.color.color_665FFF))
                .into(followStv);
        else followStv.setCenterString("已关注").setCenterTextColor(
                getResources().getColor(R.color.color_665FFF))
                .getShapeBuilder().setShapeSelectorPressedColor(
                        getResources().getColor(R.color.white))
                .setShapeSelectorNormalColor(getResources().getColor(R.color.white))
                .into(followStv);
    }

    @Override
    public void reportUserSuccess(HttpResult httpResult) {
        ToastUtil.toastShortMessage("举报成功");
        // The report dialog's confirm handler already dismisses it, so this only closes a dialog
        // that is still open.
        if (reportDialog != null && reportDialog.isShowing()) {
            reportDialog.dismiss();
        }
    }

    @Override
    public void followSuccess(HttpResult<Integer> integerHttpResult) {
        // The returned value becomes the new status, which flips the next tap. For example, data 1
        // shows "已关注", and the next tap on stv passes false.
        model.setFollowStatus(integerHttpResult.getData());
        setFollowView(integerHttpResult.getData());
        // The shared event is posted with code 100 after every successful follow change.
        baseEventBean.setCode(100);
        EventBus.getDefault().post(baseEventBean);
    }


    @OnClick({R.id.iv_back, R.id.rl_clear_chat, R.id.stv, R.id.rl_user, R.id.rl_report})
    public void onClick(View view) {
        // The binding routes all five clickable ids to this method.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_clear_chat:
                dialog.show();
                break;
            case R.id.stv:
                // model is set only by chatUserSuccess, so a tap before it does nothing. The last
                // argument is true while not followed, so a tap then requests a follow.
                if (model != null) mvpPresenter.follow(mActivity, Integer.parseInt(model.getId()), model.getFollowStatus() == 0);
                break;
            case R.id.rl_user:
                // This opens only once the profile is loaded and checkSelfData() returns false.
                // The second argument is true when the peer's coldId equals the signed-in user's.
                if (model != null && !checkSelfData())
                    IntentManager.toPersonalPage(mActivity, model.getColdId().equals(userModel.getColdId()), Integer.valueOf(model.getId()));
                break;
            case R.id.rl_report:
                // A new dialog is created on each tap, and it replaces the previous reportDialog
                // reference.
                reportDialog = ReportDialog.CreateDialog(mActivity, new ReportDialog.ReportListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        reportDialog.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dialog, String reportReason) {
                        // The reason is sent only if the profile is loaded, but the dialog closes
                        // either way.
                        if (model != null) mvpPresenter.reportUser(Integer.valueOf(model.getId()), reportReason);
                        reportDialog.dismiss();
                    }
                });
                reportDialog.show();
                break;
        }
    }
}
