/*
 * Stand-in for TUIKit's ConversationManagerKit (TUIKit can't be had here): the logged-in user's
 * conversations, messages, unread counts, pins and deletions, worked out from the in-memory
 * IMServer, and the unread watchers, told the total whenever it changes.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConversationManagerKit {
    private static final ConversationManagerKit instance = new ConversationManagerKit();
    private final List<MessageUnreadWatcher> watchers = new ArrayList<>();
    private int total;

    private ConversationManagerKit() {
        IMServer.observers.add(m -> updateTotal());
    }

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    private static String me() {
        return TIMManager.getInstance().getLoginUser();
    }

    /** Pinned first, then newest first. */
    public List<ConversationInfo> getConversations() {
        String me = me();
        Map<String, ConversationInfo> map = new LinkedHashMap<>();
        for (TIMMessage m : IMServer.messages) {
            String id = IMServer.convId(m, me);
            if (id == null) continue;
            IMServer.Conv c = IMServer.conv(me, id, m.type == TIMConversationType.Group);
            if (m.seq > c.clearedSeq)
                map.computeIfAbsent(id, k -> new ConversationInfo(c)).add(m, !me.equals(m.sender) && m.seq > c.readSeq);
        }
        for (IMServer.Conv c : IMServer.convs.values())
            if (c.owner.equals(me) && c.open) map.computeIfAbsent(c.id, k -> new ConversationInfo(c));
        List<ConversationInfo> list = new ArrayList<>(map.values());
        list.sort((a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.order(), a.order()));
        return list;
    }

    /** The messages of one of the logged-in user's conversations, oldest first. */
    public List<MessageInfo> getMessages(String id) {
        String me = me();
        IMServer.Conv c = me == null ? null : IMServer.findConv(me, id);
        List<MessageInfo> list = new ArrayList<>();
        for (TIMMessage m : IMServer.messages)
            if (id.equals(IMServer.convId(m, me)) && (c == null || m.seq > c.clearedSeq)) list.add(new MessageInfo(m));
        return list;
    }

    /** A chat screen opened it: created if new (a group is joined), named, and read. */
    public void openConversation(ChatInfo info) {
        String me = me();
        if (me == null) return;
        boolean group = info.getType() == TIMConversationType.Group;
        if (group) IMServer.join(info.getId(), me);
        IMServer.Conv c = IMServer.conv(me, info.getId(), group);
        c.open = true;
        c.name = info.getChatName();
        if (c.order == 0) c.order = IMServer.seq();
        markRead(info.getId());
    }

    public void markRead(String id) {
        IMServer.Conv c = me() == null ? null : IMServer.findConv(me(), id);
        if (c == null) return;
        c.readSeq = IMServer.seq();
        IMServer.notify(null);
    }

    /** Clears its messages for the logged-in user and takes it off the list until a new one comes. */
    public void deleteConversation(String id, boolean isGroup) {
        if (me() == null) return;
        IMServer.Conv c = IMServer.conv(me(), id, isGroup);
        c.clearedSeq = c.readSeq = IMServer.seq();
        c.open = false;
        IMServer.notify(null);
    }

    public boolean isTopConversation(String id) {
        IMServer.Conv c = me() == null ? null : IMServer.findConv(me(), id);
        return c != null && c.top;
    }

    public void setConversationTop(String id, boolean top) {
        if (me() == null) return;
        IMServer.conv(me(), id, false).top = top;
        IMServer.notify(null);
    }

    /** A new watcher is told the current total at once. */
    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watchers.contains(watcher)) return;
        watchers.add(watcher);
        watcher.updateUnread(total);
    }

    /** The screens that watched are gone. */
    public void destroyConversation() {
        watchers.clear();
    }

    private void updateTotal() {
        int t = 0;
        for (ConversationInfo info : getConversations()) t += info.getUnRead();
        if (t == total) return;
        total = t;
        for (MessageUnreadWatcher w : new ArrayList<>(watchers)) w.updateUnread(t);
    }

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }
}
