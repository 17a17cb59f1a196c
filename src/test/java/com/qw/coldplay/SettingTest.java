/*
 * Agrees to the privacy dialog, logs a user in, then logs out from Settings, which is opened from
 * the Mine tab. Afterwards the session must be gone from the backend and from the stored
 * preferences, while the device id and the config stay. The Mine tab must show its logged-out
 * label.
 */
package com.qw.coldplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.qw.coldplay.ui.activity.Main5TabActivity;
import com.qw.coldplay.ui.activity.SplashActivity;
import com.qw.coldplay.ui.activity.mine.SettingActivity;
import com.qw.coldplay.ui.fragment.MineFragment;
import com.qw.coldplay.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J6: logging out from the settings. */
public class SettingTest extends AppTest {

    @Test
    public void loggingOutEndsTheSession() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();
        // The config is waited for here so that its survival after logout can be checked at the
        // end.
        until(() -> SPUtils.getConfig() != null);
        login("13907000004");
        // The token and udid are read before logout, to check afterwards that the token is revoked
        // and the udid is kept.
        String token = (String) SPUtils.get("login_token", "");
        String udid = (String) SPUtils.get("udid", "");
        // Starts recorded by the splash and the login are cleared, so that the next started
        // activity read below is the one rl_setting opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        Main5TabActivity main = Robolectric.buildActivity(Main5TabActivity.class).setup().get();
        settle();
        tab(main, 3);
        View mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView();
        mine.findViewById(R.id.rl_setting).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        View exit = setting.findViewById(R.id.exitlogin);
        assertEquals(View.VISIBLE, exit.getVisibility());

        exit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // In this dialog the view with id tv_cancel is the one labelled "确定"; the label is
        // asserted before the click, so a swap in the layout shows up here.
        TextView ok = ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel);
        assertEquals("确定", ok.getText().toString());
        ok.performClick();
        until(setting::isFinishing);

        assertTrue(ShadowToast.showedToast("退出登录成功"));
        // The old token must no longer resolve to a user on the backend, so the logout reached the
        // server as well as local storage.
        assertNull(backend().userByToken(token));
        assertEquals("", SPUtils.get("login_token", ""));
        assertNull(SPUtils.getUserModel());
        assertEquals(udid, SPUtils.get("udid", ""));
        assertNotNull(SPUtils.getConfig());
        assertEquals("立即登录", ((TextView) mine.findViewById(R.id.user_name)).getText().toString());
    }
}
