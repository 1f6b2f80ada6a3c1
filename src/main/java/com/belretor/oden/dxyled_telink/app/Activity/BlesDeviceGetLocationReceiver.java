/*
 * Turns the com.oden.GET_LOCATION broadcast sent by onSearchClick into requestLocation, which asks
 * the system for fine location with request code 1.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * com.oden.GET_LOCATION: asks for the location permission that a search needs.
 */
class BlesDeviceGetLocationReceiver extends BroadcastReceiver {
    final BlesDeviceActivity activity;

    BlesDeviceGetLocationReceiver(BlesDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.requestLocation();
    }
}
