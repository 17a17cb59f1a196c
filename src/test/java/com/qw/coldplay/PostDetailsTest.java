/*
 * Exercises the post details screen and its reply thread under Robolectric, in two roles. Other
 * users make posts, comments and replies through the backend's HTTP API with call(). The logged-in
 * user ME acts only through the UI by tapping views, pulling the refresh layout and reading texts.
 * Each test seeds its data first, then builds the main screen with home(), finds the post's feed
 * row with feedRow() and opens it with open(). It then checks both the screen and the backend's
 * stored state. token() must run before post(), comment() or reply(), since they need its session
 * token.
 */
package com.qw.coldplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qw.coldplay.mvp.model.community.CommentModel;
import com.qw.coldplay.mvp.model.community.CommunityPostModel;
import com.qw.coldplay.mvp.model.community.DetailsCommentModel;
import com.qw.coldplay.ui.activity.Main5TabActivity;
import com.qw.coldplay.ui.activity.home.CommentChildActivity;
import com.qw.coldplay.ui.activity.home.PostDetailsActivity;
import com.qw.coldplay.ui.fragment.PersonalDynamicFragment;
import com.qw.coldplay.ui.fragment.ULikeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.Backend;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** J18-J25: a post's details, its comments and replies, deleting and reporting. */
public class PostDetailsTest extends AppTest {
    /**
     * ME is the account home() logs in as for the UI; OTHER authors most of the seeded content
     * through the API.
     */
    private static final String ME = "13909000001", OTHER = "13909000002";

    @Test
    public void tappingAFeedRowShowsThePostWithItsComments() {
        String other = token(OTHER, "九号乙");
        long post = post(other, "九号的动态", 1);
        long first = comment(other, post, "第一条");
        // The first comment gets four replies, so the count below is 2 comments + 4 replies = 6.
        for (int i = 1; i <= 4; i++) reply(other, first, "回复" + i);
        comment(other, post, "第二条");

        Main5TabActivity main = home();
        PostDetailsActivity details = open(main, feedRow(main, post));
        assertEquals("九号乙", text(details, R.id.tv_user_name));
        assertEquals("九号的动态", text(details, R.id.tv_post_text));
        assertEquals("# " + backend().game(1).name, text(details, R.id.tag));
        assertEquals("关注", text(details, R.id.more_layout));
        assertEquals("所有评论(6)", text(details, R.id.tv_comment_count));
        RecyclerView list = list(details);
        // Comments are listed newest first, so the later "第二条" sits in row 0 and "第一条" in row 1.
        assertEquals("第二条", text(row(list, 0), R.id.tv_content));
        assertEquals("第一条", text(row(list, 1), R.id.tv_content));
        assertEquals("共4条回复", text(row(list, 1), R.id.tv_more_comment));
        assertTrue(row(list, 1).findViewById(R.id.tv_more_comment).isShown());
        // The nested list holds 3 of the 4 replies, while tv_more_comment reports the full total
        // of 4.
        assertEquals(3, ((RecyclerView) row(list, 1).findViewById(R.id.recycler_comment)).getAdapter().getItemCount());
    }

    @Test
    public void aPostByAnAuthorWithNoGenderOpensFromTheFeed() {
        String other = token("13924000004", "九号丙");
        // The gender is cleared directly on the backend's user object, with no API call.
        backend().userByPhone("13924000004").gender = null;
        try {
            PostDetailsActivity details = details(post(other, "没填性别"));
            assertEquals("九号丙", text(details, R.id.tv_user_name));
            assertEquals("没填性别", text(details, R.id.tv_post_text));
        } finally {
            // Restored in finally, so a failed assertion still leaves the user with a gender.
            backend().userByPhone("13924000004").gender = "男"; // the post stays in the other tests' feeds
        }
    }

