/*
 * Robolectric tests of the home tab's summary, the sign and account pages, nearby players, the 酷玩
 * box tab and the promotion bricks. Each test finds a tab's fragment inside Main5TabActivity and
 * taps its views. It then checks either the next started intent (for WebActivity, its web_url
 * extra) or the view state after settle. sysWeb digs the system WebView out of the tbs view so
 * that Robolectric's ShadowWebView can report the loaded URL, headers and reloads.
 */
package com.qw.coldplay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qw.coldplay.adapter.HomeNearbyAdapter;
import com.qw.coldplay.mvp.model.home.NewNearbyModel;
import com.qw.coldplay.net.ApiClient;
import com.qw.coldplay.ui.activity.Main5TabActivity;
import com.qw.coldplay.ui.activity.WebActivity;
import com.qw.coldplay.ui.activity.mine.PersonalPageActivity;
import com.qw.coldplay.ui.fragment.HomeFragment;
import com.qw.coldplay.ui.fragment.MineFragment;
import com.qw.coldplay.ui.fragment.RecommendFragment;
import com.qw.coldplay.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import backend.Backend;

/** J9 summary, J10 sign page, J11 nearby players, J14 promotion bricks, J33 the 酷玩 tab. */
public class HomeTest extends TabTest {

    private HomeFragment home(Main5TabActivity main) {
        // Finds the HomeFragment held by the main activity.
        return fragment(main, HomeFragment.class);
    }

    @Test
    public void homeShowsMySummaryAndOpensMyPage() {
        Backend.User me = member("13908000009", "夏天");
        Main5TabActivity main = main();
        View home = home(main).getView();
        // The summary shows the login name and gold, and the sign row stays visible while this
        // user has not signed.
        assertEquals(me.loginName, ((TextView) home.findViewById(R.id.user_name)).getText().toString());
        assertEquals(String.valueOf(me.gold), ((TextView) home.findViewById(R.id.user_money)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_sign).getVisibility());

        home.findViewById(R.id.user_icon).performClick();
        // The default is false, so a missing mine extra fails the check.
        assertTrue(next(main, PersonalPageActivity.class).getBooleanExtra("mine", false));
    }

