/*
 * Drives the main screen against a backend whose version map the tests change, then finds the
 * VersionDialog it opens in Robolectric's list of shown dialogs. The first test checks the
 * dialog's texts and close icon, that its button starts an ACTION_VIEW intent for the version URL,
 * and that the close icon hides it. The second test checks that update 2 hides the close icon and
 * ignores back, and that versionNum 1.4.0 adds no dialog. Both tests write to the shared
 * backend().version map, so the second test puts its changes back in finally blocks.
 */
package com.qw.coldplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.qw.coldplay.ui.activity.Main5TabActivity;
import com.qw.coldplay.ui.dialog.VersionDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** J7: the main screen offers a newer version. */
public class VersionTest extends AppTest {

    @Test
    public void aNewerVersionIsOfferedAndItsButtonOpensTheDownload() {
        backend().version.put("versionNum", "1.5.0");
        Main5TabActivity main = Robolectric.buildActivity(Main5TabActivity.class).setup().get();
        // Passing 0 waits until at least one VersionDialog has been shown.
        Dialog dialog = versionDialog(0);
        assertEquals(backend().version.get("title"), text(dialog, R.id.tv_title));
        assertEquals(backend().version.get("versionNum"), text(dialog, R.id.tv_sub_title));
        assertEquals(backend().version.get("content"), text(dialog, R.id.tv_content));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_close).getVisibility());

        // The download is handed to another app as a VIEW intent whose data string is the
        // backend's url.
        dialog.findViewById(R.id.btn).performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(backend().version.get("url"), download.getDataString());
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aForcedUpdateCannotBeClosedAndTheSameVersionShowsNothing() {
        backend().version.put("versionNum", "1.5.0");
        // With update set to 2 the dialog hides iv_close and stays open on back.
        backend().version.put("update", 2);
        try {
            Robolectric.buildActivity(Main5TabActivity.class).setup();
            Dialog dialog = versionDialog(0);
            assertEquals(View.GONE, dialog.findViewById(R.id.iv_close).getVisibility());
            dialog.onBackPressed();
            assertTrue(dialog.isShowing());
        } finally {
            // Runs even when an assertion fails, so the map's update value is 1 again before the
            // second half.
            backend().version.put("update", 1);
        }

        backend().version.put("versionNum", "1.4.0");
        try {
            // The count is taken first because dialogs from the first half stay in the shown list;
            // an equal count after settle means this screen opened none.
            long shown = versionDialogs();
            Robolectric.buildActivity(Main5TabActivity.class).setup();
            settle();
            assertEquals(shown, versionDialogs());
        } finally {
            backend().version.put("versionNum", "1.5.0");
        }
    }

    /** The version dialog that the main screen opens, once more than the given number were shown. */
    private static Dialog versionDialog(long before) {
        until(() -> versionDialogs() > before);
        // reduce keeps the later of each pair, so this returns the VersionDialog shown last.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof VersionDialog).reduce((a, b) -> b).get();
    }

    private static long versionDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof VersionDialog).count();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
