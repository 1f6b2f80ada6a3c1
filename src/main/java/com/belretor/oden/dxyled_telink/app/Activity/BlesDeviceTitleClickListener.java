/*
 * Click handler whose only job is to call reloadList on the BlesDeviceActivity passed in; the
 * clicked view itself is ignored.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.view.View;

/**
 * Reloads the grid from what is saved.
 */
class BlesDeviceTitleClickListener implements View.OnClickListener {
    final BlesDeviceActivity activity;

    BlesDeviceTitleClickListener(BlesDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.reloadList();
    }
}
