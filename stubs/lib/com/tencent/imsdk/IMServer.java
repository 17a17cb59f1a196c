/*
 * Stand-in for the chat service behind the IM SDK, which can't be had here (not part of the SDK):
 * keeps in memory, in this process, every message, each user's profile, each group's members and
 * each user's side of a conversation (read up to, cleared up to, pinned, opened). Tests play the
 * other side through it, e.g. IMServer.send("1002", TIMConversationType.C2C, "1001", new TIMTextElem("hi")).
 */
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public final class IMServer {
    public static final List<TIMMessage> messages = new ArrayList<>();
    public static final Map<String, TIMUserProfile> profiles = new HashMap<>();
    public static final Map<String, Set<String>> groups = new HashMap<>();
    public static final Map<String, Conv> convs = new LinkedHashMap<>();
    /** Told of each new message, of a kick-out (a System message) and of any other change (null). */
    public static final List<Consumer<TIMMessage>> observers = new ArrayList<>();
    private static long seq;

    /** One user's side of a conversation with a peer or a group. */
    public static class Conv {
        public final String owner, id;
        public boolean group, top, open;
        public String name;
        public long readSeq, clearedSeq, order;

        Conv(String owner, String id, boolean group) {
            this.owner = owner;
            this.id = id;
            this.group = group;
        }
    }

    /** Sends a message from a user to a peer or a group (the sender joins the group). */
    public static TIMMessage send(String from, TIMConversationType type, String to, TIMElem elem) {
        if (type == TIMConversationType.Group) join(to, from);
        TIMMessage m = new TIMMessage(++seq, from, type, to, elem);
        messages.add(m);
        notify(m);
        return m;
    }

    public static void join(String group, String user) {
        groups.computeIfAbsent(group, g -> new LinkedHashSet<>()).add(user);
    }

    public static TIMUserProfile profile(String id) {
        return profiles.computeIfAbsent(id, k -> new TIMUserProfile());
    }

    /** The conversation id m belongs to for user (peer or group id), or null if user doesn't get it. */
    public static String convId(TIMMessage m, String user) {
        if (user == null || m.hiddenFor.contains(user)) return null;
        if (m.type == TIMConversationType.Group)
            return groups.getOrDefault(m.receiver, Collections.emptySet()).contains(user) ? m.receiver : null;
        if (m.type != TIMConversationType.C2C) return null;
        return user.equals(m.sender) ? m.receiver : user.equals(m.receiver) ? m.sender : null;
    }

    public static Conv conv(String owner, String id, boolean group) {
        return convs.computeIfAbsent(owner + "/" + id, k -> new Conv(owner, id, group));
    }

    public static Conv findConv(String owner, String id) {
        return convs.get(owner + "/" + id);
    }

    public static long seq() {
        return seq;
    }

    /** Another device logged in as this user: it is logged out here and told so. */
    public static void kick(String user) {
        if (!user.equals(TIMManager.getInstance().loginUser)) return;
        TIMManager.getInstance().loginUser = null;
        notify(new TIMMessage(0, user, TIMConversationType.System, user, null));
    }

    public static void reset() {
        messages.clear();
        profiles.clear();
        groups.clear();
        convs.clear();
        TIMManager.getInstance().loginUser = null;
        notify(null);
    }

    public static void notify(TIMMessage m) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> notify(m));
            return;
        }
        for (Consumer<TIMMessage> o : new ArrayList<>(observers)) o.accept(m);
    }
}