    @Test
    public void loggedOutHomeInvitesToLogIn() {
        View home = home(main()).getView();
        // A logged-out home shows a login prompt in the name slot and hides the nearby block and
        // the money.
        assertEquals("登录后更精彩", ((TextView) home.findViewById(R.id.user_name)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.ll_nearby).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.user_money).getVisibility());
    }

    @Test
    public void signOpensTheAccountPageAndTheSignShowsOnReturn() {
        login("13908000007");
        Main5TabActivity main = main();
        View home = home(main).getView();
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_sign).getVisibility());
        home.findViewById(R.id.tv_sign).performClick();
        // The sign page is the backend's base URL plus "h5/sign".
        assertEquals(backend().url() + "h5/sign", next(main, WebActivity.class).getStringExtra("web_url"));

        // The check-in is made directly with the stored token; SPUtils gives "" when no token is
        // stored.
        call((String) SPUtils.get("login_token", ""), "app/api/v1/user/checkin"); // the page signs
        // Home shows the new state only after the activity leaves and returns: the sign row is
        // hidden and the money reads 2.
        leaveAndReturn(main);
        assertEquals(View.GONE, home.findViewById(R.id.rl_sign).getVisibility());
        assertEquals("2", ((TextView) home.findViewById(R.id.user_money)).getText().toString());

        // Tab index 3 is the Mine tab, whose cash-out button opens "h5/account".
        tab(main, 3);
        View mine = fragment(main, MineFragment.class).getView();
        mine.findViewById(R.id.btn_cash_out).performClick();
        assertEquals(backend().url() + "h5/account", next(main, WebActivity.class).getStringExtra("web_url"));
    }

    @Test
    public void nearbyPlayersShowAndOpenTheirPage() {
        login("13800000003");
        Main5TabActivity main = main();
        View home = home(main).getView();
        RecyclerView grid = home.findViewById(R.id.recycler_nearby);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The first nearby user must have a latitude in the backend.
        assertTrue(grid.getAdapter().getItemCount() > 0);
        NewNearbyModel first = ((HomeNearbyAdapter) grid.getAdapter()).getData().get(0);
        assertNotNull(backend().user(first.getUserId()).lat);
        View row = row(grid, 0);
        assertEquals(first.getNickname(), ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(first.getGameName(), ((TextView) row.findViewById(R.id.tv_game)).getText().toString());
        // The distance is digits and dots followed by "m" or "km", for example "850m" or "1.2km".
        assertTrue(((TextView) row.findViewById(R.id.tv_location)).getText().toString().matches("[\\d.]+k?m"));

        // Asking for another batch keeps the grid visible.
        home.findViewById(R.id.rl_change).performClick();
        settle();
        assertEquals(View.VISIBLE, grid.getVisibility());
        row.findViewById(R.id.iv_cover).performClick();
        // Tapping the cover opens another user's page: hostUserId is that user's id, and mine is
        // false. Its default is true, so a missing extra fails.
        Intent page = next(main, PersonalPageActivity.class);
        assertEquals(first.getUserId(), page.getIntExtra("hostUserId", 0));
        assertFalse(page.getBooleanExtra("mine", true));
    }

    @Test
    public void withoutAPositionNearbyAsksToLocate() {
        login("13908000008");
        View home = home(main()).getView();
        // A user without a position sees the locate prompt instead of the grid.
        assertEquals(View.GONE, home.findViewById(R.id.recycler_nearby).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_no_location).getVisibility());
    }

    /** The system WebView the tbs WebView draws with. */
    static WebView sysWeb(View v) {
        // This is a depth-first search that returns the first WebView found, v itself included, or
        // null when the subtree has none.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = sysWeb(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    @Test
    public void theGameBoxTabLoadsTheConfiguredPageAndReloadsAfterLogin() {
        Main5TabActivity main = main();
        tab(main, 1);
        View box = fragment(main, RecommendFragment.class).getView();
        // sysWeb must find a WebView here, or shadowOf gets null.
        ShadowWebView web = shadowOf(sysWeb(box.findViewById(R.id.web_view)));
        // The box page loads backend URL + "h5/box" with the same headers that ApiClient adds to
        // its requests.
        assertEquals(backend().url() + "h5/box", web.getLastLoadedUrl());
        assertEquals(ApiClient.getHeader(), web.getLastAdditionalHttpHeaders());
        // The right button stays hidden until a login.
        assertEquals(View.GONE, box.findViewById(R.id.tv_right).getVisibility());

        login("13800000005");
        // The login makes the box page reload exactly once, and it shows the right button.
        assertEquals(1, web.getReloadInvocations());
        assertEquals(View.VISIBLE, box.findViewById(R.id.tv_right).getVisibility());
        box.findViewById(R.id.tv_right).performClick();
        next(main, WebActivity.class);
    }

    @Test
    public void promotionBricksOpenTheirPageOrTheGameBoxTab() {
        login("13800000005");
        Main5TabActivity main = main();
        View home = home(main).getView();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll).getVisibility());
        home.findViewById(R.id.btn_game_2).performClick();
        settle();
        // The second brick opens the URL stored under config "right".
        assertEquals(((Map<?, ?>) backend().config.get("right")).get("url"), next(main, WebActivity.class).getStringExtra("web_url"));

        ViewPager tabs = main.findViewById(R.id.view_pager);
        WebView page = sysWeb(fragment(main, RecommendFragment.class).getView().findViewById(R.id.web_view));
        page.loadUrl(backend().url() + "h5/game/1"); // the user has followed a link inside the box
        // The box page now shows another URL, so the first brick must both switch to tab 1 and
        // load "h5/box" again.
        home.findViewById(R.id.btn_game_1).performClick();
        settle();
        assertEquals(1, tabs.getCurrentItem());
        assertEquals(backend().url() + "h5/box", shadowOf(page).getLastLoadedUrl());
    }
}
