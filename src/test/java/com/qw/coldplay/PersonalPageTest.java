/*
 * Tests of another member's personal page, reached through the home screen's search, and of what
 * its More screen does: follow and unfollow, chat, report, remark and block, plus paging and likes
 * in the page's dynamic tab. start() opens the app from its splash screen to the main screen, and
 * pageFromSearch searches a name and opens the first result through next(). Each action is checked
 * both on screen and in the backend's state for the two members. The row helper forces a layout
 * pass on a list so rows can be looked up by adapter position, and pullUp sends a drag gesture to
 * load more.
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
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qw.coldplay.event.BaseEventBean;
import com.qw.coldplay.mvp.model.community.CommunityPostModel;
import com.qw.coldplay.ui.activity.Main5TabActivity;
import com.qw.coldplay.ui.activity.SplashActivity;
import com.qw.coldplay.ui.activity.im.ChatActivity;
import com.qw.coldplay.ui.activity.mine.PersonalMoreActivity;
import com.qw.coldplay.ui.activity.mine.PersonalPageActivity;
import com.qw.coldplay.ui.activity.mine.UserRemarksActivity;
import com.qw.coldplay.ui.fragment.PersonalDynamicFragment;
import com.qw.coldplay.utils.SPUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** J45 personal pages, and what is done from them: follow, chat, block, report, remark (J26–J28, J46, J47). */
public class PersonalPageTest extends AppTest {

