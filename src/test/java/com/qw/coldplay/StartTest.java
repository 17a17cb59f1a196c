/*
 * Covers the splash screen: the privacy agreement on first launch, the policy link, the splash ad
 * with its skip button, and the timer that opens the main screen. Each test builds SplashActivity
 * directly and reads the intents it records. advance(2000) moves the clock past the splash timer.
 * firstLaunch agrees, waits for the config and for the timer's start, so later launches in the
 * same test run with the agreement stored and the ad config present. Backend events are counted to
 * check ad views, launches and ad clicks.
 */
package com.qw.coldplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.qw.coldplay.ui.activity.Main5TabActivity;
import com.qw.coldplay.ui.activity.SplashActivity;
import com.qw.coldplay.ui.activity.WebActivity;
import com.qw.coldplay.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** J1: the privacy agreement on first launch, and the way into the main screen; J2: the splash ad. */
public class StartTest extends AppTest {

    @Test
    public void agreeingStoresTheChoiceAndOpensTheMainScreen() {
        // The count is taken first, so the check for one more view does not depend on events left
        // by other tests.
        long views = adViews();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());

        agreement.findViewById(R.id.btn).performClick();
        // The choice is stored inside the click itself, before the main looper runs.
        assertTrue((Boolean) SPUtils.get("user_agree_privacy_agreement", false));
        settle();
        advance(2000);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Main5TabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(views + 1, adViews());
        Main5TabActivity main = Robolectric.buildActivity(Main5TabActivity.class, next).setup().get();
        settle();
        CommonTabLayout tabs = main.findViewById(R.id.tab_layout);
        // The main screen must show exactly four tabs, with these titles in this order.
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
        // Refusing the agreement must finish the splash at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no_agree).performClick();
        assertTrue(splash.isFinishing());

        SPUtils.put("user_agree_privacy_agreement", true);
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // With the agreement already stored, no new dialog may appear, so the number of shown
        // dialogs must not change.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void thePolicyLinkOpensThePolicyPage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_sub_title);
        Spanned spanned = (Spanned) text.getText();
        // The first clickable span is taken as the policy link, and its text is checked before it
        // is clicked.
        ClickableSpan link = spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0];
        assertEquals("《隐私保护政策》", spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString());

        link.onClick(text);
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url").contains("%E9%9A%90%E7%A7%81%E4%BF%9D%E6%8A%A4%E6%94%BF%E7%AD%96"));
    }

    @Test
    public void tappingTheSplashAdOpensItsPageThenTheMainScreen() {
        // The ad settings sent by the backend are read first, to compare them with what the app
        // stored and with the page it opens.
        Map<?, ?> start = (Map<?, ?>) backend().config.get("start");
        firstLaunch();
        assertEquals(start.get("url"), SPUtils.getConfig().getStart().getUrl());

        ActivityController<SplashActivity> later = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = later.get();
        Button skip = splash.findViewById(R.id.btn);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertTrue(skip.getText().toString().startsWith("跳过 "));
        // The ad image loads after setup, so the test waits for it before tapping the ad.
        until(() -> ((ImageView) splash.findViewById(R.id.iv_ad)).getDrawable() != null);

        splash.findViewById(R.id.iv_ad).performClick();
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(start.get("url"), web.getStringExtra("web_url"));
        later.pause().stop();
        advance(2000);
        // While the splash is stopped on the ad page, the timer running out must not open the main
        // screen.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        later.restart().resume();
        // Coming back resumes the splash, which then opens the main screen and finishes.
        assertEquals(Main5TabActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Event tracking: the launch and the ad reached the backend with the device id.
        settle();
        // Both events must carry this device's id or the ad's url, which proves they came from
        // this run.
        String udid = (String) SPUtils.get("udid", "");
        assertTrue(backend().events().stream().anyMatch(e -> "app_launch".equals(e.get("event_key")) && udid.equals(e.get("udid"))));
        assertTrue(backend().events().stream().anyMatch(e -> "app_launch_ad_click".equals(e.get("event_key")) && start.get("url").equals(e.get("url"))));
    }

    @Test
    public void skipOrTheTimersEndOpensTheMainScreen() {
        firstLaunch();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.btn).performClick();
        assertEquals(Main5TabActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Without an ad picture the skip button stays hidden and the timer alone moves on.
        Map<String, Object> start = (Map<String, Object>) backend().config.get("start");
        // put returns the old picture url, which the finally block restores so the change does not
        // outlive this test.
        Object pic = start.put("picUrl", "");
        try {
            // This launch only brings in the config with the empty picture; the splash built after
            // it is the one checked.
            Robolectric.buildActivity(SplashActivity.class).setup();
            settle();
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(View.GONE, splash.findViewById(R.id.btn).getVisibility());
            // With the skip button hidden, the timer alone must open the main screen after 2000
            // ms.
            advance(2000);
            assertEquals(Main5TabActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            start.put("picUrl", pic);
        }
    }

    private static long adViews() {
        // Each ad display is one app_launch_ad_view event, so the count grows by one per splash
        // that shows the ad.
        return backend().events().stream().filter(e -> "app_launch_ad_view".equals(e.get("event_key"))).count();
    }

    /** The first launch: agree, the config arrives, the timer opens the main screen. */
    private static void firstLaunch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();
        // The config has to be stored before any later launch can show the ad.
        until(() -> SPUtils.getConfig() != null);
        advance(2000);
        assertEquals(Main5TabActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
