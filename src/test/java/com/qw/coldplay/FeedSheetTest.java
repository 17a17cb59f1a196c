/*
 * Checks the actions of a feed row's more sheet from start to finish. Two members are made, and
 * the other one posts with its own session. The main screen then opens, and the newest row's sheet
 * is used to block, follow, unfollow and start a chat. Each step is checked on screen and against
 * the backend's stored state, and the block is then undone from the settings' shield list.
 */
package com.qw.coldplay;

import static com.qw.coldplay.PersonalPageTest.confirm;
import static com.qw.coldplay.PersonalPageTest.mineTab;
import static com.qw.coldplay.PersonalPageTest.row;
import static com.qw.coldplay.PersonalPageTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qw.coldplay.mvp.model.community.CommunityPostModel;
import com.qw.coldplay.ui.activity.Main5TabActivity;
import com.qw.coldplay.ui.activity.im.ChatActivity;
import com.qw.coldplay.ui.fragment.ULikeFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The "more" sheet of a feed row: follow (J26), chat (J28), block and the shield list (J27). */
public class FeedSheetTest extends AppTest {

    /**
     * Fails with a clear message, rather than a null-pointer error, when no 推荐 feed fragment is
     * found in the main screen's fragment tree.
     */
    private static RecyclerView feed(Main5TabActivity main) {
        ULikeFragment feed = fragment(main, ULikeFragment.class);
        if (feed == null) throw new AssertionError("no 推荐 feed");
        return PersonalPageTest.list(feed);
    }

    /**
     * Counts the adapter rows whose coldId equals the user's. Each item is cast to
     * CommunityPostModel, so the adapter must hold only posts.
     */
    private static int postsBy(RecyclerView feed, Backend.User u) {
        int n = 0;
        for (Object o : ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData()) {
            if (u.coldId.equals(((CommunityPostModel) o).getColdId())) n++;
        }
        return n;
    }

    /** Opens the sheet of the newest post, which the given user has just made. */
    private static Dialog sheet(RecyclerView feed) {
        // Row 0 is the newest post. The latest dialog is then taken to be the sheet this tap
        // opened.
        row(feed, 0).findViewById(R.id.iv_down).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void blockingFromTheSheetDropsThePostsAndTheShieldListUnblocks() {
        // me is made second, so its login is the one the app holds when the main screen starts.
        Backend.User other = member("13910001101", "乌鸦甲");
        Backend.User me = member("13910001102", "燕子乙");
        // Two posts, so the count of 0 after blocking shows that all of that user's posts go, not
        // just the tapped one.
        as(other.id, "POST", "app/messageCenter/messages?type=1&textContent=hi");
        as(other.id, "POST", "app/messageCenter/messages?type=1&textContent=hello");
        Main5TabActivity main = start();
        RecyclerView feed = feed(main);
        assertEquals(2, postsBy(feed, other));

        // tv2 is the sheet's block action. settle waits until the request and its reply have
        // reached the feed.
        sheet(feed).findViewById(R.id.tv2).performClick();
        settle();
        assertTrue(backend().blocked(me.id, other.id));
        assertEquals(0, postsBy(feed, other));

        // The shield list is reached through Mine, then settings, then 屏蔽. Each next() builds the
        // screen that the previous one started.
        Main5TabActivity mine = mineTab();
        mine.findViewById(R.id.rl_setting).performClick();
        Activity setting = next(mine);
        setting.findViewById(R.id.tv_shield).performClick();
        Activity shield = next(setting);
        assertEquals("乌鸦甲", ((TextView) row(shield, 0).findViewById(R.id.tv_name)).getText().toString());
        // Removing a row first asks for confirmation. The dialog's button text is checked before
        // confirm() presses it.
        row(shield, 0).findViewById(R.id.tv_delete).performClick();
        assertEquals("解除屏蔽", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm)).getText().toString());
        confirm();
        assertFalse(backend().blocked(me.id, other.id));
        assertEquals("解除屏蔽成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((BaseQuickAdapter<?, ?>) ((RecyclerView) shield.findViewById(R.id.recycler_view)).getAdapter()).getData().size());
    }

    @Test
    public void theSheetFollowsUnfollowsAndOpensAChat() {
        Backend.User other = member("13910001201", "鹦鹉丙");
        Backend.User me = member("13910001202", "鸽子丁");
        as(other.id, "POST", "app/messageCenter/messages?type=1&textContent=hey");
        Main5TabActivity main = start();
        RecyclerView feed = feed(main);

        // The same tv entry shows 关注 or 取消关注 according to the follow state, so the sheet is
        // reopened after each change to read it again.
        Dialog sheet = sheet(feed);
        assertEquals("关注", ((TextView) sheet.findViewById(R.id.tv)).getText().toString());
        sheet.findViewById(R.id.tv).performClick();
        settle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend().follows(me.id, other.id));

        sheet = sheet(feed);
        assertEquals("取消关注", ((TextView) sheet.findViewById(R.id.tv)).getText().toString());
        sheet.findViewById(R.id.tv).performClick();
        // Unfollowing needs a confirmation, while following above did not.
        confirm();
        assertFalse(backend().follows(me.id, other.id));

        sheet(feed).findViewById(R.id.tv1).performClick();
        // The intent is only peeked and ChatActivity is never built. The test checks only that the
        // intent carries the other user's coldId and name.
        Intent chat = shadowOf(main).peekNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(other.coldId, ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
        assertEquals("鹦鹉丙", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getChatName());
    }
}
