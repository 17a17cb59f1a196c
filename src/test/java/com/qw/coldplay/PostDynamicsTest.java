/*
 * Tests composing and publishing a dynamic from the Home tab. openPost() creates a member and
 * builds the main screen, then clicks Home's post button and builds the PostDynamicsActivity from
 * the intent that click started. It stores the main screen in main, so a test can check the feed
 * once the post screen closes. pickPictures() answers the gallery picker's intent with freshly
 * written PNG files, the way the picker would. Each test then checks the send button, the picture
 * grid or the post the backend stored.
 */
package com.qw.coldplay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qw.coldplay.ui.activity.Main5TabActivity;
import com.qw.coldplay.ui.activity.home.PostDynamicsActivity;
import com.qw.coldplay.ui.fragment.HomeFragment;
import com.qw.coldplay.ui.fragment.ULikeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Backend;

/** J16: posting a dynamic from Home. */
public class PostDynamicsTest extends TabTest {

    /**
     * Set by openPost and read after publishing to reach the feed fragment.
     */
    private Main5TabActivity main;

    private PostDynamicsActivity openPost(String phone) {
        member(phone, "发帖人");
        main = main();
        fragment(main, HomeFragment.class).getView().findViewById(R.id.stv_post).performClick();
        return open(Robolectric.buildActivity(PostDynamicsActivity.class, next(main, PostDynamicsActivity.class)));
    }

    /** The gallery picker's part: the user picks n pictures of the phone. */
    private static void pickPictures(Activity post, int n) {
        RecyclerView grid = post.findViewById(R.id.recycler_view_post);
        pickerReady();
        // The grid's last cell is the add button; clicking it starts the picker.
        row(grid, grid.getAdapter().getItemCount() - 1).performClick();
        Intent picker = shadowOf(post).getNextStartedActivity();
        assertNotNull(picker);
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // The nanoTime in the name keeps files from repeated picks apart.
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + System.nanoTime() + ".png");
            try {
                // Each picture is 1 px wider than the one before (40, 41, ...), so the files
                // differ.
                ImageIO.write(new BufferedImage(40 + i, 30, BufferedImage.TYPE_INT_RGB), "png", f);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setCompressPath(f.getPath());
            picked.add(m);
        }
        // The picker's result is delivered in PictureSelector's own result format.
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        settle();
    }

    private static View chip(ViewGroup chips, String name) {
        for (int i = 0; i < chips.getChildCount(); i++) {
            View c = chips.getChildAt(i);
            // Chips are matched by the text of their tv_game_name; a missing name fails the test.
            if (name.equals(((TextView) c.findViewById(R.id.tv_game_name)).getText().toString())) return c;
        }
        throw new AssertionError("no chip " + name);
    }

    @Test
    public void postingTextPicturesAndAGameTopicPublishesToTheFeed() {
        PostDynamicsActivity post = openPost("13908000004");
        Backend.User me = backend().userByPhone("13908000004");
        ((EditText) post.findViewById(R.id.et_content)).setText("农场晒图");
        pickPictures(post, 3);
        RecyclerView grid = post.findViewById(R.id.recycler_view_post);
        // Three pictures plus the add cell make 4 cells; deleting cell 1 leaves 2 pictures and the
        // add cell.
        assertEquals(4, grid.getAdapter().getItemCount());
        row(grid, 1).findViewById(R.id.iv_delete).performClick();
        settle();
        assertEquals(3, grid.getAdapter().getItemCount());
        chip(post.findViewById(R.id.tag_layout), "萌宠农场").performClick();
        assertEquals("萌宠农场", ((TextView) post.findViewById(R.id.tv_select_game_name)).getText().toString());

        post.findViewById(R.id.stv_post).performClick();
        until(post::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Backend.Post made = backend().posts().get(0);
        assertEquals(me.id, made.userId);
        // The stored type for text, pictures and a game is 9 here, against 2 for text and pictures
        // alone in the last test.
        assertEquals(9, made.type);
        assertEquals("农场晒图", made.text);
        // other holds one comma-separated entry per picture left in the grid: 2.
        assertEquals(2, made.other.split(",").length);
        assertEquals(Integer.valueOf(3), made.gameId);

        closed(post);
        settle();
        RecyclerView feed = fragment(main, ULikeFragment.class).getView().findViewById(R.id.recycler_view);
        assertEquals("农场晒图", ((TextView) row(feed, 0).findViewById(R.id.tv_post_text)).getText().toString());
    }

    @Test
    public void postNeedsContentAndLeavingWithContentAsksToDiscard() {
        PostDynamicsActivity post = openPost("13908000005");
        View send = post.findViewById(R.id.stv_post);
        EditText text = post.findViewById(R.id.et_content);
        // The send button is clickable only while there is non-blank text or at least one picture.
        assertFalse(send.isClickable());
        text.setText("   ");
        assertFalse(send.isClickable());
        text.setText("有话说");
        assertTrue(send.isClickable());
        text.setText("");
        assertFalse(send.isClickable());

        pickPictures(post, 9);
        assertEquals(9, PictureSelectionConfig.getInstance().maxSelectNum);
        assertTrue(send.isClickable());
        RecyclerView grid = post.findViewById(R.id.recycler_view_post);
        // With 9 pictures the grid shows no add cell: 9 cells, not 10.
        assertEquals(9, grid.getAdapter().getItemCount());
        row(grid, 0).findViewById(R.id.iv_delete).performClick();
        settle();
        pickPictures(post, 1);
        // After one of the 9 is deleted, the picker allows only the slots left: 9 − 8 = 1.
        assertEquals(1, PictureSelectionConfig.getInstance().maxSelectNum);

        // Cancelling with content opens a discard dialog instead of closing at once.
        post.findViewById(R.id.tv_cancel).performClick();
        Dialog discard = ShadowDialog.getLatestDialog();
        assertTrue(discard.isShowing());
        discard.findViewById(R.id.tv_confirm).performClick();   // 继续编辑
        assertFalse(post.isFinishing());
        settle();
        post.findViewById(R.id.tv_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();   // 确认退出
        assertTrue(post.isFinishing());
    }

    @Test
    public void aPostWhoseUploadFailedIsSentAgainWithOnlyTheNewUploads() throws IOException {
        PostDynamicsActivity post = openPost("13924000003");
        ((EditText) post.findViewById(R.id.et_content)).setText("重发");
        pickPictures(post, 2);
        RecyclerView grid = post.findViewById(R.id.recycler_view_post);
        // The grid's data holds file paths; the second picture is cut to zero bytes so its upload
        // fails.
        new FileOutputStream((String) ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().get(1)).close(); // an empty picture
        View send = post.findViewById(R.id.stv_post);
        send.performClick();
        settle();
        // After the failed send the screen stays open and the button can be pressed again.
        assertFalse(post.isFinishing());
        assertTrue(send.isClickable());

        // The empty picture is removed before resending.
        row(grid, 1).findViewById(R.id.iv_delete).performClick();
        settle();
        send.performClick();
        until(post::isFinishing);
        Backend.Post made = backend().posts().get(0);
        assertEquals("重发", made.text);
        assertEquals(2, made.type);
        // The stored post holds a single picture entry, and its type is 2 for text and pictures
        // without a game.
        assertEquals(1, made.other.split(",").length);
    }
}
