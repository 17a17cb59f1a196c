/*
 * Robolectric tests of the Messages tab, one-to-one and group chats, chat management and
 * interaction messages. Data is arranged through the backend's endpoints with as(...) and through
 * the in-process IMServer, whose messages list and groups map also serve for checks. Screens are
 * reached the way a user reaches them: IntentManager.toChat or a tap starts an intent, and open()
 * checks the intent's class before building that activity. The helpers below locate the tab, the
 * conversation list, the chat title bar's right button, a message row's avatar, all texts under a
 * view, and simulate a pull-up gesture.
 */
package com.qw.coldplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.qw.coldplay.ui.activity.Main5TabActivity;
import com.qw.coldplay.ui.activity.home.GameCommunityActivity;
import com.qw.coldplay.ui.activity.home.PostDetailsActivity;
import com.qw.coldplay.ui.activity.im.ChatActivity;
import com.qw.coldplay.ui.activity.im.ChatManageActivity;
import com.qw.coldplay.ui.activity.im.GroupChatSettingActivity;
import com.qw.coldplay.ui.activity.im.InteractiveActivity;
import com.qw.coldplay.ui.activity.mine.PersonalPageActivity;
import com.qw.coldplay.ui.activity.mine.UserRemarksActivity;
import com.qw.coldplay.ui.fragment.MessageFragment;
import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** J34-J38, J31: the Messages tab, chats, chat management, interaction messages, game group chats. */
public class MessagesTest extends AppTest {

    // ---------------- jobs ----------------

    @Test
    public void messagesTabShowsCountsAndOpensAConversation() {
        // Peer user 5 follows me through the like endpoint and sends a one-to-one text, giving one
        // interaction and one conversation.
        Backend.User me = member("13912000001", "十二甲");
        Backend.User peer = backend().user(5);
        as(peer.id, "POST", "app/api/v1/user/likeOrUnlike/" + me.id + "?like=true");
        IMServer.send(peer.coldId, TIMConversationType.C2C, me.coldId, new TIMTextElem("在吗"));

        ActivityController<Main5TabActivity> main = Robolectric.buildActivity(Main5TabActivity.class).setup();
        MessageFragment tab = messagesTab(main.get());
        CommonTabLayout tabs = main.get().findViewById(R.id.tab_layout);
        // The tab badge reads 2 while one follow interaction and one unread chat message exist.
        assertEquals("2", tabs.getMsgView(2).getText().toString());
        assertTrue(tabs.getMsgView(3).isShown());
        assertEquals("1", text(tab.getView(), R.id.tv_msg_num));
        // The tab previews the latest interaction as the follower's name plus " 关注了你".
        assertEquals(peer.loginName + " 关注了你", text(tab.getView(), R.id.tv_msg_content));

        RecyclerView list = conversations(tab);
        assertEquals(1, list.getAdapter().getItemCount());
        // rl is the empty state, hidden here because a conversation exists.
        assertEquals(View.GONE, tab.getView().findViewById(R.id.rl).getVisibility());
        assertTrue(texts(list.getChildAt(0)).contains("在吗"));
        // Tapping the conversation starts ChatActivity, carrying a serialized ChatInfo with the
        // peer's coldId and the C2C type.
        list.getChildAt(0).performClick();
        Intent chat = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatInfo info = (ChatInfo) chat.getSerializableExtra("chatInfo");
        assertEquals(peer.coldId, info.getId());
        assertEquals(TIMConversationType.C2C, info.getType());
    }

