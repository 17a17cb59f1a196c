/* Stand-in for the IM SDK's TIMMessage (the SDK can't run here): one message as IMServer keeps it. */
package com.tencent.imsdk;

import java.util.HashSet;
import java.util.Set;

public class TIMMessage {
    public final long seq, time = System.currentTimeMillis();
    public final String sender, receiver; // receiver: the peer's id, or the group's id
    public final TIMConversationType type;
    public final TIMElem elem;
    public final Set<String> hiddenFor = new HashSet<>(); // users who deleted it on their side

    TIMMessage(long seq, String sender, TIMConversationType type, String receiver, TIMElem elem) {
        this.seq = seq;
        this.sender = sender;
        this.type = type;
        this.receiver = receiver;
        this.elem = elem;
    }

    /** The text a list shows for it. */
    public String text() {
        return elem instanceof TIMTextElem ? ((TIMTextElem) elem).getText() : elem instanceof TIMCustomElem ? "[自定义消息]" : "";
    }
}