    @Test
    public void pullingAtTheEndLoadsMoreCommentsAndPullingDownStartsOver() {
        String other = token(OTHER, "九号乙");
        long post = post(other, "很多评论");
        // Twelve comments, two more than the first page holds.
        for (int i = 1; i <= 12; i++) comment(other, post, "评论" + i);
        PostDetailsActivity details = details(post);
        assertEquals(10, adapter(list(details)).getData().size());

        // A pull with dir -1 fetches the second page and appends it: 10 + 2 = 12 rows, the oldest
        // "评论1" last at index 11.
        pull(details, -1);
        assertEquals(12, adapter(list(details)).getData().size());
        assertEquals("评论1", ((DetailsCommentModel) adapter(list(details)).getData().get(11)).getParent().getContent());
        // Pulling down reloads from scratch: back to one page of 10, with the newest "评论12" at
        // index 0.
        pull(details, 1);
        assertEquals(10, adapter(list(details)).getData().size());
        assertEquals("评论12", ((DetailsCommentModel) adapter(list(details)).getData().get(0)).getParent().getContent());
    }

    @Test
    public void commentingFromAFeedRowStoresItAndPutsItOnTop() {
        long post = post(token(OTHER, "九号乙"), "等你评论");
        comment(token(OTHER, "九号乙"), post, "沙发");
        Main5TabActivity main = home();
        // Opened through the row's comment button rather than the row itself, which should focus
        // the input and show the soft keyboard.
        PostDetailsActivity details = open(main, feedRow(main, post).findViewById(R.id.tv_comment));
        EditText et = details.findViewById(R.id.et);
        assertTrue(et.hasFocus());
        assertTrue(shadowOf((InputMethodManager) details.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());

        et.setText("说得好");
        tap(details.findViewById(R.id.stv_comment));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("所有评论(2)", text(details, R.id.tv_comment_count));
        assertEquals("说得好", text(row(list(details), 0), R.id.tv_content));
        // The backend keeps a post's comments in creation order here, so index 1 is the one just
        // typed in the UI.
        assertEquals("说得好", backend().comments(post).get(1).content);
        // The feed's own model must show the new count without the feed being reloaded.
        assertEquals(2, feedPost(main, post).getCommentsNum());
    }

    @Test
    public void aBlankCommentIsNotSent() {
        long post = post(token(OTHER, "九号乙"), "空评论");
        PostDetailsActivity details = details(post);
        ((EditText) details.findViewById(R.id.et)).setText("   ");
        tap(details.findViewById(R.id.stv_comment));
        // Nothing must reach the comments endpoint: no request log under the "HttpLog" tag may
        // match a POST to it.
        assertFalse(ShadowLog.getLogsForTag("HttpLog").stream().anyMatch(l -> l.msg.matches("--> POST .*/app/commentCenter/comments")));
        assertEquals("所有评论(0)", text(details, R.id.tv_comment_count));
    }

    @Test
    public void replyingToACommentAndToAReply() {
        String other = token(OTHER, "九号乙");
        long post = post(other, "求回复");
        long parent = comment(other, post, "楼上的");
        PostDetailsActivity details = details(post);
        EditText et = details.findViewById(R.id.et);

        // Tapping a comment row makes the next send a reply to it; the input's hint names the
        // target's author.
        tap(row(list(details), 0));
        assertEquals("回复 九号乙:", et.getHint().toString());
        et.setText("我来回复");
        tap(details.findViewById(R.id.stv_comment));
        // The typed text is stored as a reply, with the tapped comment's id as parentId.
        assertEquals(parent, (long) backend().comments(post).get(1).parentId);
        RecyclerView sons = row(list(details), 0).findViewById(R.id.recycler_comment);
        // The new reply appears at once in the comment's nested list, and the total counts it: 1
        // comment + 1 reply = 2.
        assertEquals("我来回复", text(sons.getLayoutManager().findViewByPosition(0), R.id.tv_content));
        assertEquals("所有评论(2)", text(details, R.id.tv_comment_count));

        // Opening the comment row starts its thread screen, which has its own input and send
        // button.
        CommentChildActivity child = open(details, row(list(details), 0));
        EditText childEt = child.findViewById(R.id.et);
        // Row 0 of the thread is the parent comment and row 1 is ME's reply, so the hint names
        // ME's own name.
        tap(row(list(child), 1));
        assertEquals("回复 九号甲:", childEt.getHint().toString());
        childEt.setText("再回一句");
        // On the thread screen the send button is tv_comment, not stv_comment.
        tap(child.findViewById(R.id.tv_comment));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // A reply to a reply lands in row 2 and is prefixed with its target's name.
        assertEquals("回复 九号甲：再回一句", text(row(list(child), 2), R.id.tv_content));
        // The details screen, still underneath, shows the total raised to 3.
        assertEquals("所有评论(3)", text(details, R.id.tv_comment_count));
    }

    @Test
    public void openingAThreadShowsAllRepliesPageByPage() {
        String other = token(OTHER, "九号乙");
        long post = post(other, "热帖");
        long parent = comment(other, post, "热评");
        // Twelve replies, again two more than a page.
        for (int i = 1; i <= 12; i++) reply(other, parent, "第" + i + "楼");
        PostDetailsActivity details = details(post);

        CommentChildActivity child = open(details, row(list(details), 0));
        assertEquals("所有回复", text(child, R.id.tv_title));
        assertEquals("热评", text(row(list(child), 0), R.id.tv_content));
        // getData() holds only the replies: 10 on the first page, while row 0 displays the parent
        // comment.
        assertEquals(10, adapter(list(child)).getData().size());
        pull(child, -1);
        assertEquals(12, adapter(list(child)).getData().size());
        // Replies run oldest first, so after the second page the twelfth reply is at index 11.
        assertEquals("第12楼", ((CommentModel) adapter(list(child)).getData().get(11)).getContent());
    }

    @Test
    public void likingACommentAndAReply() {
        String other = token(OTHER, "九号乙");
        long post = post(other, "点赞评论");
        long parent = comment(other, post, "赞我");
        reply(other, parent, "也赞我");
        PostDetailsActivity details = details(post);
        int me = backend().userByPhone(ME).id;

        // Each tap on tv_like toggles ME's like; the backend keeps likers per comment as user ids.
        tap(row(list(details), 0).findViewById(R.id.tv_like));
        assertTrue(backend().comments(post).get(0).likers.contains(me));
        assertEquals("1", text(row(list(details), 0), R.id.tv_like));
        tap(row(list(details), 0).findViewById(R.id.tv_like));
        assertFalse(backend().comments(post).get(0).likers.contains(me));
        // With no likes left, the label shows two spaces instead of a count.
        assertEquals("  ", text(row(list(details), 0), R.id.tv_like));

        CommentChildActivity child = open(details, row(list(details), 0));
        // Row 1 of the thread is the reply, which is the post's second stored comment, hence
        // get(1) below.
        tap(row(list(child), 1).findViewById(R.id.tv_like));
        assertTrue(backend().comments(post).get(1).likers.contains(me));
        assertEquals("1", text(row(list(child), 1), R.id.tv_like));
    }

    @Test
    public void deletingOnesOwnCommentAndReply() {
        // Four items are seeded: OTHER's kept comment with ME's reply, and ME's comment with
        // OTHER's reply under it.
        String other = token(OTHER, "九号乙"), mine = token(ME, "九号甲");
        long post = post(other, "删评论");
        long keep = comment(other, post, "留着");
        reply(mine, keep, "我的回复");
        long gone = comment(mine, post, "我的评论");
        reply(other, gone, "跟着删");
        PostDetailsActivity details = details(post);
        assertEquals("所有评论(4)", text(details, R.id.tv_comment_count));

        // Row 0 is ME's comment, the newest; a long press on one's own comment asks for
        // confirmation.
        row(list(details), 0).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("删除评价", text(confirm.findViewById(R.id.tv_content)));
        tap(confirm.findViewById(R.id.tv_confirm));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting a comment takes its replies along: 4 − 2 = 2 left, one top-level row, two
        // stored comments.
        assertEquals("所有评论(2)", text(details, R.id.tv_comment_count));
        assertEquals(1, adapter(list(details)).getData().size());
        assertEquals(2, backend().comments(post).size());

        CommentChildActivity child = open(details, row(list(details), 0));
        // Row 1 of the kept comment's thread is ME's reply; deleting it leaves the thread with no
        // replies.
        row(list(child), 1).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals(0, adapter(list(child)).getData().size());
        assertEquals(1, backend().comments(post).size());
        // The details count follows the deletion made on the thread screen, dropping from 2 to 1.
        assertEquals("所有评论(1)", text(details, R.id.tv_comment_count));
    }

    @Test
    public void longPressOnSomeoneElsesCommentOffersNoDelete() {
        long post = post(token(OTHER, "九号乙"), "别人的评论");
        comment(token(OTHER, "九号乙"), post, "不能删");
        PostDetailsActivity details = details(post);
        // Compared by identity: a long press that opened any dialog would change the latest one.
        Dialog before = ShadowDialog.getLatestDialog();
        row(list(details), 0).performLongClick();
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void deletingOnesOwnPostRemovesItEverywhere() {
        String mine = token(ME, "九号甲");
        long kept = post(mine, "我留着");
        long post = post(mine, "我要删掉");
        String other = token(OTHER, "九号乙");
        comment(other, post, "评论也没了");
        // Nine newer posts push the target down to position 9 of the 推荐 feed.
        for (int i = 0; i < 9; i++) post(other, "比它新 " + i); // it is the feed's last row
        Main5TabActivity main = home();
        // ME's personal page is opened too, so that its list of ME's posts can be checked after
        // the deletion.
        IntentManager.toPersonalPage(main, true, backend().userByPhone(ME).id);
        FragmentActivity own = next(main);
        ((RecyclerView) ulike(main).getView().findViewById(R.id.recycler_view)).scrollToPosition(9);
        // The feed was first scrolled to position 9 because feedRow only searches rows that are
        // laid out.
        PostDetailsActivity details = open(main, feedRow(main, post));

        // For the author, tv_right opens a sheet whose single entry is 删除.
        tap(details.findViewById(R.id.tv_right));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("删除", text(sheet.findViewById(R.id.tv)));
        tap(sheet.findViewById(R.id.tv));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(text(confirm.findViewById(R.id.tv_content)).startsWith("删除动态"));
        tap(confirm.findViewById(R.id.tv_confirm));
        assertTrue(details.isFinishing());
        // The deletion must remove the post and its comment from the backend and finish the
        // details screen.
        assertNull(backend().post(post));
        assertEquals(0, backend().comments(post).size());
        // The post must leave the feed's data and the personal page's list, while the other post
        // by ME stays there.
        assertNull(feedPost(main, post));
        List<?> ownPosts = adapter(PersonalPageTest.list(fragment(own, PersonalDynamicFragment.class))).getData();
        assertTrue(ownPosts.stream().anyMatch(o -> ((CommunityPostModel) o).getId() == kept));
        assertTrue(ownPosts.stream().noneMatch(o -> ((CommunityPostModel) o).getId() == post));
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(l -> l.type == Log.ERROR)); // no feed failed on it
    }

    @Test
    public void reportingSomeoneElsesPost() {
        long post = post(token(OTHER, "九号乙"), "举报我");
        PostDetailsActivity details = details(post);
        // Reports are appended, so the new one is read at the index equal to the count taken
        // before.
        int reports = backend().reports().size();

        tap(details.findViewById(R.id.tv_right));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("举报", text(sheet.findViewById(R.id.tv)));
        tap(sheet.findViewById(R.id.tv));
        Dialog report = ShadowDialog.getLatestDialog();
        // The chosen reason's label is what the backend stores as the report's content, and the
        // post's id is stored as messageId.
        report.findViewById(R.id.rb_2).performClick();
        tap(report.findViewById(R.id.tv_confirm));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> r = backend().reports().get(reports);
        assertEquals(post, ((Number) r.get("messageId")).longValue());
        assertEquals("广告骚扰", r.get("content"));
    }

    @Test
    public void reportingFromTheFeedsMoreSheetSendsThePostsId() {
        long post = post(token(OTHER, "九号乙"), "更多里举报");
        Main5TabActivity main = home();
        int reports = backend().reports().size();

        // The feed row's iv_down opens a sheet whose tv3 entry leads to the same report dialog.
        tap(feedRow(main, post).findViewById(R.id.iv_down));
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.tv3));
        Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.rb_6).performClick();
        tap(report.findViewById(R.id.tv_confirm));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> r = backend().reports().get(reports);
        assertEquals(post, ((Number) r.get("messageId")).longValue());
        assertEquals("其他", r.get("content"));
    }

    // ---- the user's part ----

    /** Logged in as ME, the post's details opened from the 推荐 feed. */
    private static PostDetailsActivity details(long post) {
        // Every call builds a fresh main screen logged in as ME.
        Main5TabActivity main = home();
        return open(main, feedRow(main, post));
    }

    private static void tap(View v) {
        // settle() after the click lets the work the click started finish before the test reads
        // results.
        v.performClick();
        settle();
    }

    /** Drags the content from its end up (dir -1, the next page) or from its top down (dir 1, refresh). */
    private static void pull(Activity a, int dir) {
        // The content is first scrolled to its end or top, so the drag reaches the load-more or
        // refresh edge.
        RecyclerView list = list(a);
        View scroll = a.findViewById(R.id.scroll_view);
        // The details screen has a scroll_view around its list and scrolls that; the thread screen
        // scrolls the list itself.
        if (scroll != null) scroll.scrollTo(0, dir < 0 ? Integer.MAX_VALUE / 2 : 0);
        else list.scrollToPosition(dir < 0 ? list.getAdapter().getItemCount() - 1 : 0);
        advance(100);
        View refresh = a.findViewById(R.id.refresh_Layout);
        // The drag runs down the middle of the refresh layout.
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 30 px each add up to 300 px, upward for dir -1 and downward for dir 1, ten
        // milliseconds apart.
        for (int i = 1; i <= 10; i++) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dir * i * 30, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dir * 300, 0));
        settle();
    }

    private static RecyclerView list(Activity a) {
        // Both the details and the thread screen use the id recycler_view for their main list.
        return a.findViewById(R.id.recycler_view);
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    private static CommunityPostModel feedPost(Main5TabActivity main, long postId) {
        // Searches the adapter's data rather than the views, so posts scrolled off screen are
        // found; returns null when the post is absent.
        for (Object o : adapter(ulike(main).getView().findViewById(R.id.recycler_view)).getData())
            if (((CommunityPostModel) o).getId() == postId) return (CommunityPostModel) o;
        return null;
    }

    /** Logs in as ME (complete profile) and opens the main screen on the Home tab. */
    private static Main5TabActivity home() {
        // token() makes sure ME exists with a complete profile before logging in.
        token(ME, "九号甲");
        login(ME);
        backend().version.put("versionNum", "1.4.0");
        Main5TabActivity main = Robolectric.buildActivity(Main5TabActivity.class).setup().get();
        settle();
        return main;
    }

    /** The row of the 推荐 feed that shows the post. */
    private static View feedRow(Main5TabActivity main, long postId) {
        RecyclerView feed = ulike(main).getView().findViewById(R.id.recycler_view);
        advance(100);
        // Only attached child views are searched, so the post's row must be on screen.
        for (int i = 0; i < feed.getChildCount(); i++) {
            View v = feed.getChildAt(i);
            RecyclerView.ViewHolder h = feed.getChildViewHolder(v);
            // Layout positions count header views, so their count is subtracted: with one header,
            // layout position 1 is item 0.
            Object item = adapter(feed).getItem(h.getLayoutPosition() - adapter(feed).getHeaderLayoutCount());
            if (item instanceof CommunityPostModel && ((CommunityPostModel) item).getId() == postId) return v;
        }
        throw new AssertionError("post not in the feed");
    }

    private static ULikeFragment ulike(Main5TabActivity main) {
        ULikeFragment feed = fragment(main, ULikeFragment.class);
        // Fails the test at once rather than returning null.
        if (feed == null) throw new AssertionError("no feed");
        return feed;
    }

    /** Clicks the view and launches the screen it starts. */
    private static <T extends Activity> T open(Activity from, View click) {
        click.performClick();
        settle();
        // next(from) returns the activity that the click started.
        return next(from);
    }

    private static View row(RecyclerView list, int i) {
        advance(100);
        // findViewByPosition returns null for a position that is not laid out.
        return list.getLayoutManager().findViewByPosition(i);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    // ---- other users' part, through the backend's API ----

    /** A user with a complete profile, made by the backend's own login; returns a session token. */
    private static String token(String phone, String name) {
        // A new phone is registered through the API's own verify-code login, with the code read
        // back from the backend.
        if (backend().userByPhone(phone) == null) {
            call(null, "/app/api/v1/user/sendVerifyCode", "phone", phone);
            call(null, "/app/api/v1/user/login", "phone", phone, "verifyCode", backend().lastCode(phone));
        }
        Backend.User u = backend().userByPhone(phone);
        // The profile is marked complete and named by setting the backend's user object directly.
        u.hasBaseInfo = true;
        u.loginName = name;
        // A fresh session token is issued on each call.
        return backend().login(u.id);
    }

    /** A text post, or with a game: a post with that game's tag (type 7). */
    private static long post(String token, String text, int... game) {
        // With no game the post is plain text (type 1); with a game it is type 7, carrying gameId.
        if (game.length == 0) call(token, "/app/messageCenter/messages", "type", "1", "textContent", text);
        else call(token, "/app/messageCenter/messages", "type", "7", "textContent", text, "gameId", "" + game[0]);
        // The just-created post is read as element 0 of backend().posts().
        return backend().posts().get(0).id;
    }

    private static long comment(String token, long postId, String text) {
        JsonObject j = new JsonObject();
        j.addProperty("messageId", postId);
        j.addProperty("content", text);
        // The new comment's id is read from data.parent.id of the response.
        return call(token, "/app/commentCenter/comments", j).getAsJsonObject("parent").get("id").getAsLong();
    }

    private static void reply(String token, long parentId, String text) {
        JsonObject j = new JsonObject();
        // A reply sends parentId in place of the post's messageId.
        j.addProperty("parentId", parentId);
        j.addProperty("content", text);
        call(token, "/app/commentCenter/comments", j);
    }

    private static JsonObject call(String token, String path, Object... body) {
        RequestBody b;
        // A JsonObject first argument is sent as a JSON body; otherwise the arguments are
        // key/value pairs sent as a form.
        if (body[0] instanceof JsonObject) {
            b = RequestBody.create(MediaType.parse("application/json"), body[0].toString());
        } else {
            FormBody.Builder f = new FormBody.Builder();
            for (int i = 0; i < body.length; i += 2) f.add((String) body[i], (String) body[i + 1]);
            b = f.build();
        }
        // The path's leading slash is dropped before it is appended to backend().url().
        Request.Builder r = new Request.Builder().url(backend().url() + path.substring(1)).post(b);
        if (token != null) r.header("token", token);
        try (okhttp3.Response res = new OkHttpClient().newCall(r.build()).execute()) {
            JsonObject env = JsonParser.parseString(res.body().string()).getAsJsonObject();
            // Fails with the whole response text unless its code is 200.
            assertEquals(env.toString(), 200, env.get("code").getAsInt());
            // Returns data only when it is a JSON object, otherwise null.
            return env.has("data") && env.get("data").isJsonObject() ? env.getAsJsonObject("data") : null;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
