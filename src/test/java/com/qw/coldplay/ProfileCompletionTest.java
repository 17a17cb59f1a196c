/*
 * Drives a brand-new user through the two screens that follow the first login, then checks what
 * reached the backend user record, the IM profile store and the saved user model. The first test
 * fills in gender, birthday, nickname and avatar and picks two tags. The second checks three
 * things: next stays disabled until an avatar comes back, a ninth tag is refused, and a kicked IM
 * session keeps the tag screen open. The helpers find views by walking the view tree, and tap
 * idles the main looper after each click so that the next tap is seen.
 */
package com.qw.coldplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qw.coldplay.ui.activity.login.LoginInputActivity;
import com.qw.coldplay.ui.activity.login.LoginSelectTagActivity;
import com.qw.coldplay.utils.SPUtils;
import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMUserProfile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Backend;

/** J4: completing the profile after the first login. */
public class ProfileCompletionTest extends AppTest {

    @Test
    public void aNewUserCompletesTheProfile() throws Exception {
        // The phone has to be one the backend does not know yet, or loginAsNewUser's check that
        // the login leads to LoginInputActivity fails.
        String phone = "13907000002";
        LoginInputActivity input = loginAsNewUser(phone);
        tap(input.findViewById(R.id.rl_boy));
        tap(input.findViewById(R.id.tv_birthday));
        // The birthday dialog is confirmed without turning any wheel, so the date asserted next is
        // the one the dialog opens on.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("1995-02-01", ((TextView) input.findViewById(R.id.tv_birthday)).getText().toString());
        ((EditText) input.findViewById(R.id.et_nick)).setText(" 七号 ");
        pickAvatar(input);
        // btn_next is enabled only after the picker result has been handled, which may not happen
        // at once, so the test waits for it instead of asserting.
        until(() -> input.findViewById(R.id.btn_next).isEnabled());

        tap(input.findViewById(R.id.btn_next));
        // Robolectric records started activities but does not launch them, so the tag screen is
        // built from the intent btn_next recorded.
        LoginSelectTagActivity select = Robolectric.buildActivity(LoginSelectTagActivity.class,
                shadowOf(input).getNextStartedActivity()).setup().get();
        List<View> tags = tags(select);
        // Two distinct tags are chosen, which is why the stored tag list below must split into
        // exactly 2 entries.
        tap(tags.get(0));
        tap(tags.get(2));
        tap(select.findViewById(R.id.btn));
        until(select::isFinishing);

        Backend.User user = backend().userByPhone(phone);
        assertTrue(user.hasBaseInfo);
        assertEquals("七号", user.loginName);
        assertEquals("男", user.gender);
        assertEquals("1995-02-01", user.birthday);
        assertEquals(2, user.tags.split(",").length);
        // The avatar is expected as an uploaded file, served under the backend's files/ path, not
        // the local temp path.
        assertTrue(user.avatar.startsWith(backend().url() + "files/"));
        TIMUserProfile im = IMServer.profiles.get(user.coldId);
        assertEquals("七号", im.getNickName());
        assertEquals(user.avatar, im.getFaceUrl());
        // The IM birthday is the same date as a yyyyMMdd integer: "1995-02-01" gives 19950201.
        assertEquals(19950201, im.getBirthday());
        assertTrue(input.isFinishing());
        assertTrue(SPUtils.getUserModel().getHasBaseInfo());
    }

    @Test
    public void nextWaitsForTheAvatarAndTagsStopAtEight() throws Exception {
        LoginInputActivity input = loginAsNewUser("13907000003");
        tap(input.findViewById(R.id.tv_birthday));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ((EditText) input.findViewById(R.id.et_nick)).setText("八号");
        // With birthday and nickname filled in but no avatar, next must still be disabled.
        assertFalse(input.findViewById(R.id.btn_next).isEnabled());
        pickAvatar(input);
        until(() -> input.findViewById(R.id.btn_next).isEnabled());

        tap(input.findViewById(R.id.btn_next));
        LoginSelectTagActivity select = Robolectric.buildActivity(LoginSelectTagActivity.class,
                shadowOf(input).getNextStartedActivity()).setup().get();
        List<View> tags = tags(select);
        // Nine taps on the first nine tags; the ninth must be refused, so the screen has to show
        // at least nine tag views.
        for (int i = 0; i < 9; i++) {
            tap(tags.get(i));
        }
        assertEquals("最多选中8个", ShadowToast.getTextOfLatestToast());
        assertEquals("(8/8)", ((TextView) select.findViewById(R.id.tv_select_tag_count)).getText().toString());

        IMServer.kick(backend().userByPhone("13907000003").coldId); // logged in on another device: the chat profile can't be set
        tap(select.findViewById(R.id.btn));
        // Saving the tags needs the IM session, so after the kick the save fails with this toast
        // and the screen stays open.
        until(() -> "not logged in".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(select.isFinishing());
    }

    /** Logs a new phone in by the login job's path and opens the profile screen it leads to. */
    private static LoginInputActivity loginAsNewUser(String phone) {
        login(phone);
        // The start that follows a login is read from the application's shadow, because the login
        // is not driven from an activity built in this test.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginInputActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginInputActivity.class, next).setup().get();
    }

    /** rl_icon opens the gallery picker; the picker's part is played here: a cropped photo comes back. */
    private static void pickAvatar(LoginInputActivity input) throws Exception {
        // rl_icon must start the picker, so that getNextStartedActivity returns the picker intent
        // and the result can be answered against it.
        tap(input.findViewById(R.id.rl_icon));
        Intent picker = shadowOf(input).getNextStartedActivity();
        File photo = File.createTempFile("avatar", ".png");
        // A blank 200x200 PNG is enough: it only has to be a readable image file the app can
        // upload.
        ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "png", photo);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Path and cut path point to the same file and the cut flag is set, so the result looks
        // like a cropped pick.
        media.setCutPath(photo.getPath());
        media.setCut(true);
        // The result is delivered for the exact intent that was started, so the activity's result
        // handler takes it as the picker's answer.
        shadowOf(input).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /** The tag views of every section, in order. */
    private static List<View> tags(LoginSelectTagActivity select) {
        // Settling first lets the RecyclerViews lay out and bind their rows; before that they have
        // no children to collect.
        settle();
        List<View> out = new ArrayList<>();
        collect(select.findViewById(R.id.recycler_view), out);
        return out;
    }

    private static void collect(View v, List<View> out) {
        // Only RecyclerViews with id recycler hold tags; the outer recycler_view has another id,
        // so it is walked as a plain ViewGroup and its sections are searched in turn.
        if (v.getId() == R.id.recycler && v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            // getChildCount counts only the rows laid out on screen, so tags that are not laid out
            // are not collected.
            for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** A tap, then the main looper runs (ButterKnife ignores a second tap until it has). */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean click(View v, String text) {
        // The search is depth-first and returns performClick's result. A matching TextView whose
        // click runs no listener yields false, so the search goes on to the next sibling.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
