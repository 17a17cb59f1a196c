/*
 * Drives the game list reached from personal data through Robolectric: adding a game by way of the
 * add and config screens, removing one from its config screen or from a row of the list, and
 * keeping edited values apart when the config list recycles its row views. Views are found and
 * tapped by their shown text with MineTest's find and tap, and results are checked against the
 * per-user game values that backend() stores by game id. While a child screen is in front, the
 * list's controller is paused and stopped; it is restarted and resumed afterwards so the list
 * reloads from the backend.
 */
package com.qw.coldplay;

import static com.qw.coldplay.MineTest.find;
import static com.qw.coldplay.MineTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.qw.coldplay.ui.activity.mine.AddGameActivity;
import com.qw.coldplay.ui.activity.mine.GameConfigActivity;
import com.qw.coldplay.ui.activity.mine.MineGameActivity;
import com.qw.coldplay.ui.activity.mine.PersonalDataActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import backend.Backend;

/** J49: one's games, added with their config, edited and removed. */
public class MineGameTest extends AppTest {

    /**
     * The decor view is the window's root, so text searches cover the whole window and not only
     * the content view.
     */
    static View screen(android.app.Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * A dialog has its own window, so its buttons are not under any activity's decor view and must
     * be searched from this root.
     */
    static View screen(android.app.Dialog d) {
        return d.getWindow().getDecorView();
    }

    @Test
    public void addingAGameWithItsConfigListsItInMyGames() {
        Backend.User me = member("13911000041", "玩家甲");
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        settle();
        data.findViewById(R.id.rl_game).performClick();
        settle();
        // The list screen is built from the intent the personal data screen started, so it
        // receives the same extras.
        ActivityController<MineGameActivity> mineCtl = Robolectric.buildActivity(MineGameActivity.class, shadowOf(data).getNextStartedActivity()).setup();
        MineGameActivity mine = mineCtl.get();
        settle();
        // A newly made member owns no games, so the list starts empty.
        assertEquals(0, countRows(mine));

        mine.findViewById(R.id.tv_right).performClick();
        settle();
        AddGameActivity add = Robolectric.buildActivity(AddGameActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        // The list screen is paused and stopped as a covered screen would be; the restart and
        // resume further down make it reload.
        mineCtl.pause().stop();
        settle();
        assertNotNull(find(screen(add), "竞技"));
        tap(screen(add), "荒野求生");
        GameConfigActivity config = Robolectric.buildActivity(GameConfigActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        settle();
        assertNotNull(find(screen(config), "荒野求生"));
        tap(screen(config), "请选择区服");
        // The zone picker opens as a dialog; the latest dialog is the one this tap just opened.
        tap(screen(ShadowDialog.getLatestDialog()), "苹果QQ");
        assertNotNull(find(screen(config), "苹果QQ"));
        tap(screen(config), "请选择擅长");
        // The same root serves both picks and the confirm button because the multi-choice dialog
        // stays open until 确定 is tapped.
        View multi = screen(ShadowDialog.getLatestDialog());
        tap(multi, "进攻");
        tap(multi, "辅助");
        tap(multi, "确定");
        // The picks come back joined by a comma in tap order, giving "进攻,辅助".
        assertNotNull(find(screen(config), "进攻,辅助"));
        // Every row has an et_right field, so the nickname field is taken from the row that holds
        // the 游戏昵称 label.
        EditText nick = (EditText) ((View) find(screen(config), "游戏昵称").getParent()).findViewById(R.id.et_right);
        nick.setText("荒野老李");
        config.findViewById(R.id.st_commit).performClick();
        // Commit finishes the config screen only after the backend replies, so the test waits
        // instead of asserting at once.
        until(config::isFinishing);
        assertTrue(add.isFinishing());
        // One value is stored per config row in row order; the third row was never set and is
        // stored as an empty string.
        assertEquals(Arrays.asList("荒野求生", "苹果QQ", "", "进攻,辅助", "荒野老李"), backend().userGames(me.id).get(2).values);

        mineCtl.restart().resume();
        settle();
        assertNotNull(find(screen(mine), "荒野求生"));
        assertNotNull(find(screen(mine), "苹果QQ"));
        assertNotNull(find(screen(mine), "辅助"));
    }

    @Test
    public void aGameIsRemovedBySwipeOrFromItsConfig() {
        Backend.User me = member("13911000042", "玩家乙");
        as(me.id, "POST", "app/gamestore/games?ids=3,4");
        ActivityController<MineGameActivity> mineCtl = Robolectric.buildActivity(MineGameActivity.class).setup();
        MineGameActivity mine = mineCtl.get();
        settle();
        tap(screen(mine), "萌宠农场");
        GameConfigActivity config;
        // The config screen is built and commit is tapped while this thread holds the backend
        // object's monitor, so the tap comes before the screen has its config; the removal steps
        // that follow show the screen still works.
        synchronized (backend()) { // the config is still on its way when commit is tapped
            config = Robolectric.buildActivity(GameConfigActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
            config.findViewById(R.id.st_commit).performClick();
        }
        mineCtl.pause().stop();
        settle();
        tap(screen(config), "移除");
        // The confirm dialog has its own 移除 button, separate from the one on the config screen.
        tap(screen(ShadowDialog.getLatestDialog()), "移除");
        until(config::isFinishing);
        // After the removal, game 3 has no entry among this member's games.
        assertNull(backend().userGames(me.id).get(3));

        mineCtl.restart().resume();
        settle();
        // Only game 4 is left of the two added at the start.
        assertEquals(1, countRows(mine));
        tap(screen(mine), "删除");
        tap(screen(ShadowDialog.getLatestDialog()), "确认移除");
        // The backend is polled until the member has no games; settle then lets the list show the
        // change.
        until(() -> backend().userGames(me.id).isEmpty());
        settle();
        assertEquals(0, countRows(mine));
    }

    @Test
    public void aNameRowsViewReusedForAnotherTextRowKeepsEachValueApart() {
        Backend.User me = member("13911000043", "玩家丙");
        // This is the backend's live row list for game 1, so the 15 text rows added below make the
        // list longer than the screen and force view recycling.
        List<String[]> rows = backend().game(1).config;
        for (int i = 0; i < 15; i++) rows.add(new String[]{"备注" + i, "1", ""});
        try {
            GameConfigActivity config = Robolectric.buildActivity(GameConfigActivity.class,
                    new Intent().putExtra("type", 2).putExtra("id", 1)).setup().get();
            settle();
            RecyclerView list = config.findViewById(R.id.recycler_view);
            // Child 4 is the nickname row, and its value lands at index 4 of the stored values.
            View nameRow = list.getChildAt(4);
            EditText et = nameRow.findViewById(R.id.et_right);
            et.setText("老李");
            // The user scrolls down until the list shows the name row's view for another row.
            for (int i = 0; i < 30 && (nameRow.getParent() != list || list.getChildAdapterPosition(nameRow) == 4); i++) {
                list.scrollBy(0, 51);
            }
            int pos = list.getChildAdapterPosition(nameRow);
            assertTrue(pos > 4);
            // Once rebound, the field must not show the text typed for row 4.
            assertEquals("", et.getText().toString());
            et.setText("备注值");
            // Scrolling to the end before commit means the stored values must come from the
            // adapter's data, not from the fields on screen.
            list.scrollBy(0, 2000);
            config.findViewById(R.id.st_commit).performClick();
            until(config::isFinishing);
            List<String> values = backend().userGames(me.id).get(1).values;
            assertEquals("老李", values.get(4));
            assertEquals("备注值", values.get(pos));
        } finally {
            // Only the first five rows are kept, which restores game 1 provided it had exactly
            // five rows before the 15 were added.
            rows.subList(5, rows.size()).clear();
        }
    }

    /**
     * Reads the adapter's item count, so rows scrolled off screen are counted as well.
     */
    private static int countRows(MineGameActivity mine) {
        return ((RecyclerView) mine.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }
}
