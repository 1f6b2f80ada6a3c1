/*
 * Closes the light screen by finishing the activity. The connection and the ConnectStatue values
 * set by BlesDeviceActivity are left as they are.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.view.View;

/**
 * Leaves the light screen.
 */
class BleLightsBackClickListener implements View.OnClickListener {
    final BleLightsActivity activity;

    BleLightsBackClickListener(BleLightsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
