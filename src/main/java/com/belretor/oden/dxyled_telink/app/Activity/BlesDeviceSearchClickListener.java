/*
 * Click handler that holds the device screen and calls its onSearchClick on any click of the view
 * it is set on.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.view.View;

/**
 * Searches for the lights in range.
 */
class BlesDeviceSearchClickListener implements View.OnClickListener {
    final BlesDeviceActivity activity;

    BlesDeviceSearchClickListener(BlesDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSearchClick();
    }
}
