/*
 * Click handler that forwards every click, whatever the view, to onShareClick of the
 * BlesDeviceActivity it was built with.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.view.View;

/**
 * Shares the saved lights.
 */
class BlesDeviceShareClickListener implements View.OnClickListener {
    final BlesDeviceActivity activity;

    BlesDeviceShareClickListener(BlesDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onShareClick();
    }
}
