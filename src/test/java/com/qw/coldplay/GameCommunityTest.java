/*
 * Robolectric tests of the game page against the in-process Backend. Each test opens the page,
 * taps its views, lets queued work run with settle, and then compares the screen and the backend's
 * records. The first test reaches the page from a feed row's game tag. It then checks the header,
 * the two-page list, the follow toggle, and that replies land on the rows that were tapped. The
 * second test holds the backend's lock so that the taps come before any reply. The third test
 * deletes a post from its details screen and blocks an author, then checks the adapter's live
 * list.
 */
package com.qw.coldplay;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qw.coldplay.adapter.CommunityAdapter;
import com.qw.coldplay.mvp.model.community.CommunityPostModel;
import com.qw.coldplay.ui.activity.Main5TabActivity;
import com.qw.coldplay.ui.activity.home.GameCommunityActivity;
import com.qw.coldplay.ui.activity.home.PostDetailsActivity;
import com.qw.coldplay.ui.activity.im.ChatActivity;
import com.qw.coldplay.ui.fragment.ULikeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import backend.Backend;

/** J29 a game's page opened from a post's game tag, J30 following the game; its list kept in step. */
public class GameCommunityTest extends TabTest {

    @Test
    public void aPostsGameTagOpensTheGamePageWithItsPostsAndFollow() {
        // me is the user whose id must appear in, and then leave, game 3's fans.
        Backend.User me = member("13908000006", "农场主");
        // The header is compared with game 3, so the first feed row must carry game 3's tag. Later
        // reads need at least 11 game-3 posts, since posts.get(10) must exist.
        for (int i = 0; i < 10; i++) postAs(2, 7, "农场日记 " + i, "", 3);
        Main5TabActivity main = main();
        RecyclerView feed = fragment(main, ULikeFragment.class).getView().findViewById(R.id.recycler_view);
        row(feed, 0).findViewById(R.id.tag).performClick();
        // next(...) returns the intent that the tag tap started, and building the activity from it
        // replays that launch.
        GameCommunityActivity game = open(Robolectric.buildActivity(GameCommunityActivity.class, next(main, GameCommunityActivity.class)));

        Backend.Game g = backend().game(3);
        // These are the backend's game-3 posts in backend order, and the page's rows must follow
        // the same order. Comparing with Integer.valueOf(3).equals also covers posts whose gameId
        // is null.
        List<Backend.Post> posts = backend().posts().stream().filter(p -> Integer.valueOf(3).equals(p.gameId)).collect(Collectors.toList());
        assertEquals(g.name, text(game.getWindow().getDecorView(), R.id.tv_game_name));
        assertEquals(g.remark, text(game.getWindow().getDecorView(), R.id.tv_game_text));
        // The label counts every game-3 post, not just the loaded page; for example, 12 posts give
        // "12条动态".
        assertEquals(posts.size() + "条动态", text(game.getWindow().getDecorView(), R.id.tv_post_count));
        assertTrue(((ViewGroup) game.findViewById(R.id.pile_layout)).getChildCount() > 0);
        assertEquals("关注", text(game.getWindow().getDecorView(), R.id.tv_follow));

        RecyclerView list = game.findViewById(R.id.recycler_view);
        List<CommunityPostModel> rows = ((CommunityAdapter) list.getAdapter()).getData();
        // The first page holds exactly 10 rows, even though more posts exist.
        assertEquals(10, rows.size());
        assertEquals(posts.get(0).text, text(row(list, 0), R.id.tv_post_text));
        // Reaching row 9 puts the list at its last loaded row, where the upward drag asks for the
        // next page.
        row(list, 9);
        drag(game.findViewById(R.id.refresh_Layout), -600);
        // rows is the adapter's own list, so it already holds the rows appended by the drag. One
        // more page brings in every remaining post.
        assertEquals(posts.size(), rows.size());
        assertEquals(posts.get(10).id, (long) rows.get(10).getId());

        // Each tap flips both the backend's fan set and the label, "关注" ↔ "已关注".
        game.findViewById(R.id.tv_follow).performClick();
        settle();
        assertTrue(backend().gameFans(3).contains(me.id));
        assertEquals("已关注", text(game.getWindow().getDecorView(), R.id.tv_follow));
        game.findViewById(R.id.tv_follow).performClick();
        settle();
        assertFalse(backend().gameFans(3).contains(me.id));
        assertEquals("关注", text(game.getWindow().getDecorView(), R.id.tv_follow));

        // The like on row 1 and the comment tap on row 0 are both sent before settle. The like's
        // reply must mark row 1 only, leaving row 0 unliked.
        row(list, 1).findViewById(R.id.tv_like).performClick();
        row(list, 0).findViewById(R.id.tv_comment).performClick(); // before the like's reply
        settle();
        assertTrue(rows.get(1).getLike());
        assertFalse(rows.get(0).getLike());
    }

    @Test
    public void tapsBeforeTheGameInfoArrivesDoNotCrash() {
        Backend.User me = member("13924000001", "七号");
        GameCommunityActivity game;
        synchronized (backend()) { // the server answers once the taps are done
            // The screen is set up while the game info request cannot be answered, so the join and
            // follow taps run before that info exists.
            game = Robolectric.buildActivity(GameCommunityActivity.class, new Intent().putExtra("gameId", 4)).setup().get();
            game.findViewById(R.id.tv_next).performClick();
            advance(1);
            game.findViewById(R.id.tv_follow).performClick();
        }
        settle();
        // Once the lock is released, the join tap is still carried out and opens the group chat.
        // The follow tap leaves no fan record.
        assertTrue(backend().groupMembers(4).contains(me.id));
        next(game, ChatActivity.class);
        assertFalse(backend().gameFans(4).contains(me.id));
    }

    @Test
    public void deletingAPostAndBlockingItsAuthorTakeTheirRowsOffTheGamePage() {
        Backend.User me = member("13924000002", "八号");
        // kept belongs to user 3 and must survive blocking user 2.
        Backend.Post kept = postAs(3, 7, "丙的动态", "", 3);
        postAs(2, 7, "乙的动态", "", 3);
        Backend.Post mine = postAs(me.id, 7, "要删的动态", "", 3);
        GameCommunityActivity game = open(Robolectric.buildActivity(GameCommunityActivity.class, new Intent().putExtra("gameId", 3)));
        RecyclerView list = game.findViewById(R.id.recycler_view);
        List<CommunityPostModel> rows = ((CommunityAdapter) list.getAdapter()).getData();
        // The size is read before the delete, because rows changes in place.
        int shown = rows.size();

        // The delete runs from the details screen: the right button opens a menu, tv picks the
        // item, and tv_confirm confirms it.
        row(list, 0).findViewById(R.id.tv_comment).performClick();
        PostDetailsActivity details = next(game);
        details.findViewById(R.id.tv_right).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        settle();
        // The game page loses the deleted row without a reload, so the delete done on the details
        // screen reaches this list.
        assertEquals(shown - 1, rows.size());
        assertTrue(rows.stream().noneMatch(p -> p.getId() == mine.id));

        // After the delete, row 0's author must be user 2, since the block check names 2. In the
        // sheet, tv2 is the block option.
        row(list, 0).findViewById(R.id.iv_down).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv2).performClick();
        settle();
        assertTrue(backend().blocked(me.id, 2));
        // Every row by user 2 is gone, while user 3's post remains.
        assertTrue(rows.stream().noneMatch(p -> p.getUserId() == 2));
        assertTrue(rows.stream().anyMatch(p -> p.getId() == kept.id));
    }
}
