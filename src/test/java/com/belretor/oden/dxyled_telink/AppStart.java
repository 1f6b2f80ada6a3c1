/*
 * Runs one full app start and prints the result instead of asserting anything. It registers two
 * lights with BleMesh and grants fine location through the application shadow. It then builds the
 * launcher activity from the package manager's launch intent and advances the main looper two
 * seconds so the splash can start its successor. Finally it builds that successor and prints its
 * class name and every visible text in its view tree.
 */
package com.belretor.oden.dxyled_telink;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.odenble.BleMesh;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part (two lights in range, the location permission granted as a
 * user would), starts the launcher activity that the manifest names, lets the splash pass and
 * prints the screen it lands on. Run it with: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BleMesh.addLight("Living room", "A4:C1:38:00:00:0A");
        BleMesh.addLight("Bedroom", "A4:C1:38:00:00:0B");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume and makes it visible;
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        shadowOf(app.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // This is null if the splash started nothing within the two seconds, and the next line
        // then fails with NullPointerException.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(app.getMainLooper()).idle();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, so hidden texts are
        // skipped; buttons and edit fields print too, being TextViews.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
