/*
 * Checks the two Home feeds (推荐 in ULikeFragment, 关注 in NearbyFragment), liking, post images and
 * the row layout for each post type. Posts are made as seeded users, the main screen is opened,
 * and rows are read from both the adapter's data and the bound views. The results are compared
 * with the backend's post list and its like and follow state.
 */
package com.qw.coldplay;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qw.coldplay.adapter.CommunityAdapter;
import com.qw.coldplay.mvp.model.community.CommunityPostModel;
import com.qw.coldplay.ui.activity.Main5TabActivity;
import com.qw.coldplay.ui.activity.WebActivity;
import com.qw.coldplay.ui.activity.home.PostDetailsActivity;
import com.qw.coldplay.ui.fragment.HomeFragment;
import com.qw.coldplay.ui.fragment.NearbyFragment;
import com.qw.coldplay.ui.fragment.ULikeFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

/** J12 / J13 the two Home feeds, J17 likes, J32 post images. */
public class FeedTest extends TabTest {

    /**
     * Searches the whole fragment tree of the main screen. A missing fragment or view ends in a
     * NullPointerException rather than a message.
     */
    static RecyclerView list(Main5TabActivity main, Class<? extends Fragment> feed) {
        return fragment(main, feed).getView().findViewById(R.id.recycler_view);
    }

    static List<CommunityPostModel> rows(RecyclerView list) {
        return ((CommunityAdapter) list.getAdapter()).getData();
    }

    static String text(View row) {
        return ((TextView) row.findViewById(R.id.tv_post_text)).getText().toString();
    }

    @Test
    public void recommendedFeedShowsNewestPostsRefreshesAndPages() {
        // Eleven posts, so the feed holds more than one page: the first load shows 10, and paging
        // must bring in posts[10].
        for (int i = 0; i < 11; i++) postAs(4, "推荐 " + i);
        Main5TabActivity main = main();
        View pull = fragment(main, HomeFragment.class).getView().findViewById(R.id.refresh_Layout);
        RecyclerView list = list(main, ULikeFragment.class);
        // The backend's list is expected newest first, with row 0 matching posts[0] and row 9
        // matching posts[9].
        List<Backend.Post> posts = backend().posts();
        assertEquals(10, rows(list).size());
        assertEquals(posts.get(0).text, text(row(list, 0)));
        assertEquals(posts.get(9).id, (long) rows(list).get(9).getId());

        row(list, 9);
        drag(pull, -600);
        // The second page adds at most 10 rows, so the count is capped at 20 when the backend
        // holds 20 or more posts.
        assertEquals(Math.min(20, posts.size()), rows(list).size());
        assertEquals(posts.get(10).id, (long) rows(list).get(10).getId());

        // A post made after the load appears only after the pull-down refresh. The refresh resets
        // the feed to one page of 10 with the new post on top.
        Backend.Post fresh = postAs(4, "刚发的");
        row(list, 0);
        drag(pull, 600);
        assertEquals(10, rows(list).size());
        assertEquals(fresh.text, text(row(list, 0)));
    }

    /** Taps the 关注 title above the Home feeds. */
    static RecyclerView followedFeed(Main5TabActivity main) {
        MagicIndicator titles = fragment(main, HomeFragment.class).getView().findViewById(R.id.information_tab);
        ((CommonNavigator) titles.getChildAt(0)).getTitleContainer().getChildAt(1).performClick();
        // The tap switches to the other feed, which loads its posts. settle waits for that reply
        // before the list is read.
        settle();
        return list(main, NearbyFragment.class);
    }

    @Test
    public void followedFeedShowsOnlyFollowedUsersPosts() {
        // This account is expected to follow user 3 but not user 5. So 柚子's post must not appear,
        // and the newest of user 3's ten posts is on top.
        login("13800000002");
        Backend.User me = backend().userByPhone("13800000002");
        for (int i = 0; i < 10; i++) postAs(3, "小鹿的动态 " + i);
        postAs(5, "柚子的新动态");
        Main5TabActivity main = main();
        RecyclerView list = followedFeed(main);
        List<CommunityPostModel> rows = rows(list);
        assertEquals(10, rows.size());
        assertEquals("小鹿的动态 9", text(row(list, 0)));
        row(list, 9);
        drag(fragment(main, HomeFragment.class).getView().findViewById(R.id.refresh_Layout), -600);
        assertTrue(rows(list).size() > 10);
        // After paging there are more than 10 rows, and every row must come from someone me
        // follows, so paging keeps the filter.
        for (CommunityPostModel p : rows(list)) assertTrue(backend().follows(me.id, p.getUserId()));
    }

