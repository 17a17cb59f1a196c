/*
 * Checks user search opened from the Home tab. The first test covers the result row, the
 * highlighted match, following and unfollowing from the row, and opening the user's page. The
 * second covers the search history, its reuse and clearing. search types a word and fires the IME
 * search action, as the keyboard's search key would. followButton always reads the first row, so
 * each check concerns whichever user that row shows at the time.
 */
package com.qw.coldplay;

import static org.junit.Assert.*;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qw.coldplay.ui.activity.Main5TabActivity;
import com.qw.coldplay.ui.activity.home.SearchActivity;
import com.qw.coldplay.ui.activity.mine.PersonalPageActivity;
import com.qw.coldplay.ui.fragment.HomeFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** J15: searching users from Home. */
public class SearchTest extends TabTest {

    private SearchActivity openSearch() {
        Main5TabActivity main = main();
        fragment(main, HomeFragment.class).getView().findViewById(R.id.iv_search).performClick();
        return open(Robolectric.buildActivity(SearchActivity.class, next(main, SearchActivity.class)));
    }

    private static void search(SearchActivity s, String word) {
        s.editText.setText(word);
        // onEditorAction with IME_ACTION_SEARCH runs the edit text's editor-action listener, so
        // the search starts without a button.
        s.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    private static TextView followButton(SearchActivity s) {
        return row(s.findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_follow);
    }

    @Test
    public void searchingANameListsTheUserToFollowUnfollowAndOpen() {
        Backend.User me = member("13908000003", "找人的");
        me.gender = "";
        SearchActivity s = openSearch();
        search(s, "找人的"); // my own row, with no follow button and no gender; the next search reuses it
        assertEquals(View.GONE, followButton(s).getVisibility());
        search(s, "熊");
        RecyclerView list = s.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        TextView name = row.findViewById(R.id.tv_name_user);
        assertEquals("大熊", name.getText().toString());
        // Only the first two characters are scanned; the one coloured span must start at index 1,
        // meaning only the matched "熊" in "大熊" is coloured.
        ForegroundColorSpan[] coloured = ((Spanned) name.getText()).getSpans(0, 2, ForegroundColorSpan.class);
        assertEquals(1, ((Spanned) name.getText()).getSpanStart(coloured[0]));
        // The expected fan count is worked out from the backend's follow data for user 2, so the
        // check holds whatever follows earlier tests left behind.
        long fans = backend().users().stream().filter(u -> backend().follows(u.id, 2)).count();
        assertEquals(fans + "粉丝", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("关注", followButton(s).getText().toString());
        assertEquals(View.VISIBLE, followButton(s).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_gender).getVisibility());

        followButton(s).performClick();
        settle();
        assertTrue(backend().follows(me.id, 2));
        assertEquals("已关注", followButton(s).getText().toString());

        followButton(s).performClick();
        // Unfollowing first asks for confirmation in a dialog, and only tv_confirm goes ahead.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        settle();
        assertFalse(backend().follows(me.id, 2));
        assertEquals("关注", followButton(s).getText().toString());

        row(list, 0).performClick();
        // Tapping the row must open the user's page with that user's id, 2, in hostUserId.
        assertEquals(2, next(s, PersonalPageActivity.class).getIntExtra("hostUserId", 0));
    }

    @Test
    public void historyKeepsTenNewestWordsSearchesAgainAndClears() {
        member("13908000003", "找人的");
        SearchActivity s = openSearch();
        // Eleven searches that find nothing; the history keeps the ten newest, so "无此人0" drops out
        // and "无此人10" comes first.
        for (int i = 0; i < 11; i++) search(s, "无此人" + i);
        assertEquals("😭啥也没搜到", ((TextView) row(s.findViewById(R.id.recycler_view), 0).findViewById(R.id.tv)).getText().toString());
        s.findViewById(R.id.tv_cancel).performClick();
        closed(s);

        s = openSearch();
        TagFlowLayout history = s.findViewById(R.id.tag_layout);
        assertEquals(10, history.getChildCount());
        assertEquals("无此人10", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals("无此人1", ((TextView) history.getChildAt(9)).getText().toString());

        // The last entry, "无此人1", is tapped; it must fill the box and run the search again, which
        // shows the result list.
        history.getChildAt(9).performClick();
        settle();
        assertEquals("无此人1", s.editText.getText().toString());
        assertEquals(View.VISIBLE, s.findViewById(R.id.recycler_view).getVisibility());

        // Clearing must empty the history and hide the clear button itself.
        s.findViewById(R.id.tv_clear_history).performClick();
        settle();
        assertEquals(0, history.getChildCount());
        assertEquals(View.GONE, s.findViewById(R.id.tv_clear_history).getVisibility());
    }
}
