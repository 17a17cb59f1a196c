/*
 * Robolectric tests of the Mine tab and the screens it opens: profile counts, gold, sign-in,
 * collected games, the logged-out view, web links, advice and settings. Each test seeds backend
 * state through as() requests made as a member, then starts the app from its splash screen with
 * openMain and reads or taps views inside the MineFragment's view. Links are checked by the
 * WebActivity intent the tap starts and its "web_url" extra, and advice by what the backend
 * recorded. The static helpers here, above all find and tap, are also imported by other test
 * classes, so changing how they match or click changes those tests too.
 */
package com.qw.coldplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import com.qw.coldplay.ui.activity.Main5TabActivity;
import com.qw.coldplay.ui.activity.SplashActivity;
import com.qw.coldplay.ui.activity.WebActivity;
import com.qw.coldplay.ui.activity.mine.AdviceActivity;
import com.qw.coldplay.ui.activity.mine.SettingActivity;
import com.qw.coldplay.ui.activity.mine.ShieldListActivity;
import com.qw.coldplay.ui.fragment.MineFragment;
import com.qw.coldplay.ui.fragment.RecommendFragment;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.widget.CommonTabLayout;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import backend.Backend;

/** J39, J44, J42, J43: the Mine tab, the pages it opens, advice and settings. */
public class MineTest extends AppTest {

