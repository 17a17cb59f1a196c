package com.qw.coldplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;

import com.qw.coldplay.ui.activity.Main5TabActivity;
import com.qw.coldplay.ui.fragment.MessageFragment;
import com.qw.coldplay.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;

/** J8: the main screen shares the device's position (AMap location over the system provider). */
// A sandbox of its own (another graphics mode): the location SDK keeps static state bound to the
// first application it met in a sandbox.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocationTest extends AppTest {

    @Test
    public void theDevicesPositionIsSharedAndTheMessagesBannerHides() {
        login("13907000005");
        Main5TabActivity main = Robolectric.buildActivity(Main5TabActivity.class).setup().get();
        settle();

        // The device's part: the GPS provider gets a fix.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        // AMap's timers run on the main looper's clock.
        for (int i = 0; i < 100 && backend().userByPhone("13907000005").lat == null; i++) {
            advance(100);
            settle();
        }
        Backend.User me = backend().userByPhone("13907000005");

        // AMap reports in its own (GCJ-02) frame, a little off the GPS fix.
        assertEquals(31.2304, me.lat, 0.01);
        assertEquals(121.4737, me.lon, 0.01);
        assertEquals(String.valueOf(me.lat), SPUtils.get("location_latitude", ""));
        assertEquals(String.valueOf(me.lon), SPUtils.get("location_longitude", ""));

        tab(main, 2);
        View messages = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageFragment).findFirst().get().getView();
        assertEquals(View.GONE, messages.findViewById(R.id.rl_location).getVisibility());
        assertTrue(main.findViewById(R.id.tab_layout).isShown());
    }
}
