/* Stand-in for TUIKit's MessageInfo (TUIKit can't be had here): a message as the chat list shows it. */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

public class MessageInfo {
    private final TIMMessage message;

    public MessageInfo(TIMMessage message) {
        this.message = message;
    }

    public TIMMessage getTIMMessage() {
        return message;
    }

    public TIMElem getElement() {
        return message.elem;
    }

    public String getFromUser() {
        return message.sender;
    }
}
