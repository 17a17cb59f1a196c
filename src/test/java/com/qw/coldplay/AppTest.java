package com.qw.coldplay;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.flyco.tablayout.CommonTabLayout;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qw.coldplay.net.ApiClient;
import com.qw.coldplay.ui.activity.Main5TabActivity;
import com.qw.coldplay.ui.activity.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * Base of the job tests: one backend stand-in for the whole run (the app caches its Retrofit
 * client), and the main looper driven while replies come in from the io threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static Backend backend;

    protected static synchronized Backend backend() {
        if (backend == null) {
            backend = Backend.start();
            System.setProperty("api.base.url", backend.url());
        }
        return backend;
    }

    protected AppTest() {
        backend();
    }

    /**
     * ButterKnife takes a click again once the main looper runs a re-enable it posted; a test that
     * ended right after a click left that post in the queue Robolectric clears between tests.
     */
    @Before
    public void clicksEnabled() throws ReflectiveOperationException {
        // Screens of earlier tests are never destroyed: a new event bus keeps them from answering
        // this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        pickerReady();
        Thread.currentThread().setUncaughtExceptionHandler(null); // a test may have recorded crashes
    }

    /** Taps the main screen's tab at index (0 首页, 1 酷玩, 2 消息, 3 我的). */
    protected static void tab(Main5TabActivity main, int index) {
        ((ViewGroup) ((CommonTabLayout) main.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(index).performClick();
        settle();
    }

    /** The gallery picker ignores an open that comes within 800 ms of the last one, across tests too. */
    protected static void pickerReady() {
        try {
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2); // whatever the clock reads
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The user has granted what the app asks for (a denial would go through the system's dialog). */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Logs in by the login job's own path: LoginActivity, the phone, the code the backend sent to
     * it, the login button. Returns when the screen has closed (IM login done, user stored).
     */
    protected static void login(String phone) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        String old = backend().lastCode(phone); // a code from an earlier login is spent
        activity.findViewById(R.id.btn_get_code).performClick();
        until(() -> backend().lastCode(phone) != null && backend().lastCode(phone) != old);
        ((EditText) activity.findViewById(R.id.et_code)).setText(backend().lastCode(phone));
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_login).performClick();
        until(activity::isFinishing);
    }

    /**
     * A user with a complete profile, made by the login path and logged in again so the app stores
     * it whole. The profile input screen that the first login started is dropped with its start.
     */
    protected static Backend.User member(String phone, String name) {
        login(phone);
        Backend.User u = backend().userByPhone(phone);
        u.loginName = name;
        u.gender = "男";
        u.birthday = "1996-03-25";
        u.hasBaseInfo = true;
        login(phone);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return u;
    }

    /** Opens the screen the activity started last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            T a = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            settle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The first fragment of the class on the screen, looked for among the added fragments' children too. */
    protected static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) return cls.cast(f);
            if (f.isAdded()) {
                T child = fragment(f.getChildFragmentManager().getFragments(), cls);
                if (child != null) return child;
            }
        }
        return null;
    }

    protected static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        return fragment(a.getSupportFragmentManager().getFragments(), cls);
    }

    /** The text a view under root shows. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text a view on the screen shows; for a SuperTextView, that of its first child. */
    protected static String text(Activity a, int id) {
        View v = a.findViewById(id);
        if (v instanceof ViewGroup) v = ((ViewGroup) v).getChildAt(0);
        return ((TextView) v).getText().toString();
    }

    /** What another user's app sends the backend: one request with that user's own session. */
    protected static String as(int userId, String method, String pathAndQuery) {
        Request.Builder b = new Request.Builder().url(backend().url() + pathAndQuery).header("token", backend().login(userId));
        if (method.equals("POST")) b.post(RequestBody.create(null, new byte[0]));
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return r.body().string();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The main screen the splash opened, taken off the list of started screens. */
    protected static Intent mainFrom(Activity splash) {
        Intent intent = shadowOf(splash).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return intent;
    }

    /** Runs the main looper until the condition holds, failing after 10 s. */
    protected static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not reached");
            sleep(10);
        }
    }

    /** Lets pending requests finish and their replies reach the screen. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 10_000;
        int quiet = 0;
        for (int i = 0; i < 30 || quiet < 3 && System.currentTimeMillis() < end; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
            quiet = running(ApiClient.mRetrofit) + running(ApiClient.mRetrofitNoLog) == 0 ? quiet + 1 : 0;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int running(Retrofit retrofit) {
        return retrofit == null ? 0 : ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount();
    }

    /** Moves the clock on, as timers see it. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