    /**
     * A fixed 1080 × 5000 px measure and layout lays rows out at once; without it,
     * findViewByPosition returns null for rows that have not been laid out.
     */
    static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.getLayoutManager().findViewByPosition(i);
    }

    static View row(Activity a, int i) {
        return row((RecyclerView) a.findViewById(R.id.recycler_view), i);
    }

    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recycler_view);
    }

    /**
     * Taps the confirm button of whichever dialog was shown last, then lets the result arrive.
     */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        settle();
    }

    /** The app from its launcher (agreement given before), on the main screen. */
    static Main5TabActivity start() {
        // The backend's version entry is set before the splash starts, so the splash gets this
        // value.
        backend().version.put("versionNum", "1.4.0");
        SPUtils.put("user_agree_privacy_agreement", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        // A fixed 2000 ms advance, unlike openMain's polling, before the main screen is built.
        advance(2000);
        Main5TabActivity main = Robolectric.buildActivity(Main5TabActivity.class, mainFrom(splash)).setup().get();
        settle();
        return main;
    }

    /** The main screen on its 我的 tab. */
    static Main5TabActivity mineTab() {
        Main5TabActivity main = start();
        tab(main, 3);
        return main;
    }

    /** Another user's page, found by the home screen's search. */
    static PersonalPageActivity pageFromSearch(Main5TabActivity main, String name) {
        main.findViewById(R.id.iv_search).performClick();
        Activity search = next(main);
        EditText et = search.findViewById(R.id.et_search);
        et.setText(name);
        // Sends the keyboard's search action, since the search runs from that action rather than
        // from the typed text alone.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // The first result row opens that member's page.
        row(search, 0).performClick();
        return next(search);
    }

    static PersonalPageActivity pageFromSearch(String name) {
        return pageFromSearch(start(), name);
    }

    /** Pulls the list up at its end, as a finger would, to load more. */
    static void pullUp(View refresh) {
        RecyclerView rv = refresh.findViewById(R.id.recycler_view);
        // The list must be at its last item first, because loading more starts only from the end.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        settle();
        long t = SystemClock.uptimeMillis();
        // The drag starts 10 px above the bottom edge and, in 8 moves of 50 px, ends 400 px higher
        // at t + 500 ms.
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() - 10;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int dy = 50; dy <= 400; dy += 50) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + dy, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y - 400, 0));
        settle();
    }

    @Test
    public void viewingAPageShowsTheProfileAndRecordsTheVisit() {
        Backend.User host = member("13910000101", "海豚甲");
        host.personSignature = "潜水去了";
        // The host posts one dynamic with URL-encoded text and adds game 1, so the page has one
        // post and one game to show.
        as(host.id, "POST", "app/messageCenter/messages?type=1&textContent=%E6%B5%B7%E8%BE%B9");
        as(host.id, "POST", "app/gamestore/games?ids=1");
        Backend.User me = member("13910000102", "山猫乙");

        Main5TabActivity main = start();
        PersonalPageActivity page = pageFromSearch(main, "海豚甲");
        assertEquals("海豚甲", text(page, R.id.tv_name));
        assertEquals("潜水去了", text(page, R.id.tv_sign));
        assertTrue(text(page, R.id.tv_location).endsWith("白羊座"));
        // Another member's page shows the follow and chat buttons and hides the tv_follow button
        // used on one's own page.
        assertTrue(page.findViewById(R.id.stv_follow).isShown());
        assertTrue(page.findViewById(R.id.stv_chat).isShown());
        assertEquals(View.GONE, page.findViewById(R.id.tv_follow).getVisibility());
        assertEquals(host.coldId, text(page, R.id.tv_id));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_game).getVisibility());
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.recycler_game)).getAdapter().getItemCount());
        BaseQuickAdapter<?, ?> posts = (BaseQuickAdapter<?, ?>) list(fragment(page, PersonalDynamicFragment.class)).getAdapter();
        assertEquals("海边", ((CommunityPostModel) posts.getData().get(0)).getTextContent());
        // Opening the page records exactly one visit by me on the host's visitor list.
        assertEquals(1, backend().visitors(host.id).get(me.id).count);

        // A second main screen, as me, opens my own page from the Mine tab.
        Main5TabActivity mine = mineTab();
        mine.findViewById(R.id.rl_user).performClick();
        PersonalPageActivity own = next(mine);
        assertEquals("山猫乙", text(own, R.id.tv_name));
        assertEquals("编辑", text(own, R.id.tv_follow));
        assertTrue(own.findViewById(R.id.tv_follow).isShown());
        assertEquals(View.GONE, own.findViewById(R.id.ll).getVisibility());
        // Opening my own page adds no visitor entry to the host.
        assertEquals(1, backend().visitors(host.id).size());
    }

    @Test
    public void followingFromAPageAndUnfollowingAfterConfirm() {
        Backend.User other = member("13910000201", "鲸鱼丙");
        Backend.User me = member("13910000202", "狐狸丁");
        PersonalPageActivity page = pageFromSearch("鲸鱼丙");

        page.findViewById(R.id.stv_follow).performClick();
        settle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend().follows(me.id, other.id));
        // The follow button hides once the follow succeeds; it returns when the follow is undone.
        assertEquals(View.GONE, page.findViewById(R.id.stv_follow).getVisibility());

        page.findViewById(R.id.tv_right).performClick();
        PersonalMoreActivity more = next(page);
        assertEquals("已关注", text(more, R.id.stv_follow));
        more.findViewById(R.id.stv_follow).performClick();
        settle();
        // Unfollowing first asks in a dialog, and the backend keeps the follow until it is
        // confirmed.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString().startsWith("取消关注"));
        assertTrue(backend().follows(me.id, other.id));
        confirm();
        assertFalse(backend().follows(me.id, other.id));
        // The button shows 关 注, with a space, once the follow is undone.
        assertEquals("关 注", text(more, R.id.stv_follow));
        assertTrue(page.findViewById(R.id.stv_follow).isShown());
    }

    @Test
    public void chattingFromAPageOpensTheConversation() {
        Backend.User other = member("13910000301", "松鼠戊");
        Backend.User me = member("13910000302", "刺猬己");
        PersonalPageActivity page = pageFromSearch("松鼠戊");

        // A follow or block elsewhere makes the page reload; taps before the reply do nothing.
        BaseEventBean reload = new BaseEventBean();
        reload.setCode(100);
        // Code 100 is the reload event; after it, the chat and follow taps must neither open a
        // screen nor record a follow.
        EventBus.getDefault().post(reload);
        page.findViewById(R.id.stv_chat).performClick();
        settle();
        EventBus.getDefault().post(reload);
        page.findViewById(R.id.stv_follow).performClick();
        settle();
        assertNull(shadowOf(page).peekNextStartedActivity());
        assertFalse(backend().follows(me.id, other.id));

        // No settle between the click and the peek: the chat screen is started by the click
        // itself.
        page.findViewById(R.id.stv_chat).performClick();
        Intent intent = shadowOf(page).peekNextStartedActivity();
        ChatInfo info = (ChatInfo) intent.getSerializableExtra("chatInfo");
        // The conversation is keyed by the other member's cold id, not by the numeric id.
        assertEquals(other.coldId, info.getId());
        assertEquals("松鼠戊", info.getChatName());
        assertTrue(next(page) instanceof ChatActivity);
    }

    @Test
    public void reportingAUserFromTheMoreScreen() {
        Backend.User other = member("13910000401", "黄鹂庚");
        Backend.User me = member("13910000402", "白鹭辛");
        PersonalPageActivity page = pageFromSearch("黄鹂庚");
        page.findViewById(R.id.tv_right).performClick();
        PersonalMoreActivity more = next(page);

        more.findViewById(R.id.tv_report).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.rb_2).performClick();
        // The text of the chosen option is what the report must send as its content.
        String reason = ((TextView) report.findViewById(R.id.rb_2)).getText().toString();
        confirm();
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> last = backend().reports().get(backend().reports().size() - 1);
        // The ids are read through Number because the stored map may hold them as any numeric
        // type.
        assertEquals(me.id, ((Number) last.get("userId")).intValue());
        assertEquals(other.id, ((Number) last.get("toUserId")).intValue());
        assertEquals(reason, last.get("content"));
    }

    @Test
    public void settingARemarkForAFollowedUser() {
        Backend.User other = member("13910000501", "喜鹊壬");
        Backend.User me = member("13910000502", "大雁癸");
        // Following first is what makes the remark row show on the More screen.
        as(me.id, "POST", "app/api/v1/user/likeOrUnlike/" + other.id + "?like=true");
        PersonalPageActivity page = pageFromSearch("喜鹊壬");
        page.findViewById(R.id.tv_right).performClick();
        PersonalMoreActivity more = next(page);
        assertTrue(more.findViewById(R.id.rl_nike).isShown());

        more.findViewById(R.id.tv_nike).performClick();
        // The intent is peeked and kept so its result can be handed back to the More screen
        // further down.
        Intent toRemarks = shadowOf(more).peekNextStartedActivity();
        UserRemarksActivity remarks = next(more);
        ((EditText) remarks.findViewById(R.id.edit_text)).setText(" 小喜 ");
        remarks.findViewById(R.id.tv_follow).performClick();
        settle();
        assertEquals("小喜", backend().remark(me.id, other.id));
        assertTrue(remarks.isFinishing());
        // Robolectric does not pass results between activities built on their own, so the remark
        // screen's result is delivered to the More screen by hand.
        shadowOf(more).receiveResult(toRemarks, shadowOf(remarks).getResultCode(), shadowOf(remarks).getResultIntent());
        assertEquals("小喜", text(more, R.id.tv_nike));
        assertEquals("小喜", text(page, R.id.tv_name));
        // With a remark set, the page shows the remark as its name and the original name in
        // parentheses.
        assertEquals("(喜鹊壬)", text(page, R.id.tv_nike));
    }

    @Test
    public void theRemarkNeedsAFollowAndText() {
        Backend.User other = member("13910000601", "企鹅子");
        Backend.User me = member("13910000602", "海鸥丑");
        PersonalPageActivity page = pageFromSearch("企鹅子");
        page.findViewById(R.id.tv_right).performClick();
        PersonalMoreActivity more = next(page);
        // Without a follow, the remark row is gone, so the remark screen is built directly with
        // the id as a string extra.
        assertEquals(View.GONE, more.findViewById(R.id.rl_nike).getVisibility());

        Intent intent = new Intent(more, UserRemarksActivity.class).putExtra("id", "" + other.id);
        UserRemarksActivity remarks = Robolectric.buildActivity(UserRemarksActivity.class, intent).setup().get();
        EditText et = remarks.findViewById(R.id.edit_text);
        // The save button stays unclickable for empty and blank text, turns clickable with one
        // character, and nothing is stored without a tap.
        assertFalse(remarks.findViewById(R.id.tv_follow).isClickable());
        et.setText("   ");
        assertFalse(remarks.findViewById(R.id.tv_follow).isClickable());
        et.setText("企");
        assertTrue(remarks.findViewById(R.id.tv_follow).isClickable());
        assertNull(backend().remark(me.id, other.id));
    }

    @Test
    public void theMoreScreenShowsAndTogglesTheBlock() {
        Backend.User other = member("13910000701", "孔雀寅");
        Backend.User me = member("13910000702", "鸵鸟卯");
        Main5TabActivity main = mineTab();
        tab(main, 0);
        List<Throwable> crashes = new ArrayList<>(); // what would end the app on a device
        // Uncaught exceptions on this thread are collected instead of failing at once, and the
        // list must be empty at the end.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        PersonalPageActivity page = pageFromSearch(main, "孔雀寅");
        // The block is made in the backend after the page has opened, so the More screen must load
        // it and show the box checked.
        as(me.id, "POST", "app/api/v1/addBlack/" + other.id);
        page.findViewById(R.id.tv_right).performClick();
        PersonalMoreActivity more = next(page);
        CheckBox box = more.findViewById(R.id.checkbox);
        assertTrue(box.isChecked());

        box.performClick();
        settle();
        assertFalse(backend().blocked(me.id, other.id));
        assertFalse(box.isChecked());
        String token = (String) SPUtils.get("login_token", "");
        SPUtils.put("login_token", "expired"); // the session runs out, so a follow fails
        more.findViewById(R.id.stv_follow).performClick();
        settle();
        // A failed follow leaves the block box as it was.
        assertFalse(box.isChecked());
        // The saved token is put back so the last toggle can reach the backend and block again.
        SPUtils.put("login_token", token);
        box.performClick();
        settle();
        assertTrue(backend().blocked(me.id, other.id));
        assertEquals(List.of(), crashes);
    }

    @Test
    public void theDynamicTabPagesAndLikes() {
        Backend.User host = member("13910000801", "山羊辰");
        // 11 posts are made, one more than the first page of 10, so one is left for the next page.
        for (int i = 1; i <= 11; i++) as(host.id, "POST", "app/messageCenter/messages?type=1&textContent=p" + i);
        Backend.User me = member("13910000802", "绵羊巳");
        PersonalPageActivity page = pageFromSearch("山羊辰");
        PersonalDynamicFragment dynamic = fragment(page, PersonalDynamicFragment.class);
        BaseQuickAdapter<?, ?> posts = (BaseQuickAdapter<?, ?>) list(dynamic).getAdapter();
        assertEquals(10, posts.getData().size());
        // Posts come newest first, so p11 heads the first page.
        assertEquals("p11", ((CommunityPostModel) posts.getData().get(0)).getTextContent());

        pullUp(dynamic.getView());
        // The pull loads the 11th post, p1, as the last item.
        assertEquals(11, posts.getData().size());
        assertEquals("p1", ((CommunityPostModel) posts.getData().get(10)).getTextContent());

        // The list is scrolled back to the top so row 0 is laid out before its like button is
        // tapped.
        list(dynamic).scrollToPosition(0);
        row(list(dynamic), 0).findViewById(R.id.tv_like).performClick();
        settle();
        long id = ((CommunityPostModel) posts.getData().get(0)).getId();
        assertTrue(backend().post(id).likers.contains(me.id));
        // The like count on the row reads "1" once the backend records me among the likers.
        assertEquals("1", ((TextView) row(list(dynamic), 0).findViewById(R.id.tv_like)).getText().toString());
    }
}
