/*
 * Covers the in-app web screen, WebActivity, in two tests. The first starts from the home sign
 * row: the tap must start WebActivity with a web_url extra, and the page must load that URL with
 * token and app-ver headers. The test then plays the engine's part through the shadowed WebView: a
 * reported title fills tv_title, and a second history entry makes iv_close visible. iv_close then
 * steps back one page while iv_back ends the screen. The second test checks that the share icon
 * appears only with the isShare extra and that it opens a four-item share list.
 */
package com.qw.coldplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.qw.coldplay.ui.activity.Main5TabActivity;
import com.qw.coldplay.ui.activity.WebActivity;
import com.qw.coldplay.ui.fragment.HomeFragment;
import com.qw.coldplay.utils.SPUtils;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** J51: a web page opened by IntentManager.toWeb, here from the home sign row. */
public class WebTest extends AppTest {

    @Test
    public void theSignRowOpensItsPageWithTheApiHeaders() {
        login("13907000006");
        // The started-activity queue is shared, so intents started earlier in the test are
        // cleared; otherwise getNextStartedActivity could return one of those instead of the sign
        // page.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Main5TabActivity main = Robolectric.buildActivity(Main5TabActivity.class).setup().get();
        View home = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get().getView();
        until(() -> home.findViewById(R.id.rl_sign).getVisibility() == View.VISIBLE);
        settle(); // the sign row can show before the sign reply with its URL is in
        home.findViewById(R.id.tv_sign).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(backend().url() + "h5/sign", next.getStringExtra("web_url"));

        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        ShadowWebView page = page(web);
        assertEquals(backend().url() + "h5/sign", page.getLastLoadedUrl());
        // The page gets the stored login token as its token header, so the web side acts as the
        // logged-in user.
        assertEquals(SPUtils.get("login_token", ""), page.getLastAdditionalHttpHeaders().get("token"));
        assertEquals("1.4.0", page.getLastAdditionalHttpHeaders().get("app-ver"));

        // The engine's part: the page reports its title, then a link in it leads on.
        android.webkit.WebView view = (android.webkit.WebView) ((WebView) web.findViewById(R.id.web_view)).getView();
        // The chrome client's title callback is the path by which a page title reaches tv_title.
        page.getWebChromeClient().onReceivedTitle(view, "sign");
        assertEquals("sign", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        page.pushEntryToHistory(backend().url() + "h5/sign");
        page.pushEntryToHistory(backend().url() + "h5/rule");
        // With two entries in the history, the visited-history callback leads the screen to show
        // iv_close.
        page.getWebViewClient().doUpdateVisitedHistory(view, backend().url() + "h5/rule", false);
        assertEquals(View.VISIBLE, web.findViewById(R.id.iv_close).getVisibility());

        web.findViewById(R.id.iv_close).performClick();
        settle();
        // Exactly one goBack and no finish: iv_close steps back one page in the history and leaves
        // the screen open.
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.findViewById(R.id.iv_back).performClick();
        settle();
        // iv_back, unlike iv_close, finishes the activity.
        assertTrue(web.isFinishing());
    }

    @Test
    public void theShareButtonShowsOnlyWhenAskedAndOpensTheSharePanel() {
        WebActivity plain = Robolectric.buildActivity(WebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("web_url", backend().url() + "h5/box")).setup().get();
        // Without the isShare extra the right icon stays GONE.
        assertEquals(View.GONE, plain.findViewById(R.id.iv_right).getVisibility());

        // A share config with a link and a title is stored before the screen opens.
        SPUtils.put("SDW_game_share_key", "{\"link\":\"" + backend().url() + "h5/box\",\"title\":\"盒子\"}");
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("web_url", backend().url() + "h5/box")
                        .putExtra("isShare", 1)).setup().get();
        View share = web.findViewById(R.id.iv_right);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        // The panel is waited for because it may only appear after queued work has run.
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog panel = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(4, panel.getListView().getAdapter().getCount());
        shadowOf(panel).clickOnItem(0);
        // With the share config stored, the first item ends in a toast starting with 失败.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("失败"));
    }

    private static ShadowWebView page(WebActivity web) {
        // The app's WebView wraps an android.webkit.WebView, got from getView(); Robolectric's
        // shadow belongs to that inner view.
        return shadowOf((android.webkit.WebView) ((WebView) web.findViewById(R.id.web_view)).getView());
    }
}
