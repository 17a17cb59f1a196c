/*
 * Runs a chat screen for a one-to-one or group conversation built on the TUIKit ChatLayout.
 * initViews reads a ChatInfo from the intent's "chatInfo" extra, sets up the layout and title bar,
 * and for C2C chats asks the presenter for the peer's profile. chatUserSuccess stores that profile
 * and writes the chat name and online status into the title. An IM event listener repeats the
 * profile request on every new message until onDestroy removes it. setListener wires the title bar
 * buttons and message item callbacks, and it uses fields that initViews assigns.
 */
package com.qw.coldplay.ui.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.mvp.contract.MessageContract;
import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.mvp.model.message.MessageNumModel;
import com.qw.coldplay.mvp.presenter.MessagePresenter;
import com.qw.coldplay.other.ChatLayoutHelper;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.utils.SPUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

public class ChatActivity extends MvpActivity<MessagePresenter> implements MessageContract.View {

    @BindView(R.id.chat_layout)
    ChatLayout mChatLayout;

    private ChatInfo mChatInfo;
    private TitleBarLayout titleBar;
    private BaseUserModel userModel;
    private IMEventListener imEventListener;


    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_chat;
    }


    @Override
    protected void initViews() {
        // Adjust-resize keeps the input bar above the soft keyboard, and state-hidden keeps the
        // keyboard closed when the screen opens.
        ImmersionBar.with(this).keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN).init();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The chat id is parsed as an integer for the profile request, so C2C ids must be
            // numeric strings: "1024" becomes 1024, while a non-numeric id throws
            // NumberFormatException.
            mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
            if (mChatInfo != null && mChatInfo.getType() == TIMConversationType.C2C)
                mvpPresenter.chatUser(Integer.valueOf(mChatInfo.getId()));
            mChatLayout.initDefault();
            ChatLayoutHelper.customizeChatLayout(this, mChatLayout);
            mChatLayout.setChatInfo(mChatInfo);

            // The title bar gets a white background, a 17sp middle title in the dark text color,
            // and a back icon and a more icon.
            titleBar = mChatLayout.getTitleBar();
            titleBar.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
            titleBar.getMiddleTitle().setTextSize(17);
            titleBar.getMiddleTitle().setTextColor(mActivity.getResources().getColor(R.color.textColor_3b3b3b));
            titleBar.setLeftIcon(R.mipmap.icon_back);
            titleBar.setRightIcon(R.mipmap.chat_icon_more);
            // Any new message, in any conversation, re-requests the peer profile, so the online
            // status in the title is refreshed. onDestroy removes the listener, so a closed chat
            // asks for nothing.
            TUIKit.addIMEventListener(imEventListener = new IMEventListener() {
                @Override
                public void onNewMessages(List<TIMMessage> msgs) {
                    // The activity can still receive callbacks while it is being torn down, so the
                    // isDestroyed check skips the request in that window.
                    if (mChatInfo.getType() == TIMConversationType.C2C && !isDestroyed())
                        mvpPresenter.chatUser(Integer.valueOf(mChatInfo.getId()));
                }
            });


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setListener() {
        // This depends on titleBar and mChatInfo, which only initViews assigns.
        titleBar.setOnLeftClickListener(view -> finish());
        titleBar.setOnRightClickListener(view -> {
            // For C2C chats the more icon opens the chat manage screen. For group chats it opens
            // GroupChatSettingActivity with the same ChatInfo under "chatInfo". Any other
            // conversation type does nothing.
            switch (mChatInfo.getType()) {
                case C2C:
                    IntentManager.toChatManage(mActivity, mChatInfo);
                    break;
                case Group:
                    Intent intentGroup = new Intent(mActivity, GroupChatSettingActivity.class);
                    intentGroup.putExtra("chatInfo", mChatInfo);
                    mActivity.startActivity(intentGroup);
                    break;
                default:
                    break;

            }

        });
        //设置消息长按事件监听器把自定义的消息长按弹窗加入到监听器中
        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            //可以在这里处理点击事件的回调
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                // Icon taps need the peer profile in userModel. Only chatUserSuccess sets it, and
                // it is requested only for C2C chats, so in group chats these taps do nothing.
                if (messageInfo == null)
                    return;
                if (userModel == null)
                    return;
                // A message whose sender matches the stored user's coldId opens the user's own
                // page with id -1. Any other sender opens the page of the loaded peer.
                if (messageInfo.getFromUser().equals(SPUtils.getUserModel().getColdId()))
                    IntentManager.toPersonalPage(mActivity, true, -1);
                else
                    IntentManager.toPersonalPage(mActivity, false, Integer.valueOf(userModel.getId()));
            }
        });
    }

    /**
     * 暂停音频
     */
    @Override
    public void onPause() {
        super.onPause();
        // AudioPlayer is a shared singleton, so stopping it here ends any voice message still
        // playing when the screen leaves the foreground.
        AudioPlayer.getInstance().stopPlay();
    }

    //界面销毁的时候 退出聊天界面
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with addIMEventListener in initViews, so no profile requests are made after
        // the screen is gone.
        TUIKit.removeIMEventListener(imEventListener);
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
    }

    /**
     * Failures are ignored, so the title keeps whatever it last showed.
     */
    @Override
    public void showFail(int code, String message) {

    }

    @Override
    public void initSuccess(HttpResult e) {

    }

    @Override
    public void msgNum(MessageNumModel messageNumModel) {

    }

    @Override
    public void chatUserSuccess(BaseUserModel baseUserModel) {
        // This runs after the first request in initViews and again after each new message. Every
        // run overwrites userModel and refreshes the title and the online status.
        userModel = baseUserModel;
        mChatLayout.getTitleBar().setTitle(mChatInfo.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        mChatLayout.getTitleBar().setOnLineStatus(baseUserModel.getLoginStatus());
    }

    @Override
    public void reportUserSuccess(HttpResult httpResult) {

    }

    @Override
    public void followSuccess(HttpResult<Integer> integerHttpResult) {

    }

}
