/*
 * Covers the Mine tab's follow and fan counts, the follow and fan lists, and the visitor and
 * footprint lists. Relations are set up by sending requests with other members' sessions through
 * as(). The screens are then opened from the Mine tab with next(), and each action is checked on
 * screen and against the backend's state.
 */
package com.qw.coldplay;

import static com.qw.coldplay.PersonalPageTest.confirm;
import static com.qw.coldplay.PersonalPageTest.mineTab;
import static com.qw.coldplay.PersonalPageTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.qw.coldplay.ui.activity.Main5TabActivity;
import com.qw.coldplay.ui.activity.mine.FriendActivity;
import com.qw.coldplay.ui.activity.mine.PersonalPageActivity;
import com.qw.coldplay.ui.fragment.FriendFragment;
import com.qw.coldplay.ui.fragment.MineFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

/** J40 follows and fans, J41 visitors and footprints (Mine tab). */
public class FriendListTest extends AppTest {

    /**
     * FriendActivity holds one FriendFragment per tab, told apart by the int argument "data": 1
     * for follows, 2 for fans. It throws when no tab matches.
     */
    private static RecyclerView tab(FriendActivity a, int type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof FriendFragment && f.getArguments().getInt("data") == type) return PersonalPageTest.list(f);
        }
        throw new AssertionError("no tab " + type);
    }

    @Test
    public void fansAndFollowsListsAndFollowingBack() {
        Backend.User fan = member("13910002101", "青蛙甲");
        Backend.User followed = member("13910002102", "蜻蜓乙");
        Backend.User me = member("13910002103", "蝴蝶丙");
        // fan follows me and me follows followed, so both Mine counts read 1.
        as(fan.id, "POST", "app/api/v1/user/likeOrUnlike/" + me.id + "?like=true");
        as(me.id, "POST", "app/api/v1/user/likeOrUnlike/" + followed.id + "?like=true");
        Main5TabActivity main = mineTab();
        View mine = fragment(main, MineFragment.class).getView();
        assertEquals("1", text(mine, R.id.tv_follow));
        assertEquals("1", text(mine, R.id.tv_fans));

        main.findViewById(R.id.ll_fans).performClick();
        FriendActivity friends = next(main);
        CommonTabLayout tabs = friends.findViewById(R.id.tab_layout);
        assertEquals("关注(1)", tabs.getTitleView(0).getText().toString());
        assertEquals("粉丝(1)", tabs.getTitleView(1).getText().toString());
        // Opening from the fans entry selects tab index 1, the 粉丝 title.
        assertEquals(1, tabs.getCurrentTab());
        assertEquals("蜻蜓乙", text(row(tab(friends, 1), 0), R.id.tv_name_user));
        View fanRow = row(tab(friends, 2), 0);
        assertEquals("青蛙甲", text(fanRow, R.id.tv_name_user));
        assertEquals("关注", text(fanRow, R.id.tv_follow));

        // Following back turns the fan row's button to 相互关注. The row is read again after settle,
        // because it may have been bound anew.
        fanRow.findViewById(R.id.tv_follow).performClick();
        settle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend().follows(me.id, fan.id));
        assertEquals("相互关注", text(row(tab(friends, 2), 0), R.id.tv_follow));

        row(tab(friends, 2), 0).performClick();
        // Tapping the row opens that fan's personal page, which shows the fan's name.
        PersonalPageActivity page = next(friends);
        assertEquals("青蛙甲", text(page, R.id.tv_name));
    }

    @Test
    public void visitorsListedAndCleared() {
        Backend.User visitor = member("13910002201", "蚂蚁丁");
        Backend.User me = member("13910002202", "蜜蜂戊");
        // Two profile views by the same visitor make a single row that shows 第 2 次访问.
        as(visitor.id, "GET", "app/api/v1/user/getPersonalCenter?browseUserId=" + me.id);
        as(visitor.id, "GET", "app/api/v1/user/getPersonalCenter?browseUserId=" + me.id);
        Main5TabActivity main = mineTab();

        main.findViewById(R.id.ll_visitor).performClick();
        Activity visits = next(main);
        assertEquals("来访", text(visits, R.id.tv_title));
        View row = row(visits, 0);
        assertEquals("蚂蚁丁", text(row, R.id.tv_name_user));
        assertEquals("访问了你的主页", text(row, R.id.tv_content));
        assertEquals("第 2 次访问", text(row, R.id.tv_count));
        row.performClick();
        Intent page = shadowOf(visits).getNextStartedActivity();
        // The row opens the visitor's page and passes the visitor's id as hostUserId.
        assertEquals(visitor.id, page.getIntExtra("hostUserId", 0));
        List<?> rows = ((BaseQuickAdapter<?, ?>) ((RecyclerView) visits.findViewById(R.id.recycler_view)).getAdapter()).getData();
        // A refresh is started and the clock is moved on one second. The list must still hold its
        // one row before the reply is in, and again after settle, so a refresh neither clears it
        // early nor adds a duplicate.
        synchronized (backend()) { // the reply to a pull-down refresh is still on its way
            ((SmartRefreshLayout) visits.findViewById(R.id.refresh_Layout)).autoRefresh();
            advance(1000);
            assertEquals(1, rows.size());
        }
        settle();
        assertEquals(1, rows.size());

        // tv_right clears every visitor once confirmed. Afterwards both the backend's list and the
        // adapter must be empty.
        visits.findViewById(R.id.tv_right).performClick();
        confirm();
        assertEquals("删除访客成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend().visitors(me.id).isEmpty());
        assertEquals(0, ((BaseQuickAdapter<?, ?>) ((RecyclerView) visits.findViewById(R.id.recycler_view)).getAdapter()).getData().size());
    }

    @Test
    public void footprintsListedAndCleared() {
        Backend.User host = member("13910002301", "蜗牛己");
        Backend.User me = member("13910002302", "蟋蟀庚");
        // me views host's page once, so the footprint row reads 访问了他的主页 and its visit count is
        // hidden.
        as(me.id, "GET", "app/api/v1/user/getPersonalCenter?browseUserId=" + host.id);
        Main5TabActivity main = mineTab();

        main.findViewById(R.id.ll_footprint).performClick();
        Activity visits = next(main);
        assertEquals("足迹", text(visits, R.id.tv_title));
        View row = row(visits, 0);
        assertEquals("蜗牛己", text(row, R.id.tv_name_user));
        assertEquals("访问了他的主页", text(row, R.id.tv_content));
        assertEquals(View.GONE, row.findViewById(R.id.tv_count).getVisibility());

        // Clearing works as for visitors: confirm, then a toast, then an empty list on the
        // backend.
        visits.findViewById(R.id.tv_right).performClick();
        confirm();
        assertEquals("删除足迹成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend().footprints(me.id).isEmpty());
    }
}
