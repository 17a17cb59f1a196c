/*
 * Stand-in for TUIKit's ChatLayout (TUIKit can't be had here), built in code: a title bar, the
 * open conversation's messages and an input row. Sending goes to the in-memory IMServer; new
 * messages of the open conversation show at once and are marked read.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.function.Consumer;

public class ChatLayout extends LinearLayout {
    private TitleBarLayout titleBar;
    private MessageLayout messageLayout;
    private InputLayout inputLayout;
    private ChatInfo chatInfo;
    private final Consumer<TIMMessage> observer = m -> {
        if (chatInfo == null) return;
        if (m == null) messageLayout.setMessages(ConversationManagerKit.getInstance().getMessages(chatInfo.getId()));
        else if (chatInfo.getId().equals(IMServer.convId(m, TIMManager.getInstance().getLoginUser())))
            ConversationManagerKit.getInstance().markRead(chatInfo.getId()); // tells again with null: the list reloads
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void initDefault() {
        if (titleBar != null) return;
        addView(titleBar = new TitleBarLayout(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(messageLayout = new MessageLayout(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(inputLayout = new InputLayout(getContext(), this::send), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setChatInfo(ChatInfo info) {
        chatInfo = info;
        titleBar.setTitle(info.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        // first, so the open conversation is read before the unread total is counted
        if (!IMServer.observers.contains(observer)) IMServer.observers.add(0, observer);
        ConversationManagerKit.getInstance().openConversation(info);
        messageLayout.setMessages(ConversationManagerKit.getInstance().getMessages(info.getId()));
    }

    private boolean send(String text) {
        String me = TIMManager.getInstance().getLoginUser();
        if (me == null || chatInfo == null) {
            ToastUtil.toastShortMessage("发送失败：未登录");
            return false;
        }
        IMServer.send(me, chatInfo.getType(), chatInfo.getId(), new TIMTextElem(text));
        return true;
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public void exitChat() {
        IMServer.observers.remove(observer);
        chatInfo = null;
    }
}