    @Test
    public void chattingOneToOneSendsAndShowsTheMessage() {
        Backend.User me = member("13912000002", "十二乙");
        Backend.User peer = backend().user(2);
        backend().login(peer.id); // the peer is online
        ActivityController<Main5TabActivity> main = Robolectric.buildActivity(Main5TabActivity.class).setup();
        settle();
        // toChat starts the chat intent, and open builds the activity from it.
        IntentManager.toChat(main.get(), TIMConversationType.C2C, peer.coldId, peer.loginName);
        ChatActivity chat = open(main.get(), ChatActivity.class);
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        assertTrue(texts(layout.getTitleBar()).contains(peer.loginName));
        // The title shows "在线" because the peer was logged in.
        assertTrue(texts(layout.getTitleBar()).contains("在线"));

        ((EditText) layout.getInputLayout().getChildAt(0)).setText("晚上开黑吗");
        // In the input layout, child 0 is the text box and child 1 is the send button.
        layout.getInputLayout().getChildAt(1).performClick();
        settle();
        // The last IMServer message is the one just sent, from me to the peer.
        TIMMessage sent = IMServer.messages.get(IMServer.messages.size() - 1);
        assertEquals(me.coldId, sent.sender);
        assertEquals(peer.coldId, sent.receiver);
        RecyclerView messages = layout.getMessageLayout();
        View row = messages.getChildAt(messages.getChildCount() - 1);
        assertTrue(texts(row).contains("晚上开黑吗"));
        // The sent message also tops the conversation list, under the peer's name.
        RecyclerView list = conversations(messagesTab(main.get()));
        assertTrue(texts(list.getChildAt(0)).contains(peer.loginName));
        assertTrue(texts(list.getChildAt(0)).contains("晚上开黑吗"));

        avatarOf(row).performClick(); // own message: own page
        Intent page = shadowOf(chat).getNextStartedActivity();
        assertEquals(PersonalPageActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getBooleanExtra("mine", false));
        // The peer's reply is the newest row. Its avatar opens the peer's page, with mine false
        // and hostUserId set to the peer's id.
        IMServer.send(peer.coldId, TIMConversationType.C2C, me.coldId, new TIMTextElem("好呀"));
        settle();
        avatarOf(messages.getChildAt(messages.getChildCount() - 1)).performClick();
        page = shadowOf(chat).getNextStartedActivity();
        assertFalse(page.getBooleanExtra("mine", true));
        assertEquals(peer.id, page.getIntExtra("hostUserId", 0));

        // The right button opens chat management.
        rightButton(layout).performClick();
        assertEquals(ChatManageActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void managingAChatFollowsPinsOpensThePageAndClears() {
        Backend.User me = member("13912000003", "十二丙");
        Backend.User peer = backend().user(4);
        IMServer.send(peer.coldId, TIMConversationType.C2C, me.coldId, new TIMTextElem("你好"));
        // manage(peer) builds a new main screen and chat each time, so every call gives a fresh
        // management screen.
        ChatManageActivity manage = manage(peer);
        assertEquals(peer.loginName, text(manage.getWindow().getDecorView(), R.id.tv_user_name));
        // Before following, the button reads "关 注", with a space.
        assertTrue(texts(manage.findViewById(R.id.stv)).contains("关 注"));

        manage.findViewById(R.id.stv).performClick();
        settle();
        assertTrue(backend().follows(me.id, peer.id));
        assertTrue(texts(manage.findViewById(R.id.stv)).contains("已关注"));

        manage.findViewById(R.id.rl_report).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        // rb_2 picks a reason, and confirming files a report whose toUserId must be the peer.
        report.findViewById(R.id.rb_2).performClick();
        report.findViewById(R.id.tv_confirm).performClick();
        settle();
        // The value is read as a Number, so whatever numeric type the report map holds compares by
        // int value.
        assertEquals(peer.id, ((Number) backend().reports().get(backend().reports().size() - 1).get("toUserId")).intValue());

        ((CheckBox) manage.findViewById(R.id.checkbox)).performClick();
        // Checking the box pins the conversation in ConversationManagerKit. A second, freshly
        // opened management screen then starts checked.
        assertTrue(ConversationManagerKit.getInstance().isTopConversation(peer.coldId));
        assertTrue(((CheckBox) manage(peer).findViewById(R.id.checkbox)).isChecked());

        manage.findViewById(R.id.rl_user).performClick();
        settle();
        Intent page = shadowOf(manage).getNextStartedActivity();
        assertEquals(PersonalPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(peer.id, page.getIntExtra("hostUserId", 0));

        // Clearing after confirmation finishes the screen, drops the conversation and empties its
        // messages.
        manage.findViewById(R.id.rl_clear_chat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(manage.isFinishing());
        for (ConversationInfo c : ConversationManagerKit.getInstance().getConversations())
            assertFalse(c.getId().equals(peer.coldId));
        assertTrue(ConversationManagerKit.getInstance().getMessages(peer.coldId).isEmpty());
    }

    @Test
    public void readingAnInteractionClearsItsDotAndOpensThePost() {
        Backend.User me = member("13912000004", "十二丁");
        Backend.User peer = backend().user(3);
        // me posts "今晚上分", its id is found by author, and the peer likes it, giving one
        // interaction for me.
        as(me.id, "POST", "app/messageCenter/messages?type=1&textContent=" + "今晚上分");
        long postId = backend().posts().stream().filter(p -> p.userId == me.id).findFirst().get().id;
        as(peer.id, "POST", "app/messageCenter/messages/likeOrUnlike/" + postId + "?like=true");

        ActivityController<Main5TabActivity> main = Robolectric.buildActivity(Main5TabActivity.class).setup();
        MessageFragment tab = messagesTab(main.get());
        assertEquals("1", text(tab.getView(), R.id.tv_msg_num));
        tab.getView().findViewById(R.id.rl_message).performClick();
        InteractiveActivity screen = open(main.get(), InteractiveActivity.class);
        // The main screen is paused and stopped behind the interactions screen, so resuming it
        // later must refresh the count.
        main.pause().stop();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        View row = rows.getChildAt(0);
        assertEquals(peer.loginName, text(row, R.id.tv_user_name));
        assertEquals("赞了你的动态", text(row, R.id.tv_user_content));
        // A just-made interaction shows as "刚刚", and its unread dot is visible.
        assertEquals("刚刚", text(row, R.id.tv_time_line));
        assertEquals("今晚上分", text(row, R.id.tv));
        assertTrue(row.findViewById(R.id.view_dot).isShown());

        // Tapping the row marks the backend's record read, hides the dot, and opens the post's
        // details with its id as a long extra.
        row.performClick();
        settle();
        assertFalse(backend().interactions(me.id).get(0).red);
        assertFalse(rows.getChildAt(0).findViewById(R.id.view_dot).isShown());
        Intent post = shadowOf(screen).getNextStartedActivity();
        assertEquals(PostDetailsActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(postId, post.getLongExtra("id", 0));

        // Back on the main screen, the read interaction no longer counts and the number is hidden.
        main.start().resume();
        settle();
        assertEquals(View.GONE, tab.getView().findViewById(R.id.tv_msg_num).getVisibility());
    }

    @Test
    public void joiningAGamesGroupOpensItsChat() {
        Backend.User me = member("13912000005", "十二戊");
        Intent in = new Intent().putExtra("gameId", 3);
        GameCommunityActivity game = Robolectric.buildActivity(GameCommunityActivity.class, in).setup().get();
        settle();
        // tv_next joins game 3's group and opens its chat.
        game.findViewById(R.id.tv_next).performClick();
        settle();
        assertTrue(backend().groupMembers(3).contains(me.id));
        ChatActivity chat = open(game, ChatActivity.class);
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        // The group chat's title is the game's name plus "交流群".
        assertTrue(texts(layout.getTitleBar()).contains(backend().game(3).name + "交流群"));

        ((EditText) layout.getInputLayout().getChildAt(0)).setText("有人种菜吗");
        layout.getInputLayout().getChildAt(1).performClick();
        settle();
        TIMMessage sent = IMServer.messages.get(IMServer.messages.size() - 1);
        // The message goes to game 3's group id as a group message.
        assertEquals(TIMConversationType.Group, sent.type);
        assertEquals(Backend.groupId(3), sent.receiver);
        RecyclerView messages = layout.getMessageLayout();
        assertTrue(texts(messages.getChildAt(messages.getChildCount() - 1)).contains("有人种菜吗"));
    }

    @Test
    public void settingMyNicknameInAGroup() {
        Backend.User me = member("13912000006", "十二己");
        String group = Backend.groupId(4);
        // User 1 sends a message to game 4's group before the test opens its chat.
        IMServer.send(backend().user(1).coldId, TIMConversationType.Group, group, new TIMTextElem("欢迎"));
        ActivityController<Main5TabActivity> main = Robolectric.buildActivity(Main5TabActivity.class).setup();
        settle();
        IntentManager.toChat(main.get(), TIMConversationType.Group, group, "节奏大师交流群");
        ChatActivity chat = open(main.get(), ChatActivity.class);
        rightButton(chat.findViewById(R.id.chat_layout)).performClick();
        GroupChatSettingActivity settings = open(chat, GroupChatSettingActivity.class);
        assertEquals("节奏大师交流群", text(settings.getWindow().getDecorView(), R.id.tv_group_name));
        RecyclerView members = settings.findViewById(R.id.recycler_view);
        assertTrue(IMServer.groups.get(group).contains(me.coldId));
        // The settings screen lists one entry per member that IMServer holds for the group.
        assertEquals(IMServer.groups.get(group).size(), members.getAdapter().getItemCount());

        settings.findViewById(R.id.rl_nickname).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals("-1", next.getStringExtra("id"));
        // The remarks screen is built from the started intent. Its result is handed back by hand
        // with receiveResult, because Robolectric does not deliver it.
        UserRemarksActivity remarks = Robolectric.buildActivity(UserRemarksActivity.class, next).setup().get();
        ((EditText) remarks.findViewById(R.id.edit_text)).setText(" 种菜达人 ");
        remarks.findViewById(R.id.tv_follow).performClick();
        assertTrue(remarks.isFinishing());
        shadowOf(settings).receiveResult(next, shadowOf(remarks).getResultCode(), shadowOf(remarks).getResultIntent());
        // The surrounding spaces of " 种菜达人 " are trimmed before the nickname is shown.
        assertEquals("种菜达人", text(settings.getWindow().getDecorView(), R.id.tv_nickname));
    }

    // ---------------- rules ----------------

    @Test
    public void noConversationsShowsTheEmptyStateAndAboveNinetyNineShows99Plus() {
        Backend.User me = member("13912000007", "十二庚");
        // A hundred follow/unfollow pairs from user 1 push the count past 99, which shows as
        // "99+". No chat exists, so the empty state shows.
        for (int i = 0; i < 100; i++) {
            as(1, "POST", "app/api/v1/user/likeOrUnlike/" + me.id + "?like=true");
            as(1, "POST", "app/api/v1/user/likeOrUnlike/" + me.id + "?like=false");
        }
        ActivityController<Main5TabActivity> main = Robolectric.buildActivity(Main5TabActivity.class).setup();
        MessageFragment tab = messagesTab(main.get());
        assertEquals("99+", text(tab.getView(), R.id.tv_msg_num));
        assertEquals(0, conversations(tab).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.rl).getVisibility());
    }

    @Test
    public void interactionsPageByTheLastId() {
        Backend.User me = member("13912000008", "十二辛");
        // Each round makes both user 1 and user 2 follow and unfollow. The expected total of 24 is
        // 12 rounds times two users.
        for (int i = 0; i < 12; i++) {
            as(1, "POST", "app/api/v1/user/likeOrUnlike/" + me.id + "?like=true");
            as(1, "POST", "app/api/v1/user/likeOrUnlike/" + me.id + "?like=false");
            as(2, "POST", "app/api/v1/user/likeOrUnlike/" + me.id + "?like=true");
            as(2, "POST", "app/api/v1/user/likeOrUnlike/" + me.id + "?like=false");
        }
        InteractiveActivity screen = Robolectric.buildActivity(InteractiveActivity.class).setup().get();
        settle();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        int first = rows.getAdapter().getItemCount();
        // The first page holds fewer than all 24, so a second page is needed.
        assertTrue(first < 24);
        // Scrolling to the last loaded row lets the pull-up request the page after that row's id.
        rows.scrollToPosition(first - 1);
        settle();
        pullUp(screen.findViewById(R.id.refresh_Layout));
        settle();
        assertEquals(24, rows.getAdapter().getItemCount());
    }

    @Test
    public void chatManagementShowsTheServersErrorAndIgnoresTapsWithoutAProfile() {
        member("13912000009", "十二壬");
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        // No backend user matches this id, so the profile request fails with "用户不存在".
        info.setId("999999");
        ChatManageActivity manage = Robolectric.buildActivity(ChatManageActivity.class, new Intent().putExtra("chatInfo", info)).setup().get();
        settle();
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());

        // Without a profile, the follow, page and report taps must do nothing: no activity starts
        // and no report is added.
        int reports = backend().reports().size();
        manage.findViewById(R.id.stv).performClick();
        settle();
        manage.findViewById(R.id.rl_user).performClick();
        settle();
        manage.findViewById(R.id.rl_report).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        settle();
        assertNull(shadowOf(manage).getNextStartedActivity());
        assertEquals(reports, backend().reports().size());
    }

    // ---------------- helpers ----------------

    /** A user with a complete profile, logged in by the login job's path. */
    /** Taps the 消息 tab and returns its fragment once its replies are in. */
    private static MessageFragment messagesTab(Main5TabActivity main) {
        // settle lets pending replies arrive before the tab is chosen. Tab index 2 is Messages.
        settle();
        tab(main, 2);
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MessageFragment) return (MessageFragment) f;
        // This fails the test when no MessageFragment is attached.
        throw new AssertionError("no Messages tab");
    }

    private static RecyclerView conversations(MessageFragment tab) {
        // The conversation list is the RecyclerView inside the tab's ConversationLayout.
        return ((ConversationLayout) tab.getView().findViewById(R.id.conversation_layout)).getConversationList();
    }

    private static ChatManageActivity manage(Backend.User peer) {
        // Builds a new main screen, starts a chat with the peer, taps the title bar's right
        // button, and opens the management screen it starts.
        Activity host = Robolectric.buildActivity(Main5TabActivity.class).setup().get();
        settle();
        IntentManager.toChat(host, TIMConversationType.C2C, peer.coldId, peer.loginName);
        ChatActivity chat = open(host, ChatActivity.class);
        rightButton(chat.findViewById(R.id.chat_layout)).performClick();
        return open(chat, ChatManageActivity.class);
    }

    /** Launches the screen the activity just started, as the system would. */
    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        // peek leaves the intent queued, so next(from) still gets it. A wrong screen fails here
        // with both class names.
        assertEquals(cls.getName(), shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
        return next(from);
    }

    private static View rightButton(ChatLayout layout) {
        ViewGroup bar = layout.getTitleBar();
        // The right button is taken to be the title bar's last child.
        return bar.getChildAt(bar.getChildCount() - 1);
    }

    /** The avatar of a message row (the row's ImageView). */
    private static View avatarOf(View item) {
        // The row's content is the item's last child, and the avatar is the first ImageView among
        // its children.
        ViewGroup row = (ViewGroup) ((ViewGroup) item).getChildAt(((ViewGroup) item).getChildCount() - 1);
        for (int i = 0; i < row.getChildCount(); i++)
            if (row.getChildAt(i) instanceof android.widget.ImageView) return row.getChildAt(i);
        throw new AssertionError("no avatar");
    }

    /** All texts shown under a view, joined. */
    private static String texts(View v) {
        // Each text ends with a newline, so texts from neighboring views do not run together.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    /** A finger pulling the list up from its end. */
    private static void pullUp(View v) {
        long t = SystemClock.uptimeMillis();
        // The gesture starts at mid-width and 80% of the height. For a 1000px view, it starts at y
        // 800.
        float x = v.getWidth() / 2f, y = v.getHeight() * 0.8f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves, 10 ms apart, each go 60px higher; for the 1000px view they reach 740 through
        // 500.
        for (int i = 1; i <= 5; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        // The finger lifts 300px above the start, at y 500 in that example, ending an upward drag
        // that is meant to load the next page.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y - 300, 0));
    }
}
