/*
 * Exercises the screens for editing one's own profile, entered from the Mine tab. Each save is
 * checked in the backend user record, in the IM profile and on the screens left behind. pick is
 * also used by other tests: it answers a pending picker request with a freshly written PNG marked
 * as cropped. The main test goes through avatar, photo wall, nickname, birthday, introduction and
 * tags in turn, building each sub-screen from the intent the screen before it recorded. The other
 * two tests check that a blank nickname is refused and that a ninth tag is refused. firstWheel
 * finds the date dialog's first NumberPicker.
 */
package com.qw.coldplay;

import static com.qw.coldplay.MineTest.mine;
import static com.qw.coldplay.MineTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qw.coldplay.ui.activity.Main5TabActivity;
import com.qw.coldplay.ui.activity.mine.PersonalChangeTagActivity;
import com.qw.coldplay.ui.activity.mine.PersonalDataActivity;
import com.qw.coldplay.ui.activity.mine.PersonalPageActivity;
import com.qw.coldplay.ui.activity.mine.SelfIntroductionActivity;
import com.tencent.imsdk.IMServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import backend.Backend;

/** J48: editing one's own profile. */
public class ProfileTest extends AppTest {

    /** Plays the gallery picker: the user picks (and crops) a picture for this request. */
    static void pick(Activity activity, int requestCode) {
        // Plain starts are recorded here too (request -1): skip them to the picker's request.
        ShadowActivity.IntentForResult request;
        // getNextStartedActivityForResult removes one recorded start per call, oldest first, so
        // the loop drops entries until the wanted request code comes up. If the queue runs dry,
        // assertNotNull fails with a message instead of a NullPointerException.
        do {
            request = shadowOf(activity).getNextStartedActivityForResult();
            assertNotNull("no request " + requestCode, request);
        } while (request.requestCode != requestCode);
        // System.nanoTime in the name keeps two picks in one test, such as requests 1000 and 1001,
        // from writing to the same file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop" + System.nanoTime() + ".png");
        try {
            ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCut(true);
        media.setCutPath(file.getPath());
        // Answering against the request's own intent makes the activity receive the request code
        // it asked with, which is how it tells the avatar pick from a photo-wall pick.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    @Test
    public void editingMyProfileSavesItEverywhere() {
        // member returns the backend's own record, so editing it here changes what the screen
        // loads, and reading it after the save shows what the app wrote.
        Backend.User me = member("13911000031", "编辑前");
        // Only the year is changed later, so 1999-09-09 must become 1995-09-09, which proves that
        // month and day were kept.
        me.birthday = "1999-09-09";
        ActivityController<Main5TabActivity> mainCtl = MineTest.openMain();
        Main5TabActivity main = mainCtl.get();
        tab(main, 3);
        mine(main).findViewById(R.id.rl_user).performClick();
        settle();
        PersonalPageActivity page = Robolectric.buildActivity(PersonalPageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The main screen is paused and stopped as if covered by the profile page, so that its
        // restart at the end checks that it refreshes on return.
        mainCtl.pause().stop();
        settle();
        page.findViewById(R.id.tv_follow).performClick();
        settle();
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        settle();
        View screen = data.getWindow().getDecorView();
        assertEquals("编辑前", text(screen, R.id.et_nick));

        data.findViewById(R.id.rl_icon).performClick();
        settle();
        // The avatar pick answers request 1000; the photo-wall pick below answers 1001.
        pick(data, 1000);
        settle();
        RecyclerView photos = data.findViewById(R.id.recycler_view);
        pickerReady();
        // The last cell of the photo list starts picker request 1001; after that pick, the adapter
        // must hold two items.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        settle();
        pick(data, 1001);
        until(() -> photos.getAdapter().getItemCount() == 2);

        ((EditText) data.findViewById(R.id.et_nick)).setText("编辑后");

        data.findViewById(R.id.tv_birthday).performClick();
        settle();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker year = firstWheel(picker);
        // Calling setValueInternal with true fires the value-change listener the way a user's
        // scroll would; the public setValue passes false and would leave the dialog's date
        // unchanged. The test relies on the first wheel found being the year.
        ReflectionHelpers.callInstanceMethod(year, "setValueInternal", ClassParameter.from(int.class, 1995), ClassParameter.from(boolean.class, true));
        tap(picker, "确定");
        assertEquals("1995-09-09", text(screen, R.id.tv_birthday));

        data.findViewById(R.id.rl_intro).performClick();
        settle();
        // The introduction screen is started for a result, so its request is kept in order to hand
        // the result back by hand.
        ShadowActivity.IntentForResult introRequest = shadowOf(data).getNextStartedActivityForResult();
        SelfIntroductionActivity intro = Robolectric.buildActivity(SelfIntroductionActivity.class, introRequest.intent).setup().get();
        ((EditText) intro.findViewById(R.id.edit_text)).setText("周末一起开黑");
        intro.findViewById(R.id.btn_login).performClick();
        settle();
        assertTrue(intro.isFinishing());
        // Robolectric does not route a finished activity's result back to the caller, so the
        // result code and intent are copied over here.
        shadowOf(data).receiveResult(introRequest.intent, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        assertEquals("周末一起开黑", text(screen, R.id.tv_intro));

        data.findViewById(R.id.rl_tag).performClick();
        settle();
        PersonalChangeTagActivity tags = Robolectric.buildActivity(PersonalChangeTagActivity.class, shadowOf(data).getNextStartedActivity()).setup().get();
        settle();
        // Two tags are chosen by their labels; the backend must then store them as the
        // comma-separated list asserted below.
        tap(tags.getWindow().getDecorView(), "电竞");
        tap(tags.getWindow().getDecorView(), "摄影");
        tags.findViewById(R.id.btn).performClick();
        settle();
        assertTrue(tags.isFinishing());
        assertNotNull(MineTest.find(screen.findViewById(R.id.recycler_tag), "摄影"));

        // tv_right saves the profile and closes the screen, and the backend fields are read only
        // after that.
        data.findViewById(R.id.tv_right).performClick();
        until(data::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("编辑后", me.loginName);
        assertEquals("1995-09-09", me.birthday);
        assertEquals("周末一起开黑", me.personSignature);
        assertEquals("1,5", me.tags);
        assertTrue(me.avatar.startsWith(backend().url() + "files/"));
        assertTrue(me.imageDisplay.startsWith(backend().url() + "files/"));
        assertEquals("编辑后", IMServer.profiles.get(me.coldId).getNickName());
        assertEquals(me.avatar, IMServer.profiles.get(me.coldId).getFaceUrl());
        settle();
        // The profile page, still open behind the data screen, has to show the new name and
        // introduction without being rebuilt.
        assertEquals("编辑后", text(page.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("周末一起开黑", text(page.getWindow().getDecorView(), R.id.tv_sign));

        // Restarting and resuming the main screen must refresh the Mine tab's name.
        mainCtl.restart().resume();
        settle();
        assertEquals("编辑后", text(mine(main), R.id.user_name));
    }

    @Test
    public void anEmptyNicknameIsNotSaved() {
        Backend.User me = member("13911000032", "原名");
        // The screen is built with no intent at all, so it loads the logged-in member's data by
        // itself.
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        settle();
        ((EditText) data.findViewById(R.id.et_nick)).setText("  ");
        data.findViewById(R.id.tv_right).performClick();
        settle();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("原名", me.loginName);
    }

    @Test
    public void atMostEightTagsCanBeChosen() {
        PersonalChangeTagActivity tags = Robolectric.buildActivity(PersonalChangeTagActivity.class).setup().get();
        settle();
        View screen = tags.getWindow().getDecorView();
        // Nine labels are tapped in order; the ninth one, "宅家", must be refused with the toast
        // while the counter stays at 8.
        for (String tag : new String[]{"电竞", "动漫", "音乐", "旅行", "摄影", "电影", "桌游", "健身", "宅家"}) {
            tap(screen, tag);
        }
        assertEquals("最多选中8个", ShadowToast.getTextOfLatestToast());
        assertEquals("(8/8)", text(screen, R.id.tv_select_tag_count));
    }

    private static NumberPicker firstWheel(View v) {
        // Depth-first in child order; it returns the first NumberPicker met, or null when the tree
        // has none.
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker found = firstWheel(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
