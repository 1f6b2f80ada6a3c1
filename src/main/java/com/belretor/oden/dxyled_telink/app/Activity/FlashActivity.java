/*
 * Start screen on a timer: onCreate posts FlashStartRunnable on a Handler of the current thread
 * with a 1500 ms delay. When it runs, openDevices starts BlesDeviceActivity_ and finishes this
 * activity, so Back does not return here.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.belretor.oden.dxyled_telink.core.PreferenceStore;

/**
 * Splash: shows the introduction for a moment, then the device grid.
 */
public class FlashActivity extends Activity {

    PreferenceStore preferenceStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler().postDelayed(new FlashStartRunnable(this), 1500);
    }

    /** The views are looked up as plain Views, the form HasViews asks for. */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    void openDevices() {
        startActivity(new Intent(this, BlesDeviceActivity_.class));
        finish();
    }
}
