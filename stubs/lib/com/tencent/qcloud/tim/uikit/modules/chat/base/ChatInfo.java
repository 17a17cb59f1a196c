/* Stand-in for TUIKit's ChatInfo (TUIKit can't be had here): which conversation a chat screen opens. */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.TIMConversationType;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private TIMConversationType type = TIMConversationType.C2C;
    private String id, chatName; // id: the peer's or the group's id

    public TIMConversationType getType() { return type; }

    public void setType(TIMConversationType type) { this.type = type; }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getChatName() { return chatName; }

    public void setChatName(String chatName) { this.chatName = chatName; }
}
