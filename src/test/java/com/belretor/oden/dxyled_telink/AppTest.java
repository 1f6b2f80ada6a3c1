/*
 * Base of the app tests: before each test it registers the two lights and grants location. start,
 * search, open and openLight walk from the splash through the device grid into a light screen,
 * building each screen with next from the intent the previous one fired and settling it with idle.
 * ask and status query a light directly through LightCommands, collecting decoded replies in
 * replies through Capture.
 */
package com.belretor.oden.dxyled_telink;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.belretor.oden.dxyled_telink.app.Activity.BleLightsActivity_;
import com.belretor.oden.dxyled_telink.app.Activity.BlesDeviceActivity_;
import com.belretor.oden.dxyled_telink.app.Activity.FlashActivity_;
import com.belretor.oden.dxyled_telink.app.Service.command.LightCommands;
import com.belretor.oden.dxyled_telink.core.ble.callback.DataCallback;
import com.google.common.util.concurrent.MoreExecutors;
import com.odenble.BleMesh;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app from its launcher with two lights in range; background work runs at once.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String LIVING = "A4:C1:38:00:00:0A";
    static final String BEDROOM = "A4:C1:38:00:00:0B";
    final Application app = RuntimeEnvironment.getApplication();
    final ArrayList<byte[]> replies = new ArrayList<byte[]>();
    /**
     * Set only by next, so after openLight it is the light screen's controller, used for lifecycle
     * calls such as pause().
     */
    ActivityController<? extends Activity> shown;

    @Before
    public void setUpLights() {
        // AndroidAnnotations background tasks then run synchronously on the calling thread, so
        // their effects already exist when a click returns.
        BackgroundExecutor.setExecutor(MoreExecutors.directExecutor());
        // addLight replaces any light under the same MAC with a fresh one, on at brightness 100,
        // warm 255 and cold 0, so every test starts from that state.
        BleMesh.addLight("Living room", LIVING);
        BleMesh.addLight("Bedroom", BEDROOM);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    void idle(long millis) {
        // Advances the paused main looper's clock and runs what is due by then; 0 runs only what
        // is already due, such as posted UI updates and broadcasts.
        shadowOf(app.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Builds and shows the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // If from started nothing, intent is null and this line throws NullPointerException; a
            // wrong T is caught only by a ClassCastException at the caller's assignment.
            shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            idle(0);
            return (T) shown.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    BlesDeviceActivity_ start() {
        FlashActivity_ splash = Robolectric.buildActivity(FlashActivity_.class).setup().get();
        // Two seconds of looper time let the splash start its successor before next reads it, as
        // in AppStart.
        idle(2000);
        return next(splash);
    }

    /** Starts the app and searches for the lights in range. */
    BlesDeviceActivity_ search() {
        BlesDeviceActivity_ grid = start();
        grid.findViewById(R.id.img_search).performClick();
        idle(0);
        return grid;
    }

    /** Opens the grid entry at that position and lets the light screen query the light. */
    BleLightsActivity_ open(BlesDeviceActivity_ grid, int position) {
        ((android.widget.GridView) grid.findViewById(R.id.gride)).performItemClick(null, position, 0);
        idle(0);
        BleLightsActivity_ lights = next(grid);
        idle(1000);
        return lights;
    }

    BleLightsActivity_ openLight(int position) {
        return open(search(), position);
    }

    /** The decoded replies of a light to a query, as its status or its alarms. */
    ArrayList<byte[]> ask(String mac, boolean alarms) {
        replies.clear();
        LightCommands.setOnReceiveDataListener(new Capture());
        if (alarms) {
            LightCommands.queryAlarms(LightCommands.address(mac));
        } else {
            LightCommands.queryStatus(LightCommands.address(mac));
        }
        // This returns a copy, so a later ask clearing replies leaves the caller's list intact; if
        // no reply came it is empty and status then throws IndexOutOfBoundsException.
        return new ArrayList<byte[]>(replies);
    }

    byte[] status(String mac) {
        return ask(mac, false).get(0);
    }

    class Capture implements DataCallback {
        @Override
        public void onReceiveData(byte[] data) {
            replies.add(LightCommands.decodeData(data));
        }
    }
}
