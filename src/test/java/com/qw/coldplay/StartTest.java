package com.qw.coldplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.flyco.tablayout.CommonTabLayout;
import com.qw.coldplay.ui.activity.Main5TabActivity;
import com.qw.coldplay.ui.activity.SplashActivity;
import com.qw.coldplay.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** J1: the privacy agreement on first launch, and the way into the main screen. */
public class StartTest extends AppTest {

    @Test
    public void agreeingStoresTheChoiceAndOpensTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());

        agreement.findViewById(R.id.btn).performClick();
        assertTrue((Boolean) SPUtils.get("user_agree_privacy_agreement", false));
        settle();
        advance(2000);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Main5TabActivity.class.getName(), next.getComponent().getClassName());
        Main5TabActivity main = Robolectric.buildActivity(Main5TabActivity.class, next).setup().get();
        settle();
        CommonTabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"首页", "酷玩", "消息", "我的"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTitleView(i).getText().toString());
        }
        assertTrue(main.findViewById(R.id.appbar_layout).isShown());
    }

    @Test
    public void theAgreementIsAskedOnceAndDisagreeingClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no_agree).performClick();
        assertTrue(splash.isFinishing());

        SPUtils.put("user_agree_privacy_agreement", true);
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
