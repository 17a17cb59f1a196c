/* Stand-in for TUIKit's ConversationInfo (TUIKit can't be had here): one row of the conversation list. */
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import android.text.TextUtils;

import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMMessage;

public class ConversationInfo {
    private final IMServer.Conv conv;
    private TIMMessage lastMessage;
    private int unRead;

    public ConversationInfo(IMServer.Conv conv) {
        this.conv = conv;
    }

    public void add(TIMMessage message, boolean unread) {
        lastMessage = message;
        if (unread) unRead++;
    }

    public boolean isGroup() { return conv.group; }

    public String getId() { return conv.id; }

    /** A peer's IM nick, else the name the chat was opened with, else the id. */
    public String getTitle() {
        String nick = conv.group ? null : IMServer.profile(conv.id).getNickName();
        return !TextUtils.isEmpty(nick) ? nick : !TextUtils.isEmpty(conv.name) ? conv.name : conv.id;
    }

    public boolean isTop() { return conv.top; }

    public TIMMessage getLastMessage() { return lastMessage; }

    public int getUnRead() { return unRead; }

    /** Newest first: by the last message, or by when an empty chat was opened. */
    public long order() {
        return lastMessage != null ? lastMessage.seq : conv.order;
    }
}