    /** Starts the app from its launcher (agreement already given) up to the main screen. */
    static ActivityController<Main5TabActivity> openMain() {
        // The flag is written before the splash is built, so the splash reads it during setup.
        SPUtils.put("user_agree_privacy_agreement", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The clock moves 500 ms per poll until the splash has started its next screen; peek
        // leaves that intent in place for mainFrom to read.
        until(() -> {
            advance(500);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        ActivityController<Main5TabActivity> main = Robolectric.buildActivity(Main5TabActivity.class, mainFrom(splash)).setup();
        settle();
        return main;
    }

    /**
     * Only a MineFragment that the manager already holds is found, so tab 3 must have been opened
     * first; otherwise the AssertionError below is thrown.
     */
    static View mine(Main5TabActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        throw new AssertionError("no Mine tab");
    }

    /** Taps the shown view with this text (or the row / button holding it). */
    static void tap(View root, String label) {
        // The label is matched exactly and must be on screen, as find requires.
        View v = find(root, label);
        if (v == null) throw new AssertionError("nothing shows " + label);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    static View find(View v, String label) {
        // Matches only a shown TextView, which includes buttons and edit fields, whose whole text
        // equals the label; "进攻,辅助" does not match "辅助".
        if (v instanceof TextView && v.isShown() && label.equals(((TextView) v).getText().toString())) return v;
        // Depth first in child order, so the first match in layout order wins when a label appears
        // twice.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        // No shown view carries the label anywhere under this root.
        return null;
    }

    static String webUrl(Intent intent) {
        // The intent must open WebActivity before its URL extra is read, so a link opening another
        // screen fails here.
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("web_url");
    }

    @Test
    public void theMineTabShowsMyStatsGoldAndCollectedGames() {
        Backend.User fan = member("13911000002", "粉丝甲");
        Backend.User me = member("13911000001", "我的甲");
        as(fan.id, "POST", "app/api/v1/user/likeOrUnlike/" + me.id + "?like=true");
        as(fan.id, "GET", "app/api/v1/user/getPersonalCenter?browseUserId=" + me.id);
        as(me.id, "POST", "app/api/v1/user/likeOrUnlike/" + fan.id + "?like=true");
        as(me.id, "POST", "app/gamestore/followOrUnFollowGame?gameId=3&follow=true");
        as(me.id, "POST", "app/gamestore/games?ids=3");
        as(me.id, "POST", "app/api/v1/user/checkin");
        // Gold is set on the backend's user object directly rather than through a request.
        me.gold = 57;

        Main5TabActivity main = openMain().get();
        tab(main, 3);
        View mine = mine(main);
        assertEquals("我的甲", text(mine, R.id.user_name));
        assertEquals("1", text(mine, R.id.tv_follow));
        assertEquals("1", text(mine, R.id.tv_fans));
        assertEquals("1", text(mine, R.id.tv_visitor));
        assertEquals("0", text(mine, R.id.tv_footprint));
        assertEquals("+1", text(mine, R.id.tv_fans_not_view));
        assertEquals("+1", text(mine, R.id.tv_visitor_not_view));
        assertTrue(mine.findViewById(R.id.tv_fans_not_view).isShown());
        // The gold figure is read only after the clock has moved 1000 ms.
        advance(1000);
        assertEquals("57", text(mine, R.id.number_view));
        // The income line reads 2 after the single check-in seeded above.
        assertEquals("今日收入 2 酷币 累计收入 2 酷币", text(mine, R.id.tv2));
        assertEquals("已签到", text(mine, R.id.tv_sign));
        assertTrue(mine.findViewById(R.id.btn_cash_out).isShown());
        assertTrue(mine.findViewById(R.id.tv_game_count).isShown());
        RecyclerView games = mine.findViewById(R.id.recycler_game);
        assertEquals(1, games.getAdapter().getItemCount());
        assertEquals("萌宠农场", ((TextView) games.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        assertTrue(mine.findViewById(R.id.banner).isShown());
        CommonTabLayout tabs = main.findViewById(R.id.tab_layout);
        // The badge on tab 2 shows "1" and tab 3 shows its badge, for a member with this seeded
        // activity.
        assertEquals("1", tabs.getMsgView(2).getText().toString());
        assertTrue(tabs.getMsgView(3).isShown());
    }

    @Test
    public void loggedOutTheMineTabAsksToLogIn() {
        // No member is logged in here, so the tab shows the login prompt and hides the member-only
        // rows and the tab 3 badge.
        Main5TabActivity main = openMain().get();
        tab(main, 3);
        View mine = mine(main);
        assertEquals("立即登录", text(mine, R.id.user_name));
        assertFalse(mine.findViewById(R.id.user_id).isShown());
        assertFalse(mine.findViewById(R.id.rl_balance).isShown());
        assertFalse(mine.findViewById(R.id.ll_sign).isShown());
        assertFalse(mine.findViewById(R.id.tv_game_count).isShown());
        assertFalse(((CommonTabLayout) main.findViewById(R.id.tab_layout)).getMsgView(3).isShown());
    }

    @Test
    public void signFavouritesACollectedGameAndTheBannerOpenTheirPages() {
        Backend.User me = member("13911000011", "我的乙");
        as(me.id, "POST", "app/gamestore/followOrUnFollowGame?gameId=2&follow=true");
        as(me.id, "POST", "app/gamestore/games?ids=2");
        Main5TabActivity main = openMain().get();
        tab(main, 3);
        View mine = mine(main);
        assertEquals("签到", text(mine, R.id.tv_sign));
        mine.findViewById(R.id.tv_sign).performClick();
        settle();
        // Sign-in opens the account page under the backend's base URL.
        assertEquals(backend().url() + "h5/account", webUrl(shadowOf(main).getNextStartedActivity()));
        mine.findViewById(R.id.tv_game_count).performClick();
        settle();
        assertEquals(backend().url() + "h5/favorite", webUrl(shadowOf(main).getNextStartedActivity()));
        // The search is kept inside the games list so that the same name elsewhere on the tab is
        // not tapped.
        tap(mine.findViewById(R.id.recycler_game), "荒野求生");
        // A collected game opens the URL the backend holds for game 2.
        assertEquals(backend().game(2).url, webUrl(shadowOf(main).getNextStartedActivity()));
        // The banner's first child holds its pages; clicking the first page opens the activity
        // page.
        ViewGroup pages = (ViewGroup) ((ViewGroup) mine.findViewById(R.id.banner)).getChildAt(0);
        pages.getChildAt(0).performClick();
        settle();
        assertEquals(backend().url() + "h5/activity", webUrl(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void withNoFavouritesThePlaceholderLoadsMoreGamesInTheCoolPlayTab() {
        member("13911000012", "我的丙");
        Main5TabActivity main = openMain().get();
        tab(main, 3);
        // With nothing collected, the games list shows its ll placeholder, and tapping it switches
        // the main pager.
        mine(main).findViewById(R.id.recycler_game).findViewById(R.id.ll).performClick();
        settle();
        // The pager moves to item 1, and any RecommendFragment there must have loaded the games
        // page.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecommendFragment) {
                assertEquals(backend().url() + "h5/games", ((WebView) f.getView().findViewById(R.id.web_view)).getUrl());
            }
        }
    }

    @Test
    public void adviceIsSentFromMine() {
        Backend.User me = member("13911000013", "我的丁");
        Main5TabActivity main = openMain().get();
        tab(main, 3);
        mine(main).findViewById(R.id.rl_advice).performClick();
        settle();
        AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) advice.findViewById(R.id.edit_text)).setText("  希望加个夜间模式  ");
        advice.findViewById(R.id.tv_commit).performClick();
        // Submitting finishes the screen once the backend has replied, so the toast and the stored
        // entry are checked after that.
        until(advice::isFinishing);
        assertEquals("建议已提交", ShadowToast.getTextOfLatestToast());
        // The newest entry is the last one in the backend's advice list.
        Map<String, Object> last = backend().advice().get(backend().advice().size() - 1);
        assertEquals(me.id, last.get("userId"));
        assertEquals("希望加个夜间模式", last.get("content"));
    }

    @Test
    public void blankAdviceIsRefusedAndNotSent() {
        // The count is taken first, so the check below does not depend on what earlier tests sent.
        int sent = backend().advice().size();
        AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        ((EditText) advice.findViewById(R.id.edit_text)).setText("   ");
        advice.findViewById(R.id.tv_commit).performClick();
        settle();
        assertEquals("建议内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, backend().advice().size());
        assertFalse(advice.isFinishing());
    }

    @Test
    public void settingsClearTheImageCacheAndOpenTheBlockList() throws IOException {
        // Glide is one per process: here its disk cache is the folder of the first test's app
        File shown = new File(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "cached.0");
        File cached = new File(Glide.getPhotoCacheDir(Glide.get(RuntimeEnvironment.getApplication()).getContext()), "cached.0");
        for (File f : new File[]{shown, cached}) {
            try (OutputStream out = new FileOutputStream(f)) {
                // 1024 × 1024 bytes is exactly 1 MiB, which the settings screen shows as "1.0M".
                out.write(new byte[1024 * 1024]);
            }
        }
        Main5TabActivity main = openMain().get();
        tab(main, 3);
        mine(main).findViewById(R.id.rl_setting).performClick();
        settle();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("1.0M", text(setting.getWindow().getDecorView(), R.id.size_tv));
        setting.findViewById(R.id.rl_clear).performClick();
        settle();
        // The clear button asks for confirmation in a dialog before anything is deleted.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        // The size text reads "0M" right after the confirm, but the file itself is polled below
        // instead of asserted at once.
        assertEquals("0M", text(setting.getWindow().getDecorView(), R.id.size_tv));
        until(() -> !cached.exists());
        setting.findViewById(R.id.tv_shield).performClick();
        settle();
        assertEquals(ShieldListActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
