package com.qw.coldplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qw.coldplay.ui.activity.Main5TabActivity;
import com.qw.coldplay.ui.activity.SplashActivity;
import com.qw.coldplay.utils.SPUtils;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Helpers of the Home-area tests: screens opened the app's way and closed after each test. */
public abstract class TabTest extends AppTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        settle(); // lets ButterKnife's click debounce reset (static, it outlives the test)
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** Another user posts from elsewhere; returns the post as the backend holds it. */
    protected static Backend.Post postAs(int userId, String text) {
        return postAs(userId, 1, text, "", null);
    }

    protected static Backend.Post postAs(int userId, int type, String text, String images, Integer gameId) {
        FormBody.Builder form = new FormBody.Builder().add("type", "" + type).add("textContent", text).add("otherContent", images);
        if (gameId != null) form.add("gameId", "" + gameId);
        Request req = new Request.Builder().url(backend().url() + "app/messageCenter/messages")
                .header("token", backend().login(userId)).post(form.build()).build();
        try {
            new OkHttpClient().newCall(req).execute().close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return backend().posts().get(0);
    }

    /** The main screen reached from the splash (which caches the config), without the update dialog. */
    protected Main5TabActivity main() {
        backend().version.put("versionNum", "1.4.0");
        SPUtils.put("user_agree_privacy_agreement", true);
        SplashActivity splash = open(Robolectric.buildActivity(SplashActivity.class));
        advance(2000);
        return open(Robolectric.buildActivity(Main5TabActivity.class, mainFrom(splash)));
    }

    /** The screen the activity started last, checked to be of the given class. */
    protected static Intent next(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Sets up a screen the app started and keeps it to close later. */
    protected <T extends Activity> T open(ActivityController<T> c) {
        opened.add(c.setup());
        settle();
        return c.get();
    }

    /** The system's part once a screen has finished: it is paused, stopped and destroyed. */
    protected void closed(Activity a) {
        assertTrue(a.isFinishing());
        for (ActivityController<?> c : opened) {
            if (c.get() == a) {
                opened.remove(c);
                c.pause().stop().destroy();
                return;
            }
        }
    }

    /** The user leaves the screen and comes back to it. */
    protected void leaveAndReturn(Activity a) {
        for (ActivityController<?> c : opened) if (c.get() == a) c.pause().stop().restart().resume();
        settle();
    }

    /** A request another party (a web page, another phone) makes with a user's token. */
    protected static void call(String token, String path) {
        Request req = new Request.Builder().url(backend().url() + path).header("token", token)
                .post(new FormBody.Builder().build()).build();
        try {
            new OkHttpClient().newCall(req).execute().close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A finger drag of dy pixels (down > 0) across the middle of the view. */
    protected static void drag(View v, int dy) {
        float x = v.getWidth() / 2f, y = dy > 0 ? 5 : v.getHeight() - 5;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
    }

    /** The row view at a position, scrolled into view and laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.getLayoutManager().findViewByPosition(position);
    }
}