    @Test
    public void followingNobodyShowsNoFollows() {
        // A fresh phone follows nobody, so the data is empty. Row 0 is then the view shown in
        // place of rows, which carries 暂无关注.
        login("13908000001");
        RecyclerView list = followedFeed(main());
        assertTrue(rows(list).isEmpty());
        View empty = row(list, 0);
        assertEquals("暂无关注", ((TextView) empty.findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void likingAPostInTheFeedCountsItAndTappingAgainUnlikes() {
        login("13800000005");
        Backend.User me = backend().userByPhone("13800000005");
        Backend.Post post = postAs(4, "点个赞吧");
        RecyclerView list = list(main(), ULikeFragment.class);
        TextView like = row(list, 0).findViewById(R.id.tv_like);
        like.performClick();
        settle();
        assertTrue(backend().post(post.id).likers.contains(me.id));
        // The view is looked up again after the reply, because the row may have been bound anew.
        // It must show count 1 in the liked colour.
        like = row(list, 0).findViewById(R.id.tv_like);
        assertEquals("1", like.getText().toString());
        assertEquals(list.getResources().getColor(R.color.textColor_ff6565), like.getCurrentTextColor());

        like.performClick();
        settle();
        assertFalse(backend().post(post.id).likers.contains(me.id));
        // With no likes the label shows two spaces rather than 0.
        assertEquals("  ", ((TextView) row(list, 0).findViewById(R.id.tv_like)).getText().toString());
    }

    @Test
    public void aLikeReplyUpdatesTheLikedRowThoughAnotherRowWasTappedSince() {
        login("13800000005");
        postAs(4, "先点赞");
        postAs(4, "再评论");
        Main5TabActivity main = main();
        RecyclerView list = list(main, ULikeFragment.class);
        row(list, 1).findViewById(R.id.tv_like).performClick();
        // The comment tap lands before the like's reply. The reply must still update row 1, the
        // liked post, and not the row tapped last.
        row(list, 0).findViewById(R.id.tv_comment).performClick(); // before the like's reply
        settle();
        assertEquals("1", ((TextView) row(list, 1).findViewById(R.id.tv_like)).getText().toString());
        assertEquals("  ", ((TextView) row(list, 0).findViewById(R.id.tv_like)).getText().toString());
    }

    @Test
    public void tappingAPostImageShowsItFullScreenAndLongPressSavesIt() {
        // The image is taken from the first seeded type-2 post, so the new post points at an image
        // the backend already holds.
        String image = backend().posts().stream().filter(p -> p.type == 2).findFirst().get().other;
        postAs(4, 2, "看图", image, null);
        RecyclerView list = list(main(), ULikeFragment.class);
        View picture = row(list, 0).findViewById(R.id.iv_post_single_image);
        picture.performClick();
        settle();
        Dialog browser = ShadowDialog.getLatestDialog();
        assertTrue(browser.isShowing());
        // The browser dialog's content root holds a ViewPager with one page for the single image.
        // Tapping that page closes the dialog.
        ViewPager pages = (ViewPager) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        assertFalse(browser.isShowing());

        picture.performLongClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView save = sheet.findViewById(R.id.tv);
        assertEquals("保存图片", save.getText().toString());
        save.performClick();
        // The toast comes only after the save finishes, so until() drives the looper until it
        // appears.
        until(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eachPostTypeIsDrawnByItsProvider() {
        login("13800000005");
        List<Backend.Post> seed = backend().posts();
        String one = seed.stream().filter(p -> p.type == 2).findFirst().get().other;
        String two = seed.stream().filter(p -> p.type == 3).findFirst().get().other;
        // Posts are made oldest first, so the text post is row 0 and the game post is row 4. The
        // seeded image fields give row 1 one image and row 2 two images.
        postAs(4, 4, "游戏动态", "", 1);
        postAs(4, 7, "话题动态", "", 3);
        postAs(4, 3, "多图动态", two, null);
        postAs(4, 2, "单图动态", one, null);
        postAs(4, "文字动态");
        Main5TabActivity main = main();
        RecyclerView list = list(main, ULikeFragment.class);
        assertEquals("文字动态", text(row(list, 0)));
        assertNull(row(list, 0).findViewById(R.id.iv_post_single_image));
        assertNotNull(row(list, 1).findViewById(R.id.iv_post_single_image));
        assertEquals(2, ((RecyclerView) row(list, 2).findViewById(R.id.recycler_view_post)).getAdapter().getItemCount());
        assertEquals("话题动态", text(row(list, 3)));
        assertTrue(((TextView) row(list, 3).findViewById(R.id.tag)).getText().toString().contains("萌宠农场"));
        row(list, 4).findViewById(R.id.tv_game_entry).performClick();
        assertEquals(backend().game(1).url, next(main, WebActivity.class).getStringExtra("web_url"));
    }

    @Test
    public void aFailedLikeShowsTheServerMessage() {
        login("13800000005");
        Backend.Post post = postAs(4, "马上删除");
        RecyclerView list = list(main(), ULikeFragment.class);
        // The post is deleted with user 4's session after the feed has loaded. Its row stays, so
        // the like fails, the server's message is toasted and the count stays blank.
        call(backend().login(4), "app/messageCenter/messages/del/" + post.id);
        row(list, 0).findViewById(R.id.tv_like).performClick();
        settle();
        assertEquals("动态不存在或已删除", ShadowToast.getTextOfLatestToast());
        assertEquals("  ", ((TextView) row(list, 0).findViewById(R.id.tv_like)).getText().toString());
    }

    @Test
    public void likingOnTheDetailsScreenUpdatesTheFeedRow() {
        login("13800000005");
        Backend.User me = backend().userByPhone("13800000005");
        Backend.Post post = postAs(4, "详情里点赞");
        Main5TabActivity main = main();
        RecyclerView list = list(main, ULikeFragment.class);
        row(list, 0).performClick();
        // The details screen is built from the intent that the row tap started. A like made there
        // must also show on the feed row without a reload.
        PostDetailsActivity details = open(Robolectric.buildActivity(PostDetailsActivity.class, next(main, PostDetailsActivity.class)));
        details.findViewById(R.id.tv_like).performClick();
        settle();
        assertTrue(backend().post(post.id).likers.contains(me.id));
        assertEquals("1", ((TextView) details.findViewById(R.id.tv_like)).getText().toString());
        assertEquals("1", ((TextView) row(list, 0).findViewById(R.id.tv_like)).getText().toString());
    }
}
